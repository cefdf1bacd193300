/*
 * Loads one AdMob native ad at a time into state shared by every caller and renders it into a
 * NativeAdLayoutBinding using one of four layouts picked by an integer. loadNativeAd starts a
 * request and stores the ad in currentNativeAd, with isAdLoading and adLiveData tracking progress.
 * After an impression the listener clears the ad and requests the next one at once.
 * showNativeAdRecyclerView reads that state: while loading it starts a polling coroutine that
 * calls it again, with no ad it starts a load, and otherwise it inflates a layout, fills it with
 * one of the populate methods and puts it in the container.
 */
package app.ads

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.databinding.NativeAdLayoutBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.flags.AppFlags
import com.galrito.mediaplayer.R

object NativeAdHelper2 {
    const val logTag = "TAG_NativeAdLog_RView"

    /**
     * The one ad shared by all callers. It is set in the forNativeAd callback and set back to null
     * on failure or impression, so an ad is never shown again after it records an impression.
     */
    var currentNativeAd: NativeAd? = null
    /**
     * True from the start of a request until onAdLoaded, onAdFailedToLoad or onAdImpression.
     * showNativeAdRecyclerView waits on it, and loadNativeAd will not start a second request while
     * it is set.
     */
    var isAdLoading: Boolean = false
    /**
     * Posted true on load and false on failure or impression. Because postValue delivers later on
     * the main thread, a read right after a post can still see the old value.
     */
    val adLiveData = MutableLiveData(false)

    // Retry-related variables
    var retryCount = 0
    /**
     * Poll count and coroutine for the wait-while-loading loop in showNativeAdRecyclerView. The
     * count is shared across calls and reset only when it reaches 90 or when a show gets past the
     * loading check.
     */
    var retryJob: Job? = null

    /**
     * Inflates the appropriate NativeAdView based on adVisibityControlFromRemote.
     */
    fun inflateNativeAdView(adVisibityControlFromRemote: Int, activity: Context): NativeAdView? {
        // Maps 1 to 4 to a layout whose root must be a NativeAdView, or the cast throws. Any other
        // value gives null and nothing is populated. Inflating with a null parent means the XML
        // root's layout params are not applied.
        return when (adVisibityControlFromRemote) {
            1 -> {
                LayoutInflater.from(activity).inflate(R.layout.minimal, null) as NativeAdView
            }
            2 -> {
                LayoutInflater.from(activity).inflate(R.layout.image_overlay, null) as NativeAdView
            }
            3 -> {
                LayoutInflater.from(activity).inflate(R.layout.root_only, null) as NativeAdView
            }
            4 -> {
                LayoutInflater.from(activity).inflate(R.layout.video_only, null) as NativeAdView
            }
            else -> null
        }
    }

    /**
     * Logs the current state of the shimmer effect based on adVisibityControlFromRemote.
     */
    fun logShimmerState(nativeAdsLayout: NativeAdLayoutBinding?, adVisibityControlFromRemote: Int) {
        // Only logs and changes no view. Values 1 to 4 pick the large, medium, small and video
        // shimmer roots; other values and a null binding log nothing.
        nativeAdsLayout?.let { binding ->
            val shimmer = binding.nativedshimer
            val shimmerMessage = when (adVisibityControlFromRemote) {
                1 -> "${shimmer.shimmerLarge.root}: nativedshimer.shimmerLarge $adVisibityControlFromRemote"
                2 -> "${shimmer.shimmerMedium.root}: nativedshimer.shimmerMedium $adVisibityControlFromRemote"
                3 -> "${shimmer.shimmerSmall.root}: nativedshimer.shimmerSmall $adVisibityControlFromRemote"
                4 -> "${shimmer.shimmerVideo.root}: nativedshimer.shimmerSmall $adVisibityControlFromRemote"
                else -> null
            }

            shimmerMessage?.let { Log.d("Tagnative", it) }
        }
    }

