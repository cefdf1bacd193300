/*
 * Feeds a RecyclerView with video rows read straight from a view model's videosList at every count
 * and bind, so the adapter keeps no list of its own. When the home view model is given it supplies
 * the rows, otherwise the media view model does. Each row shows the name, size and duration, loads
 * a thumbnail from the video URI through Glide, and passes taps on the row or its more button back
 * through the two callbacks. After the view model list changes, callers need dataUpdated to redraw
 * the rows.
 */
package com.galrito.mediaplayer.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.databinding.SingleItemVideoBinding
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.ui.home.HomeViewModel
import com.galrito.mediaplayer.ui.media.MediaViewModel
import com.galrito.mediaplayer.utils.toDuration
import com.galrito.mediaplayer.utils.toSizeMbGb
import com.galrito.mediaplayer.utils.visible

/**
 * Both view models default to null, and with neither given the list shows no rows.
 */
class HomeVideoAdapter(
    private val homeViewModel: HomeViewModel? = null,
    private val mediaViewModel: MediaViewModel? = null,
    private val onMoreOptionsClick: (videoModel: VideoModel, view: View) -> Unit,
    private val onVideoClick: (videoModel: VideoModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SingleItemVideoBinding =
            SingleItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The home list is counted first, so with 12 home videos and 30 media videos the count is
        // 12; a null list falls through to the next source and finally to 0.
        homeViewModel?.videosList?.let {
            return it.size
        }
        mediaViewModel?.videosList?.let {
            return it.size
        }

        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            // The home view model takes precedence over the media view model
            val model: VideoModel? = if (homeViewModel != null) {
                homeViewModel.videosList?.get(position)
            } else {
                mediaViewModel?.videosList?.get(position)
            }

            if (model != null) {
                val context = holder.itemView.context

                holder.binding.tvVideoName.text = model.videoName
                holder.binding.tvSize.text = toSizeMbGb(model.videoSize)
                holder.binding.timeDuration.text = toDuration(model.videoLength)

                Glide.with(context).load(model.videoUri)
                    .into(holder.binding.imgVideoPreview)

                holder.binding.mediaItem.setOnClickListener {
                    onVideoClick.invoke(model)
                }

                holder.binding.imgMore.visible()
                holder.binding.imgMore.setOnClickListener {
                    onMoreOptionsClick.invoke(model, it)
                }
            }
        }
    }

    fun dataUpdated() {
        notifyDataSetChanged()
    }


    inner class VideoViewHolder(val binding: SingleItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

}
