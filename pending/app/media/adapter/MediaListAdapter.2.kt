// Rest of app.media.adapter.MediaListAdapter (src/main/java/app/media/adapter/MediaListAdapter.kt):
// its video form (viewType 1), whose holders and row binding (`app.videos.*`, `app.dots.AllVideosBinding`)
// no file holds; no built screen lists videos through this adapter.
package app.media.adapter

        // onBindViewHolder's video rows
        }else{
            when (holder) {
                is VideoHolder -> {
                    val selectedVideoModel= currentList[i] as VideoModel
                    Log.d("samMediaFragAdapterTesting", "onBindViewHolder. position: $i")
                    with(holder.binding) {
                        title.text = selectedVideoModel.title
                        title.isSelected = true
                        duration.text = selectedVideoModel.duration.toDuration()
                        size.text = selectedVideoModel.size.toSizeMbGb()
                        folderName.run {
                            if(showFolderName1) {
                                this.visible()
                                File(selectedVideoModel.path).parentFile?.name?.let { text = it }?:this.gone()
                            }
                            else{
                                this.gone()
                            }
                        }
                        // A failed thumbnail load leaves the row without an image.
                        try {
                            Glide.with(holder.itemView.context).load(
                                selectedVideoModel.uri
                            ).placeholder(2131231493).into(thumbnail)
                        } catch (_: Exception) {
                        }
                        // The ids passed to VideoItemClickListener mirror the audio rows: 0 for
                        // the row and 1 for the more button.
                        root.setOnClickListener(VideoItemClickListener(this@MediaListAdapter, selectedVideoModel, 0))
                        more.run {
                            this.visible()
                            setOnClickListener(VideoItemClickListener(this@MediaListAdapter,selectedVideoModel,1))
                        }
                    }
                }
                is BannerVideoHolder -> with(holder.itemView.context) {
                    BannerAdHelper.showBannerAd(emptyIndex1, this, holder.adView)
                }
                is NativeVideoHolder -> with(holder.itemView.context) {
                    NativeAdHelper2.inflateNativeAdView(adIndex1, this, holder.adView)
                }
            }
        }
    }


        // onCreateViewHolder's video rows
            else-> if (i == bannerViewType) {
                if (AppFlags.adsDisabled) VideoHolder(AllVideosBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)) else BannerVideoHolder(
                    UiUtils.createAdContainer(viewGroup, viewGroup)
                )
            } else if (i == 0) {
                if (AppFlags.adsDisabled) VideoHolder(AllVideosBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)) else NativeVideoHolder(
                    UiUtils.createAdContainer(viewGroup, viewGroup)
                )
            }
            else{
                VideoHolder(AllVideosBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup))
            }
