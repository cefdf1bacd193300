/*
 * Shows a list of recently played videos mixed with ad rows in a RecyclerView. Each entry of
 * videosList is a RecentVideoModel, and an entry whose videoName is the marker text "BannerAdView"
 * or "NativeAdView" becomes an ad row, while any other entry becomes a video row. getItemViewType
 * maps a position to a view type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. Video rows get text, a Glide thumbnail and click callbacks, banner
 * rows are handed to RsBannerAd, and native rows start their own ad load. The list is supplied by
 * the caller, and setData replaces its contents in place before redrawing every row.
 */
package com.galrito.mediaplayer.ui.recents.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adstore.RsBannerAd
import com.galrito.mediaplayer.adstore.RsNativeAd
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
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

/**
 * activity supplies the ad unit id strings and is passed on for banners; the two callbacks receive
 * the tapped model, and the more-options callback also receives the tapped button.
 */
class RecentVideoAdapter(
    private val activity: Activity,
    private val videosList: MutableList<RecentVideoModel>,
    private val onMoreOptionsClick: (video: RecentVideoModel, view: View) -> Unit,
    private val onVideoClick: (video: RecentVideoModel) -> Unit

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These ids are what getItemViewType returns and what onCreateViewHolder compares against, so
     * the three values must stay distinct.
     */
    val VIEW_TYPE_BANNER_AD = 1
    val VIEW_TYPE_CONTENT = 2
    /**
     * The native type is 0 and can only be reassigned inside this class.
     */
    var VIEW_TYPE_NATIVE_AD = 0
        private set

    override fun getItemViewType(position: Int): Int {
        // The row type depends only on videoName, so a real video named exactly like one of the
        // marker strings would be shown as an ad row.
        val model = videosList[position]
        return when (model.videoName) {
            "BannerAdView" -> {
                VIEW_TYPE_BANNER_AD
            }
            "NativeAdView" -> {
                VIEW_TYPE_NATIVE_AD
            }
            else -> {
                VIEW_TYPE_CONTENT
            }
        }
    }

    inner class VideoViewHolder(val binding: SingleItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class BannerAdViewHolder(val binding: LayoutRecyclerBannerAdBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class NativeAdSmallViewHolder(val binding: AdLayoutNativeSmallBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var adid: String? = null

        init {
            // The unit id comes from RemoteHandle.native_id when it is non-empty; otherwise a
            // string resource is used, the test one in testing mode and the default one elsewhere.
            // It is set once per holder, so a recycled holder keeps the id it was created with.
            adid = if (RemoteConfig.isTestingMode()) {
                RemoteHandle.native_id.ifEmpty { activity.getString(R.string.test_native_id) }
            } else {
                RemoteHandle.native_id.ifEmpty { activity.getString(R.string.default_native_id) }
            }
        }

        fun bind() {
            // Each call builds a new AdLoader and requests a fresh ad, so every rebind of a
            // recycled holder starts another load; no earlier ad is reused.
            GlobalScope.launch(Dispatchers.IO) {
                var nativeAd: NativeAd? = null
                val adLoader = AdLoader.Builder(itemView.context, adid!!)
                    .forNativeAd { ad: NativeAd? ->
                        Log.d("test_native", "recycler native loaded.. ")

                        // On success the shimmer placeholder is stopped and hidden and the
                        // container is shown before the ad view is filled.
                        binding.shimmerViewContainer.stopShimmer()
                        binding.shimmerViewContainer.visibility = View.GONE
                        binding.layoutNativeAd.rootView.visibility = View.VISIBLE
                        nativeAd = ad

                        var adView: NativeAdView? = null
                        // A flag value of 9 selects the plus layout and any other value selects
                        // the plain small layout; both are inflated without attaching so they can
                        // be wrapped first.
                        if (RemoteHandle.flag_recent_videos_banner_native == 9) {
                            adView = LayoutInflater.from(binding.root.context)
                                .inflate(
                                    R.layout.layout_native_small_plus,
                                    binding.layoutNativeAd,
                                    false
                                ) as NativeAdView
                        } else {
                            adView = LayoutInflater.from(binding.root.context)
                                .inflate(
                                    R.layout.layout_native_small,
                                    binding.layoutNativeAd,
                                    false
                                ) as NativeAdView
                        }
                        // The view returned by RsNativeAd.getNativeStyleAds is the one that gets
                        // populated and added, replacing whatever the container held before.
                        val nativeStyleAds = RsNativeAd.getNativeStyleAds(adView)
                        populateNativeAdView(ad!!, nativeStyleAds)
                        binding.layoutNativeAd.removeAllViews()
                        binding.layoutNativeAd.addView(nativeStyleAds)

                    }.withAdListener(object : AdListener() {
                        // A failure is only logged, and the shimmer is left running, so the row
                        // keeps its loading placeholder.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.d(
                                "test_native",
                                "Failed to load.. " + String.format(
                                    Locale.getDefault(),
                                    "domain: %s, code: %d, message: %s",
                                    loadAdError.domain,
                                    loadAdError.code,
                                    loadAdError.message
                                )
                            )
                        }
                    })
                    .build()

                // Results come back through the forNativeAd callback and the listener above.
                adLoader.loadAd(AdRequest.Builder().build())

            }

        }

        /**
         * Registers the four asset views found by id, then fills them from the ad. A missing body
         * or call-to-action is made INVISIBLE and keeps its space, while a missing icon is made
         * GONE and frees its space. setNativeAd is called last, once all asset views are
         * registered.
         */
        internal fun populateNativeAdView(
            nativeAd: NativeAd,
            adView: NativeAdView,
        ) {

            adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
            adView.bodyView = adView.findViewById<View>(R.id.ad_body)
            adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)

            (adView.headlineView as TextView?)!!.text = nativeAd.headline
            if (nativeAd.body == null) {
                adView.bodyView!!.visibility = View.INVISIBLE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView?)!!.text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as TextView?)!!.text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView?)!!.setImageDrawable(
                    nativeAd.icon!!.drawable
                )
                adView.iconView!!.visibility = View.VISIBLE
            }
            adView.setNativeAd(nativeAd)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Banner is checked first, then native; any other type value, including 2, produces a
        // video row.
        return if (viewType == VIEW_TYPE_BANNER_AD) {
            BannerAdViewHolder(
                LayoutRecyclerBannerAdBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == VIEW_TYPE_NATIVE_AD) {
            NativeAdSmallViewHolder(
                AdLayoutNativeSmallBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            VideoViewHolder(
                SingleItemVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    }

    override fun getItemCount(): Int {
        return videosList.size
    }

    /**
     * Listeners capture the model of this bind, so clicks on a recycled holder report the item it
     * currently shows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            val video = videosList[position]

            holder.binding.tvVideoName.text = video.videoName
            // Size and length are formatted by the toSizeMbGb and toDuration extensions, and Glide
            // loads the thumbnail from the video path, showing a placeholder drawable until it is
            // ready.
            holder.binding.tvSize.text = video.videoSize.toSizeMbGb()
            holder.binding.timeDuration.text = video.videoLength.toDuration()
            Glide.with(holder.itemView.context)
                .load(video.videoPath)
                .placeholder(R.drawable.ic_playlist_no_video)
                .into(holder.binding.imgVideoPreview)

            holder.binding.mediaItem.setOnClickListener {
                onVideoClick.invoke(video)
            }

            // The more button is made visible on every bind, and its callback receives the button
            // itself as the view.
            holder.binding.imgMore.visible()
            holder.binding.imgMore.setOnClickListener {
                onMoreOptionsClick.invoke(video, it)
            }
        } else if (holder is BannerAdViewHolder) {
            // Banner rows pass the activity and binding to RsBannerAd along with the fixed
            // argument 1.
            RsBannerAd.showBannerForRecycler(
                activity,
                holder.binding, 1
            )
        } else if (holder is NativeAdSmallViewHolder) {
            holder.bind()
        }
    }

    fun dataUpdated() {
        // No item-level change information is given, so RecyclerView rebinds every visible row,
        // and native ad rows then start new loads.
        notifyDataSetChanged()
    }

    fun setData(it: List<RecentVideoModel>) {
        // The list is cleared before it is refilled, so the argument must not be the same object
        // as videosList, or clearing would empty it before addAll runs.
        videosList.clear()
        videosList.addAll(it)
        dataUpdated()
    }

}