    /**
     * Loads a native ad, or shows the current one when an ad is already loading or loaded.
     *
     * @param adVisibityControlFromRemote The visibility control value from the remote configuration.
     * @param activity The current activity context.
     * @param nativeAdsLayout The binding for the native ad layout.
     */
    fun loadNativeAd(adVisibityControlFromRemote: Int, activity: Context, nativeAdsLayout: NativeAdLayoutBinding, isFromRecyclerView:Boolean) {
        // Premium users never cause a request, and no state changes.
        if (AppFlags.isPremiumUser) return

        // If an ad is already loading or loaded, show it instead of making a new request
        if (isAdLoading || (currentNativeAd != null && adLiveData.value == true)) {
            // With a request in flight this reaches the polling branch of
            // showNativeAdRecyclerView; with a ready ad it renders at once. Neither path makes a
            // second request.
            showNativeAdRecyclerView(adVisibityControlFromRemote, activity, nativeAdsLayout)
            Log.d(logTag, "loadCallForAllNativeAd. adIsLoading. moving to showNativeAdRecyclerView")
            return
        }

        // Set before the request is built, so calls made before a callback arrives take the early
        // return above.
        isAdLoading = true

        // When no unit id is stored, the ad unit string resource is used and cached in AppConfig
        // for later calls.
        if (AppConfig.buildFlavor.length == 0) {
            AppConfig.buildFlavor = activity.getString(R.string.native_ad_unit)
        }
        Log.d(logTag, "loadAdNative : id ${AppConfig.buildFlavor}")
        try {
            // Any exception while building or starting the request is logged and swallowed by the
            // catch below.
            val builder = AdLoader.Builder(activity, AppConfig.buildFlavor)
            // Only stores the ad; the listener below updates the flags.
            builder.forNativeAd { nativeAd ->
                // Keep the loaded ad for later display
                currentNativeAd = nativeAd
            }

            // Video ads from this loader start muted.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val nativeAdOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()
            builder.withNativeAdOptions(nativeAdOptions)

            val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
                // Failure returns the shared state to idle with no ad, so the next load or show
                // call starts a fresh request.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    isAdLoading = false
                    currentNativeAd = null
                    adLiveData.postValue(false)
                    Log.d(logTag, "onAdFailedToLoad: ${adError.message}")
                }

                // An impression uses up the ad. State is cleared and a replacement request starts
                // right away with the arguments captured from the first call, so this listener
                // keeps the context and binding referenced.
                override fun onAdImpression() {
                    super.onAdImpression()
                    currentNativeAd = null
                    adLiveData.postValue(false)
                    isAdLoading = false
                    // Incremented once per impression.
                    AppConfig.queueMax = AppConfig.queueMax + 1
                    Log.d(logTag, "Native onAdImpression: ${AppConfig.queueMax}")
                    loadNativeAd(adVisibityControlFromRemote, activity, nativeAdsLayout, true)
                }

                // isAdLoading clears here, so a polling loop in showNativeAdRecyclerView leaves
                // its loop on the next 11 ms tick and shows the ad.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adLiveData.postValue(true)
                    isAdLoading = false
                    // Incremented once per successful load.
                    AppConfig.videoOffset = AppConfig.videoOffset + 1
                    Log.d(logTag, "Native onAdLoaded: ${AppConfig.videoOffset}")
                }
            }).build()

            // The request is asynchronous, so this method returns while isAdLoading is still true.
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            Log.d(logTag, "exception in loadCallForAllNativeAd ${e.message}")
        }
    }

    /**
     * Binds the asset views, applies colors from AppConfig, fills text and icon, then registers
     * the ad. Each styling step has its own try, so a color string that toColorInt cannot parse
     * skips only that style. A failure in binding is logged by the outer catch, and setNativeAd is
     * then never reached.
     */
    fun populateWithMedia(mNativeAd: NativeAd, adView: NativeAdView) {
        try {
            Log.d(logTag, "populateAllwithMedia: 1 $mNativeAd .......$adView")
            try {
                // In a layout without an ad_media MediaView, findViewById returns null and casting
                // it to a non-null MediaView throws. That exception is ignored so the rest of the
                // ad still binds.
                adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
            } catch (e: Exception) {
            }
            adView.headlineView = adView.findViewById(R.id.headline)
            adView.bodyView = adView.findViewById(R.id.body)
            adView.callToActionView = adView.findViewById(R.id.cta)
            // card and adText are required: a layout missing either one throws here, and the outer
            // catch skips the whole population.
            val mAdContainer = adView.findViewById<CardView>(R.id.card)
            mAdContainer.radius = AppConfig.buttonRadius
            val adAnoucement: TextView = adView.findViewById(R.id.adText)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            try {mAdContainer.setCardBackgroundColor(AppConfig.xpLabel.toColorInt())} catch (e: Exception) {}
            try {adAnoucement.setTextColor(AppConfig.yearLabel.toColorInt())} catch (e: Exception) {}
            try {adAnoucement.backgroundTintList = ColorStateList.valueOf(AppConfig.zoomLabel.toColorInt())} catch (e: Exception) {}
            // The !! turns a missing asset into an exception, and a view that is not a TextView
            // fails the cast. Both are confined to this one try.
            try {(adView.headlineView as TextView?)!!.setTextColor(AppConfig.subtitleText.toColorInt())} catch (e: Exception) {}
            try {(adView.bodyView as TextView?)!!.setTextColor(ColorStateList.valueOf(AppConfig.descriptionText.toColorInt()))} catch (e: Exception) {}
            try {(adView.callToActionView as AppCompatButton?)!!.setTextColor(ColorStateList.valueOf(AppConfig.hintText.toColorInt()))} catch (e: Exception) {}
            try {
                // Three AppConfig colors form a left-to-right gradient for the call-to-action
                // button. If any color fails to parse, the button keeps its layout background.
                val colors = intArrayOf(
                    AppConfig.gradientStartColor.toColorInt(),
                    AppConfig.highlightColor.toColorInt(),
                    AppConfig.linkColor.toColorInt()
                )

                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    colors
                )

                gradientDrawable.shape = GradientDrawable.RECTANGLE
                gradientDrawable.cornerRadius = AppConfig.bannerHeight

                (adView.callToActionView as AppCompatButton?)!!.background = gradientDrawable
            } catch (e: Exception){}

            (adView.headlineView as TextView?)?.text = mNativeAd.headline

            // Missing assets are set to GONE so the layout closes up around them instead of
            // showing empty views.
            if (mNativeAd.body == null) {
                adView.bodyView?.visibility = View.GONE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView?)?.text = mNativeAd.body
            }

            if (mNativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.GONE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button?)?.text = mNativeAd.callToAction
            }

            if (mNativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView?)?.setImageDrawable(mNativeAd.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }

            // Comes after the asset views are assigned so the SDK registers the ad against them;
            // only a registered ad can record the impression that triggers the next load.
            adView.setNativeAd(mNativeAd)

            Log.d(logTag, "populateAllwithMedia: end 1")
        } catch (e: Exception) {
            Log.d(logTag, "populateAllwithMedia Error: $e")
        }
    }

    /**
     * Does the same binding and styling as populateWithMedia without the MediaView, and also gives
     * the outer container a background in the footer color.
     */
    fun populateWithoutMedia(mNativeAd: NativeAd, adView: NativeAdView, ll_ad_container: FrameLayout?, activity: Context) {
        try {
            Log.d(logTag, "populateAllwithOutMedia: 1 $mNativeAd .......$adView")
            adView.headlineView = adView.findViewById(R.id.headline)
            adView.bodyView = adView.findViewById(R.id.body)
            adView.callToActionView = adView.findViewById(R.id.cta)
            val mAdContainer = adView.findViewById<CardView>(R.id.card)
            mAdContainer.radius = AppConfig.buttonRadius
            val adAnoucement: TextView = adView.findViewById(R.id.adText)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            try {mAdContainer.setCardBackgroundColor(AppConfig.xpLabel.toColorInt())} catch (e: Exception) {}
            try {adAnoucement.setTextColor(AppConfig.yearLabel.toColorInt())} catch (e: Exception) {}
            try {adAnoucement.backgroundTintList = ColorStateList.valueOf(AppConfig.zoomLabel.toColorInt())} catch (e: Exception) {}
            try {(adView.headlineView as TextView?)!!.setTextColor(AppConfig.subtitleText.toColorInt())} catch (e: Exception) {}
            try {(adView.bodyView as TextView?)!!.setTextColor(ColorStateList.valueOf(AppConfig.descriptionText.toColorInt()))} catch (e: Exception) {}
            try {(adView.callToActionView as AppCompatButton?)!!.setTextColor(ColorStateList.valueOf(AppConfig.hintText.toColorInt()))} catch (e: Exception) {}
            try {
                val colors = intArrayOf(
                    AppConfig.gradientStartColor.toColorInt(),
                    AppConfig.highlightColor.toColorInt(),
                    AppConfig.linkColor.toColorInt()
                )

                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    colors
                )

                gradientDrawable.shape = GradientDrawable.RECTANGLE
                gradientDrawable.cornerRadius = AppConfig.bannerHeight

                (adView.callToActionView as AppCompatButton?)!!.background = gradientDrawable
            } catch (e: Exception) {}

            try {
                // The drawable is mutated so recoloring does not change other users of the same
                // resource. It is applied only when the resource inflates to a GradientDrawable
                // and a container is passed in.
                var materialDrawable: Drawable? = ContextCompat.getDrawable(activity, R.drawable.baseline_making_shape_96)
                materialDrawable = materialDrawable?.mutate()
                val fillColor = AppConfig.footerText.toColorInt()
                if (materialDrawable is GradientDrawable) {
                    val gradientDrawable = materialDrawable
                    gradientDrawable.setColor(AppConfig.footerText.toColorInt()) // Set fill color
                    gradientDrawable.cornerRadius = AppConfig.buttonRadius
                    // Stroke width is AppConfig.stepSize in pixels, in the same color as the fill.
                    gradientDrawable.setStroke(AppConfig.stepSize, AppConfig.footerText.toColorInt())
                    // Apply the modified drawable as the background
                    if (ll_ad_container != null) {
                        ll_ad_container.background = gradientDrawable
                    }
                }
            } catch (e: Exception){
                Log.d("Native Error", e.toString())
            }

            (adView.headlineView as TextView?)?.text = mNativeAd.headline

            if (mNativeAd.body == null) {
                adView.bodyView?.visibility = View.GONE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView?)?.text = mNativeAd.body
            }

            if (mNativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.GONE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button?)?.text = mNativeAd.callToAction
            }

            if (mNativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView?)?.setImageDrawable(mNativeAd.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }

            adView.setNativeAd(mNativeAd)

            Log.d(logTag, "populateAllwithOutMedia: end 1")
        } catch (e: Exception) {
            Log.d(logTag, "populateAllwithOutMedia Error: $e")
        }
    }

    /**
     * Order: reveal the containers, call hide() on the shimmer, clear old views, then branch.
     * While loading it polls; with no ad it starts a load and returns, and this method does not
     * show that ad when it arrives; otherwise it builds and attaches the ad view.
     */
    fun showNativeAdRecyclerView(adVisibityControlFromRemote: Int, activity: Context, adsContainerBinding: NativeAdLayoutBinding) {
        val nativeAdLayout = adsContainerBinding.shimerFl
        val ll_ad_container = adsContainerBinding.bottomFrame

        try {
            Log.d(logTag, "showNativeAdRecyclerView. adsContainerBinding: $adsContainerBinding. activity: $activity. status: $adVisibityControlFromRemote")
            adsContainerBinding.root.visibility = View.VISIBLE
            ll_ad_container.visibility = View.VISIBLE
            // show() is called only on the path that attaches an ad view, so every early return
            // leaves the shimmer hidden.
            nativeAdLayout.hide()
            logShimmerState(adsContainerBinding, adVisibityControlFromRemote)
            // Clearing before the branch means every early return leaves the container empty.
            ll_ad_container.removeAllViews()

            // Example: with retryCount at 0 the coroutine polls every 11 ms for up to 90 ticks, at
            // least about 990 ms, then calls this method again. If loading finished, the ad
            // renders. If not, the count is 90, so that call resets it and gives up.
            if (isAdLoading) {
                // The ad is still loading, so retry showing it once loading ends
                if (retryCount >= 90) {
                    Log.d(logTag, "adIsLoading. reached max reAttemptsToShowNativeAd: $retryCount. job = $retryJob")
                    retryCount = 0
                    retryJob?.cancel()
                    return
                }

                // Only one polling job runs at a time. A second call returns here, and the running
                // job renders into the binding it captured, not this call's.
                if(retryJob?.isActive == true) {
                    Log.d(logTag, "Ad is already retrying to load.")

                    return
                }

                // The loop is tied to the activity lifecycle and is cancelled when the activity is
                // destroyed. For any other Context no job starts and the call just returns.
                retryJob = if (activity is AppCompatActivity) {
                    activity.lifecycleScope.launch {
                        // Wait while the ad is loading, then try to show it again
                        while (retryCount < 90 && isAdLoading) {
                            delay(11)
                            retryCount++
                        }
                        // Cleared before the recursive call, because this coroutine is still
                        // active and the isActive check there would otherwise return at once.
                        retryJob = null
                        showNativeAdRecyclerView(adVisibityControlFromRemote, activity, adsContainerBinding)
                    }
                } else {
                    null
                }
                return
            }

            // Once past the loading check the wait is over, so the counter and job are reset for
            // the next wait.
            retryCount = 0
            retryJob?.cancel()
            retryJob = null

            Log.d(logTag, "showing native ad mNativeAd: ${currentNativeAd}, status: ${adVisibityControlFromRemote}")
            if (currentNativeAd == null) {
                Log.d(logTag, "showNativeAd mNativeAd is null thus calling loadAd")
                loadNativeAd(adVisibityControlFromRemote, activity, adsContainerBinding, true)
                return
            }

            // Inflate ad view based on adVisibityControlFromRemote
            val adView = inflateNativeAdView(adVisibityControlFromRemote, activity)
            Log.d(logTag, "adView = $adView. adVisibityControlFromRemote: $adVisibityControlFromRemote. nativeAdRview: $currentNativeAd")

            // Populate native ad view content
            if (adView != null && currentNativeAd != null) {
                // Values 1 and 4 use the MediaView variant and 2 and 3 the one without; the adView
                // null check already rules out any other value.
                if (adVisibityControlFromRemote == 1 || adVisibityControlFromRemote == 4) {
                    populateWithMedia(currentNativeAd!!, adView)
                } else if (adVisibityControlFromRemote == 2 || adVisibityControlFromRemote == 3) {
                    populateWithoutMedia(currentNativeAd!!, adView, ll_ad_container, activity)
                }
            }
            // Builds an outline with a transparent fill and a footer-colored stroke from a mutated
            // copy of the shared shape and passes it to nativeAdsLayoutBackground. A parse failure
            // skips this step.
            try {
                // Fetch and mutate the drawable
                var drawable: Drawable? = ContextCompat.getDrawable(activity, R.drawable.baseline_making_shape_96)
                drawable = drawable?.mutate() // Mutate to avoid affecting other instances
                val strokeColor = AppConfig.footerText.toColorInt() // Set the stroke color

                // Ensure the drawable is a GradientDrawable
                if (drawable is GradientDrawable) {
                    val gradientDrawable = drawable

                    gradientDrawable.setColor(Color.TRANSPARENT) // Set fill color
                    gradientDrawable.cornerRadius = AppConfig.buttonRadius

                    gradientDrawable.setStroke(AppConfig.stepSize, strokeColor)

                    nativeAdsLayoutBackground(adsContainerBinding, gradientDrawable)
                }
            } catch (e: Exception){}

            nativeAdLayout.show()
            // Clearing again makes sure the container holds only this ad view.
            ll_ad_container.removeAllViews()
            ll_ad_container.addView(adView)
            Log.d(logTag, "displayNativeAd: if ")

        } catch (e: Exception) {
            Log.d(logTag, "Exception in showNativeAd: ${e.message}")
        }
    }


}
