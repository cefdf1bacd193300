/*
 * Loads AdMob banner ads and places them into a NativeAdLayoutBinding container for numbered
 * variants 1 to 6; case 0 or AppFlags.deviceMode hides the container instead. showBannerAd first
 * shows a shimmer placeholder. It then either starts loadBannerAd and observes the slot's
 * LiveData, only observes when a load was already started, or moves the loaded AdView into the
 * container once that LiveData is true. loadBannerAd builds, sizes and requests one AdView per
 * slot and attaches an AdEventListener that marks the slot loaded. The AdViews, requested flags
 * and LiveData are singleton state, so a banner loaded once is reused by every later screen
 * showing the same slot.
 */
package app.ads

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.databinding.NativeAdLayoutBinding
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.galrito.mediaplayer.R
import app.flags.AppFlags
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone

/**
 * Each slot (adaptive, top, bottom, inline) owns one AdView, one requested flag and one LiveData
 * below, all kept for the life of the process.
 */
object BannerAdManager {

    /**
     * Cases 1 and 4 both fill adViewAdaptive, and cases 5 and 6 both fill adViewInline, so each of
     * those pairs shares one view and one loaded ad.
     */
    var adViewAdaptive: AdView? = null
    var adViewTop: AdView? = null
    var adViewBottom: AdView? = null
    var adViewInline: AdView? = null

    /**
     * A flag is set to true just before loadAd and again on load, so true means a load was started
     * for that slot. It is never reset in this object, so a later call for the same slot skips
     * loading.
     */
    var adaptiveRequested = false
    var topRequested = false
    var bottomRequested = false
    var inlineRequested = false

    /**
     * Starts false and turns true only in AdEventListener.onAdLoaded. Because failures are not
     * handled, a failed load leaves the slot requested with its LiveData still false.
     */
    val adaptiveLiveState = MutableLiveData(false)
    val topLiveState = MutableLiveData(false)
    val bottomLiveState = MutableLiveData(false)
    val inlineLiveState = MutableLiveData(false)

    /**
     * Both flags are cleared by every loadBannerAd call that passes the case-0/deviceMode check,
     * and isFallbackEnabled is the only reader shown.
     */
    var loadPending = false
    var fallbackPending = false

