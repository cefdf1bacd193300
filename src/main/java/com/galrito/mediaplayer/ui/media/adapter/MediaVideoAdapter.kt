/*
 * Shows a list of VideoModel entries in a RecyclerView, where marker entries turn into ad rows: an
 * entry whose videoName is exactly "BannerAdView" becomes a banner row, "NativeAdView" becomes a
 * native ad row, and every other entry becomes a video row. getItemViewType reads the name,
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder either fills a
 * video row, passes a banner row to RsBannerAd, or starts a native ad load. The adapter keeps the
 * caller's mutable list and changes it in place in setData, so edits made elsewhere need
 * dataUpdated before they appear.
 */
package com.galrito.mediaplayer.ui.media.adapter

import android.annotation.SuppressLint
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
import com.galrito.mediaplayer.databinding.AdLayoutNativeSmallBinding
import com.galrito.mediaplayer.databinding.LayoutRecyclerBannerAdBinding
import com.galrito.mediaplayer.databinding.SingleItemVideoBinding
import com.galrito.mediaplayer.model.VideoModel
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
 * Log tag shared by the native ad success and failure messages.
 */
private const val TAG = "test_native"

class MediaVideoAdapter(private val bannerStyle:Int,
    private val activity: Activity,
    private val videosList: MutableList<VideoModel>,
    private val onMoreOptionsClick: (VideoModel, View) -> Unit,
    private val onVideoClick: (VideoModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The three values must stay distinct, because onCreateViewHolder chooses the holder by
     * comparing against them.
     */
    private val VIEW_TYPE_BANNER_AD = 1
    private var VIEW_TYPE_NATIVE_AD = 0
    private val VIEW_TYPE_CONTENT = 2

    override fun getItemViewType(position: Int): Int {
        // The match is exact and case-sensitive, so a real video whose name is exactly
        // "NativeAdView" would show as an ad row, while "nativeadview" stays a video row.
        return when (videosList[position].videoName) {
            "BannerAdView" -> VIEW_TYPE_BANNER_AD
            "NativeAdView" -> VIEW_TYPE_NATIVE_AD
            else -> VIEW_TYPE_CONTENT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These branches mirror getItemViewType, and any other value falls through to a video row.
        return if (viewType == VIEW_TYPE_BANNER_AD) {
            val binding = LayoutRecyclerBannerAdBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            BannerAdViewHolder(binding)
        } else if (viewType == VIEW_TYPE_NATIVE_AD) {
            val binding = AdLayoutNativeSmallBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            NativeAdSmallViewHolder(binding)
        } else {
            val binding =
                SingleItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VideoViewHolder(binding)
        }
    }

    override fun getItemCount(): Int = videosList.size

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class is checked instead of the view type, since each holder class is created
        // for exactly one view type.
        if (holder is VideoViewHolder) {
            val video = videosList[position]
            holder.binding.apply {
                tvVideoName.text = video.videoName
                tvSize.text = video.videoSize.toSizeMbGb()
                timeDuration.text = video.videoLength.toDuration()
                // The preview is loaded from the video URI and the placeholder drawable shows
                // until it arrives.
                Glide.with(holder.itemView.context).load(video.videoUri)
                    .placeholder(R.drawable.ic_playlist_no_video)
                    .into(imgVideoPreview)
                // Listeners are set again on every bind so that a recycled row reports the video
                // it shows now, not the one it showed before.
                mediaItem.setOnClickListener {
                    onVideoClick(video)
                }
                imgMore.visible()
                imgMore.setOnClickListener { view ->
                    onMoreOptionsClick(video, view)
                }
            }
        } else if (holder is BannerAdViewHolder) {
            // Load the banner only once per holder
            if (holder.binding.frameLayoutBannerAd.childCount < 1) {
                RsBannerAd.showBannerForRecycler(activity, holder.binding,bannerStyle)
            }
        } else if (holder is NativeAdSmallViewHolder) {
            // Unlike the banner branch, this has no guard, so every bind of a native row starts a
            // new ad request.
            holder.bind()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun dataUpdated() {
        // Rebinds every row, which also starts a new request for each visible native row.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(it: List<VideoModel>){
        videosList.clear()
        videosList.addAll(it)
        dataUpdated()
    }


    /**
     * These getters let outside code compare getItemViewType results with the adapter's constants.
     */
    fun getVIEW_TYPE_BANNER_AD(): Int {
        return VIEW_TYPE_BANNER_AD
    }

    fun getVIEW_TYPE_CONTENT(): Int {
        return VIEW_TYPE_CONTENT
    }

    fun getVIEW_TYPE_NATIVE_AD(): Int {
        return VIEW_TYPE_NATIVE_AD
    }

    inner class VideoViewHolder(val binding: SingleItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class BannerAdViewHolder(val binding: LayoutRecyclerBannerAdBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * adid is worked out once, when the holder is created, so a later change to
     * RemoteHandle.native_id only affects holders created after that change.
     */
    inner class NativeAdSmallViewHolder(val binding: AdLayoutNativeSmallBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Remote native id, falling back to the bundled test or default id when empty
        var adid: String? = if (RemoteConfig.isTestingMode())
            RemoteHandle.native_id.ifEmpty { activity.getString(R.string.test_native_id) }
        else
            RemoteHandle.native_id.ifEmpty { activity.getString(R.string.default_native_id) }

        fun bind() {
            // bind returns right away. The row changes later, inside the forNativeAd callback,
            // once an ad arrives.
            GlobalScope.launch(Dispatchers.IO) {
                // adid!! cannot fail here, because the initializer always produces a String from
                // ifEmpty.
                val builder: AdLoader.Builder = AdLoader.Builder(binding.root.context, adid!!)
                var nativeAdHolder: NativeAd? = null
                // On success the shimmer is stopped and hidden, and a newly inflated ad view
                // replaces whatever the container held.
                val adLoader = builder.forNativeAd { nativeAd: NativeAd ->
                    Log.d(TAG, "recycler native loaded.. ")
                    binding.shimmerViewContainer.stopShimmer()
                    binding.shimmerViewContainer.visibility = View.GONE
                    binding.layoutNativeAd.rootView.visibility = View.VISIBLE
                    nativeAdHolder = nativeAd
                    val layout = binding.layoutNativeAd
                    // A flag value of 9 picks the plus layout, and any other value picks the small
                    // one. The root of both layouts must be a NativeAdView, or the cast below
                    // throws ClassCastException.
                    val adView = LayoutInflater.from(binding.root.context)
                        .inflate(if (RemoteHandle.flag_videos_banner_native == 9)
                            R.layout.layout_native_small_plus else R.layout.layout_native_small, layout, false)
                        .run {
                            this as NativeAdView
                        }.let {
                            // The view returned by getNativeStyleAds is the one that gets
                            // populated and added.
                            RsNativeAd.getNativeStyleAds(it)
                        }

                    populateNativeAdView(nativeAd, adView)
                    // Clearing first keeps a single ad view in the container when the same holder
                    // is bound and loaded again.
                    layout.removeAllViews()
                    layout.addView(adView)
                }.withAdListener(object : AdListener() {
                    // A failure is only logged. The shimmer keeps running and no ad view is added.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        var error =
                            String.format(
                                Locale.getDefault(),
                                "domain: %s, code: %d, message: %s",
                                adError.domain,
                                adError.code,
                                adError.message
                            )
                        Log.d(TAG, "Failed to load.. $error")
                    }
                }).build()
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }

        /**
         * Registers the asset views on adView by id and fills them from nativeAd. The inflated
         * layout must contain all four ids, or the `!!` accesses below throw.
         */
        private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            // Set other ad assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)

            // The headline is guaranteed to be in every UnifiedNativeAd.
            (adView.headlineView as TextView).text = nativeAd.headline

            // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
            // check before trying to display them.
            if (nativeAd.body == null) {
                // INVISIBLE keeps the body's space so the layout does not shift. The
                // call-to-action below is handled the same way.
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
                // The icon uses GONE instead, so the headline and body take over its space when
                // the ad has no icon.
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon!!.drawable
                )
                adView.iconView!!.visibility = View.VISIBLE
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)
        }

    }
}
