/*
 * Shows a playlist's videos in a RecyclerView, with banner and native ad rows mixed into the same
 * list. Entries in videosList also serve as ad placeholders. getItemViewType turns each entry into
 * a view type, and onCreateViewHolder inflates the matching binding. onBindViewHolder then either
 * fills a video row and routes its clicks to the two callbacks, or starts loading the ad for an ad
 * row. The list comes from the caller and is changed in place by setData, so the caller and the
 * adapter share the same list.
 */
package com.galrito.mediaplayer.ui.playlists.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adstore.RsBannerAd
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.databinding.AdLayoutNativeSmallBinding
import com.galrito.mediaplayer.databinding.LayoutRecyclerBannerAdBinding
import com.galrito.mediaplayer.databinding.SingleItemVideoBinding
import com.galrito.mediaplayer.remote.RemoteConfig
import com.galrito.mediaplayer.remote.RemoteHandle
import com.galrito.mediaplayer.utils.toDuration
import com.galrito.mediaplayer.utils.toSizeMbGb
import com.galrito.mediaplayer.utils.visible
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PlaylistVideoAdapter(
    private val bannerStyle: Int,
    private val activity: Activity,
    private val videosList: MutableList<PlayListVideoModel>,
    private val onMoreOptionsClick: (PlayListVideoModel, View) -> Unit,
    private val onVideoClick: (PlayListVideoModel) -> Unit,
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * View type codes returned by getItemViewType; banner rows use 1 and video rows use 2.
     */
    val VIEW_TYPE_BANNER_AD: Int = 1
    val VIEW_TYPE_CONTENT: Int = 2

    /**
     * Readable from outside but settable only inside the adapter; it keeps the value 0 in the code
     * here.
     */
    var VIEW_TYPE_NATIVE_AD:Int = 0
        private set

    // Ad placeholders are list entries whose video name marks the ad type
    override fun getItemViewType(position: Int): Int {
        // For example, an entry named "BannerAdView" maps to 1, "NativeAdView" maps to 0, and a
        // real video such as "clip.mp4" maps to 2.
        return when (videosList[position].videoName) {
            "BannerAdView" -> VIEW_TYPE_BANNER_AD
           "NativeAdView" -> VIEW_TYPE_NATIVE_AD
            else -> VIEW_TYPE_CONTENT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Any type other than banner or native falls through to a video row.
        return if (viewType == VIEW_TYPE_BANNER_AD) {
            BannerAdViewHolder(
                LayoutRecyclerBannerAdBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == VIEW_TYPE_NATIVE_AD) {
            NativeAdSmallViewHolder(AdLayoutNativeSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            VideoViewHolder(
                SingleItemVideoBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }



    inner class BannerAdViewHolder(val binding: LayoutRecyclerBannerAdBinding) :
        ViewHolder(binding.root)


    inner class NativeAdSmallViewHolder(val binding: AdLayoutNativeSmallBinding) :
        ViewHolder(binding.root) {

        /**
         * The ad unit id is picked once when the holder is created. The remote native_id is used
         * when it is non-empty; otherwise a string resource is used, the test id or the default id
         * depending on testing mode.
         */
        var adid:String? = if (RemoteConfig.isTestingMode()) {
            RemoteHandle.native_id.ifEmpty {
                activity.getString(R.string.test_native_id)
            }
        } else RemoteHandle.native_id.ifEmpty {
            activity.getString(R.string.default_native_id)
        }
        fun bind() {
            // Each call builds and fires a new AdLoader, so every rebind of this holder sends
            // another ad request.
            GlobalScope.launch(Dispatchers.IO) {
                var nativeAd: NativeAd? = null
                val adLoader = AdLoader.Builder(binding.root.context, adid!!)
                    .forNativeAd { ad: NativeAd ->
                        Log.d("test_native", "recycler native loaded.. ")

                        // On success, the shimmer placeholder is stopped and hidden, and the ad
                        // container is shown in its place.
                        binding.shimmerViewContainer.stopShimmer()
                        binding.shimmerViewContainer.visibility = View.GONE
                        binding.layoutNativeAd.rootView.visibility = View.VISIBLE


                        val layoutNativeAd=binding.layoutNativeAd
                       nativeAd = ad
                        // A fresh NativeAdView is inflated for each loaded ad and filled before it
                        // is attached.
                        val native_view = (LayoutInflater.from(binding.root.context)
                            .inflate(
                                R.layout.layout_native_small,
                                layoutNativeAd,
                                false
                            )) as NativeAdView
                        populateNativeAdView(ad, native_view)
                        // Clearing the container first means a holder that has loaded more than
                        // once shows only the newest ad.
                        layoutNativeAd.removeAllViews()
                        layoutNativeAd.addView(native_view)
                    }
                    .withAdListener(object : AdListener() {
                        // A failure is only logged with its domain, code and message. Nothing in
                        // this listener hides the shimmer or the container.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            val error =
                                String.format(
                                    Locale.getDefault(),
                                    "domain: %s, code: %d, message: %s",
                                    loadAdError.domain,
                                    loadAdError.code,
                                    loadAdError.message
                                )
                            Log.d("test_native", "Failed to load.. $error")
                        }
                    })
                    .build()
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }

        /**
         * The asset views are registered on the NativeAdView by id before they are filled, and
         * setNativeAd comes last so the ad is tied to views that already hold its content. A
         * missing body or call to action becomes INVISIBLE and keeps its space, while a missing
         * icon becomes GONE and collapses.
         */
        private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)

            (adView.headlineView as TextView).text = nativeAd.headline

            if (nativeAd.body == null) {
                adView.bodyView!!.visibility = View.INVISIBLE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon!!.drawable
                )
                adView.iconView!!.visibility = View.VISIBLE
            }
            adView.setNativeAd(nativeAd)
        }
    }


    inner class VideoViewHolder(val binding: SingleItemVideoBinding) : ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return videosList.size
    }


    /**
     * Video rows get their text, preview and click handlers. Banner rows hand their binding and
     * bannerStyle to RsBannerAd, and native rows start their own ad load through bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            val videoModel = videosList[position]
            holder.binding.let {
                it.tvVideoName.text = videoModel.videoName
                // Size and duration are turned into display text by the toSizeMbGb and toDuration
                // helpers.
                it.tvSize.text = videoModel.videoSize.toSizeMbGb()
                it.timeDuration.text = videoModel.videoDuration.toDuration()
                // Glide loads the preview image from the video's file path.
                Glide.with(holder.itemView.context).load(videoModel.videoPath)
                    .into(it.imgVideoPreview)

                // A tap on the whole row plays or opens the video through onVideoClick, with the
                // model captured at bind time.
                it.mediaItem.setOnClickListener {
                    onVideoClick.invoke(videoModel)
                }
                it.imgMore.visible()

                // The more button's click passes both the model and the clicked button view to
                // onMoreOptionsClick.
                it.imgMore.setOnClickListener {
                    onMoreOptionsClick.invoke(videoModel, it)
                }

            }
        } else if (holder is BannerAdViewHolder) {
            RsBannerAd.showBannerForRecycler(activity, holder.binding, bannerStyle)
        }else if (holder is NativeAdSmallViewHolder) {
            holder.bind()
        }
    }

    /**
     * Redraws every row with no item-level change information.
     */
    fun dataUpdated() {
        notifyDataSetChanged()
    }

    /**
     * Replaces the contents of the shared list rather than the list reference, then redraws all
     * rows.
     */
    fun setData(it: List<PlayListVideoModel>) {
        videosList.clear()
        videosList.addAll(it)
        dataUpdated()
    }


}