    fun getAdaptiveBannerSize(context: Context): AdSize {
        val displayMetrics = context.resources.displayMetrics
        // Converts the pixel width to dp, which is what the adaptive size API takes. For example,
        // 1080 px at density 2.75 gives 392.7, which truncates to 392 dp.
        val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    fun isFallbackEnabled(): Boolean {
        // This is true only when all four slots have been requested.
        val alreadyRequested = adaptiveRequested && topRequested && bottomRequested && inlineRequested
        val loadingOrFallback = loadPending || fallbackPending
        // For example, if inline is unrequested and loadPending is true, the result is true; once
        // every slot is requested, the result is false whatever the pending flags are.
        return !alreadyRequested && loadingOrFallback
    }

    /**
     * Listener codes are offset from loadBannerAd cases. Codes 5 and 8 (cases 1 and 4) mark the
     * adaptive slot, 6 marks top, 7 marks bottom, and 9 and 10 (cases 5 and 6) mark inline. Only
     * onAdLoaded is overridden, so AdListener's empty defaults leave state unchanged on failure.
     */
    private class AdEventListener(val getCase: Int) : AdListener() {
        override fun onAdLoaded() {
            when (getCase) {
                5 -> { adaptiveLiveState.setValue(true); adaptiveRequested = true }
                6 -> { topLiveState.setValue(true); topRequested = true }
                7 -> { bottomLiveState.setValue(true); bottomRequested = true }
                8 -> { adaptiveLiveState.setValue(true); adaptiveRequested = true }
                9 -> { inlineLiveState.setValue(true); inlineRequested = true }
                10 -> { inlineLiveState.setValue(true); inlineRequested = true }
            }
        }
    }

    /**
     * Starts an asynchronous load for one variant and returns at once. The outcome reaches callers
     * only through the slot's LiveData and AdView field.
     */
    fun loadBannerAd(currentCase: Int, context: Context, binding: NativeAdLayoutBinding?) {
        val bannerContainer = binding?.bannerAdContainer


        // Disabled variants hide the container and return before any flag is touched or any AdView
        // is created.
        if(currentCase == 0 || AppFlags.deviceMode){
            if (bannerContainer != null) {
                bannerContainer.gone()
            }
            return
        }
        if (bannerContainer != null) {
            bannerContainer.visible()
        }
        loadPending = false
        fallbackPending = false


        try {

            // mutate() gives this call its own drawable state, so recoloring does not change other
            // users of the same resource. A null or non-gradient drawable skips the styling.
            val gradientDrawable = ContextCompat.getDrawable(context, R.drawable.custom_banner_bg)?.mutate()

            // Apply the background color, corner radius, and stroke width to the drawable
            if (gradientDrawable is GradientDrawable) {
                // A fill of 0 is fully transparent, so only the stroke and the rounded corners
                // show. The radius, stroke width and stroke color come from the AppConfig fields
                // used as they stand.
                gradientDrawable.setColor(0)
                gradientDrawable.cornerRadius = AppConfig.titleText
                // Color.parseColor throws IllegalArgumentException on an unparsable string. The
                // catch below only logs, so loading still continues with an unstyled background.
                val strokeColor = Color.parseColor(AppConfig.descriptionText)
                gradientDrawable.setStroke(AppConfig.ctaButtonTextColor, strokeColor)

                // Set the drawable as the background for the content root in the binding
                binding?.contentRoot?.setBackground(gradientDrawable)
            }
        } catch (exp: Exception) {
            Log.d("banner_splash_Ad", "loadFunction exception. " + exp.message)
        }


        // Every branch first checks its slot's requested flag and returns if it is set. Otherwise
        // it sets the flag before creating the view, so a second call made before the load
        // completes does not build another AdView.
        when (currentCase) {
            1 -> {
                when {
                    adaptiveRequested -> return
                    else -> adaptiveRequested = true
                }
                adViewAdaptive = AdView(context)
                adViewAdaptive?.apply {
                    // An empty configured unit id falls back to the banner_splash string resource.
                    // Every variant uses this same unit id.
                    adUnitId = AppConfig.BANNER_SPLASH_COLLAPSIBLE_TOP_AD_UNIT_ID.ifEmpty { context.getString(
                        R.string.banner_splash
                    ) }
                }

                val adRequest = AdRequest.Builder().build()
                // The anchored adaptive size follows the current screen width and orientation.
                adViewAdaptive?.setAdSize(getAdaptiveBannerSize(context))

                // Set the ad listener to handle banner ad events
                adViewAdaptive?.adListener = AdEventListener(5)
                // Load the ad request into the banner ad view
                try {
                    adViewAdaptive?.loadAd(adRequest)

                } catch (e: Exception) {

                }

            }


            2 -> {
                when {
                    topRequested -> return
                    else -> topRequested = true
                }

                adViewTop = AdView(context)
                adViewTop?.apply {
                    adUnitId = AppConfig.BANNER_SPLASH_COLLAPSIBLE_TOP_AD_UNIT_ID.ifEmpty { context.getString(
                        R.string.banner_splash
                    ) }
                }

                // Same sizing as case 1. The difference is the request extras, which ask the AdMob
                // adapter for a banner that collapses at the top.
                adViewTop?.setAdSize(getAdaptiveBannerSize(context))

                // Construct the ad request with the extras bundle for collapsible ads
                val adRequest =
                    AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("collapsible", "top") })
                        .build()

                // Set the ad listener to handle banner ad events
                adViewTop?.adListener = AdEventListener(6)
                try {
                    adViewTop?.loadAd(adRequest)

                } catch (e: Exception) {

                }
            }

            3 -> {
                when {
                    bottomRequested -> return
                    else -> bottomRequested = true
                }

                adViewBottom = AdView(context)
                adViewBottom?.apply {
                    adUnitId = AppConfig.BANNER_SPLASH_COLLAPSIBLE_TOP_AD_UNIT_ID.ifEmpty { context.getString(
                        R.string.banner_splash
                    ) }
                }

                // Same as case 2, except that the collapsible extra is "bottom".
                adViewBottom?.setAdSize(getAdaptiveBannerSize(context))

                // Construct the ad request with the extras bundle for collapsible ads
                val adRequest = AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("collapsible", "bottom") })
                    .build()

                // Set the ad listener to handle banner ad events
                adViewBottom?.adListener = AdEventListener(7)
                try {
                    adViewBottom?.loadAd(adRequest)
                } catch (e: Exception) {

                }
            }

            // Case 4 fills the shared adaptive slot but with the fixed LARGE_BANNER size.
            // Whichever of case 1 or case 4 runs first therefore decides the banner both cases
            // show.
            4 -> {
                when {
                    adaptiveRequested -> return
                    else -> adaptiveRequested = true
                }
                adViewAdaptive = AdView(context)
                adViewAdaptive?.apply {
                    adUnitId = AppConfig.BANNER_SPLASH_COLLAPSIBLE_TOP_AD_UNIT_ID.ifEmpty { context.getString(
                        R.string.banner_splash
                    ) }
                }

                val adRequest = AdRequest.Builder().build()
                adViewAdaptive?.setAdSize(AdSize.LARGE_BANNER)

                // Set the ad listener to handle banner ad events
                adViewAdaptive?.adListener = AdEventListener(8)
                // Load the ad request into the banner ad view
                try {
                    adViewAdaptive?.loadAd(adRequest)

                } catch (e: Exception) {

                }

            }

            5 -> {
                when {
                    inlineRequested -> return
                    else -> inlineRequested = true
                }


                adViewInline = AdView(context)
                adViewInline?.apply {
                    adUnitId = AppConfig.BANNER_SPLASH_COLLAPSIBLE_TOP_AD_UNIT_ID.ifEmpty { context.getString(
                        R.string.banner_splash
                    ) }
                }

                val adRequest = AdRequest.Builder().build()
                // The inline size is set only when a binding is given. Its width and maximum
                // height come from the AppConfig fields named below.
                if (binding != null) {

                    adViewInline?.setAdSize(
                        AdSize.getInlineAdaptiveBannerAdSize(
                            AppConfig.MIN_LENGTH_FOR_COMPARISON,
                            AppConfig.FAN_ADS_PRIORITY
                        )
                    )
                }
                // Load the ad request into the banner ad view
                try {
                    adViewInline?.loadAd(adRequest)
                } catch (e: Exception) {

                }

                // Set the ad listener to handle banner ad events
                adViewInline?.adListener = AdEventListener(9)
            }

            6 -> {
                when {
                    inlineRequested -> return
                    else -> inlineRequested = true
                }


                adViewInline = AdView(context)
                adViewInline?.apply {
                    adUnitId = AppConfig.BANNER_SPLASH_COLLAPSIBLE_TOP_AD_UNIT_ID.ifEmpty { context.getString(
                        R.string.banner_splash
                    ) }
                }

                val adRequest = AdRequest.Builder().build()
                // Here the width comes from the container itself. The pixel width is divided by
                // density to get dp, and a container that has not yet been laid out reports width
                // 0.
                if (binding != null) {
                    // Set the size of the inline banner ad based on the width of the bannerContainer
                    adViewInline?.setAdSize(
                        AdSize.getInlineAdaptiveBannerAdSize(
                            (binding.bannerAdContainer.width / context.resources.displayMetrics.density).toInt(),
                            AppConfig.TRIAL_DURATION_MAX
                        )
                    )
                }
                // Load the ad request into the banner ad view
                try {
                    adViewInline?.loadAd(adRequest)
                } catch (e: Exception) {

                }

                // Set the ad listener to handle banner ad events
                adViewInline?.adListener = AdEventListener(10)
            }

        }
    }

    /**
     * Shows the banner for currentCase, choosing one of three paths by the slot's state. Never
     * requested: load and observe. Requested but not yet loaded: observe only. Loaded: place the
     * stored AdView right away.
     */
    fun showBannerAd(context: Context, binding: NativeAdLayoutBinding?, lifecycleOwner: LifecycleOwner, currentCase: Int) {
        Log.d("banner_splash_Ad", "mainCallForAllBannerAdVariants: $context $binding $lifecycleOwner $currentCase")


        // Without a binding there is no container or shimmer to work with, so nothing is done.
        if (binding == null) return
        val bannerContainer = binding.bannerAdContainer ?: return

        // Mirrors the early exit in loadBannerAd, so disabled variants never show a shimmer.
        if(currentCase == 0 || AppFlags.deviceMode){
            bannerContainer.visibility = View.GONE
            return
        }


        binding.shimerFl.visible()
        binding.shimerFl.visible()
        // Log which shimmer placeholder belongs to the requested banner variant
        when (currentCase) {
            1 -> {
                val root = binding.innerBinding.shimmerBannerAdaptive.root
                Log.d("banner_splash_Ad", run { root.visible(); "${currentCase}: shimmerBannerAdaptive " })
            }
            2 -> {
                val root = binding.innerBinding.shimmerBannerAdaptive.root
                Log.d("banner_splash_Ad", run { root.visible(); "${currentCase}: nativedshimer.shimmerBannertop" })
            }
            3 -> {
                val root = binding.innerBinding.shimmerBannerAdaptive.root
                Log.d("banner_splash_Ad", run { root.visible(); "${currentCase}: nativedshimer.shimmerBannerBtm" })
            }
            4 -> {
                val root = binding.innerBinding.shimmerBannerInline.root
                Log.d("banner_splash_Ad", run { root.visible(); "${currentCase}: nativedshimer.shimmerBannerInline" })
            }
            5 -> {
                val root = binding.innerBinding.shimmerBannerMedium.root
                Log.d("banner_splash_Ad", run { root.visible(); "${currentCase}: nativedshimer.shimmerBannerMedium " })
            }
            6 -> {
                val root = binding.innerBinding.shimmerBannerAdaptive.root
                Log.d("banner_splash_Ad", run { root.visible(); "${currentCase}: nativedshimer.shimmerBannerMedium " })
            }
        }
        bannerContainer.visible()

        val shimmerBanner = binding.shimerFl
        // Cases 2, 3, 5 and 6 have their own branches. Cases 1 and 4, and any other value, fall to
        // the adaptive branch in else.
        when (currentCase) {
            2 -> {
                try {

                    // For example, on the first call for the top slot both checks pass, so the ad
                    // is loaded and observed. On a later call made while that load is still
                    // running, topRequested is true but the value is still false, so the code only
                    // observes.
                    if (!topRequested && topLiveState.value == false) {
                        loadBannerAd(currentCase, context, binding)

                        topLiveState.observe(lifecycleOwner, BannerObserver(binding, context, lifecycleOwner, currentCase, 0))

                        return
                    } else if (topLiveState.value == false) {

                        topLiveState.observe(lifecycleOwner, BannerObserver(binding, context, lifecycleOwner, currentCase, 1))
                        return
                    } else {

                        (adViewTop?.parent as? ViewGroup)?.removeView(adViewTop)
                        // The view was detached from any earlier parent on the line above, because
                        // ViewGroup.addView throws if the child already has one. Clearing the
                        // container then leaves this banner as its only child.
                        shimmerBanner.gone()
                        bannerContainer.removeAllViews()
                        adViewTop?.let { bannerContainer.addView(it) }
                    }
                } catch (e: Exception) {

                }

            }


            3 -> {
                try {
                    // Same three-path logic as case 2, using the bottom slot's flag, LiveData and
                    // view.
                    if (!bottomRequested && bottomLiveState.value == false) {
                        loadBannerAd(currentCase, context, binding)

                        bottomLiveState.observe(lifecycleOwner, BannerObserver(binding, context, lifecycleOwner, currentCase, 2))
                        return
                    } else if (bottomLiveState.value == false) {

                        bottomLiveState.observe(lifecycleOwner, BannerObserver(binding, context, lifecycleOwner, currentCase, 3))
                        return
                    } else {

                        (adViewBottom?.parent as? ViewGroup)?.removeView(adViewBottom)
                        shimmerBanner.gone()
                        bannerContainer.removeAllViews()
                        adViewBottom?.let { bannerContainer.addView(it) }
                    }
                } catch (e: Exception) {
                }
            }


            5 -> {
                try {
                    // Same three-path logic, using the shared inline slot.
                    if (!inlineRequested && inlineLiveState.value == false) {
                        loadBannerAd(currentCase, context, binding)
                        inlineLiveState.observe(lifecycleOwner, BannerObserver(binding, context, lifecycleOwner, currentCase, 4))
                        return
                    } else if (inlineLiveState.value == false) {

                        inlineLiveState.observe(lifecycleOwner, BannerObserver(binding, context, lifecycleOwner, currentCase, 5))
                        return

                    } else {

                        (adViewInline?.parent as? ViewGroup)?.removeView(adViewInline)
                        shimmerBanner.gone()
                        bannerContainer.removeAllViews()
                        adViewInline?.let { bannerContainer.addView(it) }
                    }
                } catch (e: Exception) {
                }


            }


            6 -> {
                try {
                    // Case 6 reads the same inline flag and LiveData as case 5. If case 5 already
                    // loaded, case 6 places that same AdView, whose size was set by case 5.
                    if (!inlineRequested && inlineLiveState.value == false) {
                        loadBannerAd(currentCase, context, binding)
                        inlineLiveState.observe(lifecycleOwner, BannerObserver(binding, context, lifecycleOwner, currentCase, 6))
                        return
                    } else if (inlineLiveState.value == false) {

                        inlineLiveState.observe(lifecycleOwner, BannerObserver(binding, context, lifecycleOwner, currentCase, 7))
                        return

                    } else {

                        (adViewInline?.parent as? ViewGroup)?.removeView(adViewInline)
                        shimmerBanner.gone()
                        bannerContainer.removeAllViews()
                        adViewInline?.let { bannerContainer.addView(it) }
                    }
                } catch (e: Exception) {
                }


            }


            else -> {
                try {
                    when {
                        // This first path passes context before binding and no index, unlike the
                        // other BannerObserver calls in this method.
                        !adaptiveRequested && adaptiveLiveState.value == false -> {
                            loadBannerAd(currentCase, context, binding)
                            adaptiveLiveState.observe(lifecycleOwner, BannerObserver(context, binding, lifecycleOwner, currentCase))
                            return
                        }

                        // The adaptive slot was requested by case 1 or case 4 but has not loaded
                        // yet, so the code only waits on the LiveData.
                        adaptiveLiveState.value == false -> {
                            adaptiveLiveState.observe(lifecycleOwner, BannerObserver(binding, context, lifecycleOwner, currentCase, 9))
                            return
                        }

                        else -> {
                            (adViewAdaptive?.parent as? ViewGroup)?.removeView(adViewAdaptive)
                            shimmerBanner.gone()
                            bannerContainer.removeAllViews()
                            adViewAdaptive?.let { bannerContainer.addView(it) }
                        }
                    }
                } catch (e: Exception) {
                }

            }
        }
    }



}
