/*
 * Keeps one shared AdMob banner view per slot (adaptive, top collapsible, bottom collapsible and
 * inline) and places it into a screen's ad container, chosen by an integer placement id.
 * displayBanner is the entry point: it shows a shimmer placeholder, then either starts a load
 * through loadBannerAdNow and observes the slot's LiveData flag, or, once that flag reads true,
 * moves the loaded view into the container. loadBannerAdNow builds a slot's AdView only while its
 * Boolean loaded field is false and hands the outcome to a BannerAdListener2. Placements 1 and 4
 * share the adaptive slot, and 5 and 6 share the inline slot, so the first of each pair to load
 * fixes that slot's size. Placement 0 and AppFlags.disabled stop all of this.
 */
package app.ads

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.databinding.ImageOverlayBinding
import app.databinding.MinimalBinding
import app.databinding.NativeAdLayoutBinding
import app.databinding.RootOnlyBinding
import app.flags.AppFlags
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone

/**
 * A process-wide singleton, so each AdView below outlives any single screen and is moved between
 * containers rather than rebuilt per screen.
 */
object BannerAds {
    /**
     * One view per slot; placements 1 and 4 both write adaptiveBannerView, and 5 and 6 both write
     * inlineBannerView.
     */
    var adaptiveBannerView: AdView? = null
    var topBannerView: AdView? = null
    var bottomBannerView: AdView? = null
    var inlineBannerView: AdView? = null
    /**
     * Set to true before loadAd is called, so they mean "a request was started" rather than "an ad
     * arrived"; nothing in this object sets them back to false.
     */
    var adaptiveLoaded = false
    var topLoaded = false
    var bottomLoaded = false
    var inlineLoaded = false
    /**
     * Each starts at false and is compared with false in displayBanner to choose between waiting
     * with an observer and attaching the view.
     */
    val adaptiveFlag = MutableLiveData(false)
    val topFlag = MutableLiveData(false)
    val bottomFlag = MutableLiveData(false)
    val inlineFlag = MutableLiveData(false)
    val logTag = "TAG_BannerAdLog"
    val adSizeMap: HashMap<Int, Int> = hashMapOf(1 to 2, 2 to 2, 3 to 2, 4 to 3, 5 to 1, 6 to 2)

    /**
     * Converts the screen width from pixels to dp for the anchored adaptive size, e.g. 1080 px at
     * density 2.75 gives 392.7, truncated by toInt to 392.
     */
    fun getAdaptiveBannerSize(context: Context): AdSize {
        val displayMetrics = context.resources.displayMetrics
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context,
            (displayMetrics.widthPixels / displayMetrics.density).toInt()
        )
    }

    /**
     * Builds and requests the AdView for one placement; isRetry and the binding are only passed on
     * to the listener, and a second call for a slot that is already loaded returns without doing
     * anything.
     */
    fun loadBannerAdNow(placementId: Int, context: Context, lifecycleOwner: LifecycleOwner, binding: NativeAdLayoutBinding?, isRetry: Boolean) {
        // The container is made visible before the placement and disabled checks, so a call with
        // placement 0 still leaves it shown.
        val adContainer = binding?.topFrame
        if (adContainer != null) {
            adContainer.visible()
        }
        if (placementId == 0) return
        if (AppFlags.disabled) return
        try {
            // mutate gives this drawable its own state, so recoloring it here does not change
            // other users of the same resource.
            val drawableResId: Drawable? = ContextCompat.getDrawable(context, 2131231960)
            // The safe cast yields null when the resource is not a GradientDrawable, and the
            // styling is then skipped.
            val gradientDrawable = drawableResId?.mutate() as? GradientDrawable
            if (gradientDrawable != null) {
                gradientDrawable.setColor(Color.TRANSPARENT)
                gradientDrawable.setCornerRadius(AppConfig.retryDelay.toFloat())
                // Color.parseColor throws on a malformed string; the catch below then logs it, and
                // the fill and radius already set on the mutated drawable are never applied
                // because setBackground is not reached.
                val strokeColor = Color.parseColor(AppConfig.captionText)
                gradientDrawable.setStroke(AppConfig.loopCount, strokeColor)
                binding?.rootLayout?.setBackground(gradientDrawable)
            }
        } catch (e: Exception) {
            Log.d("bannerHelper", "loadFunction exception. " + e.message)
        }

        when (placementId) {
            1 -> {
                // The guard comes before the flag is set, so only the first call for the adaptive
                // slot creates a view; any later call for placement 1 or 4 exits here.
                if (adaptiveLoaded) return
                adaptiveLoaded = true
                adaptiveBannerView = AdView(context).apply {
                    // ifEmpty evaluates the lambda only when the configured unit id is an empty
                    // string, so the resource string is read only as a fallback.
                    adUnitId = AppConfig.regionCode.ifEmpty { context.getString(2132017207) }
                    val adRequest = AdRequest.Builder().build()
                    setAdSize(getAdaptiveBannerSize(context))
                    // Every placement passes its own trailing integer (0 to 5) to the listener,
                    // alongside the container and the retry flag.
                    setAdListener(BannerAdListener2(isRetry, binding, adContainer, context, lifecycleOwner, placementId, 0))
                    try {
                        loadAd(adRequest)
                    } catch (e: Exception) {
                    }
                }
            }

            2 -> {
                if (topLoaded) return
                topLoaded = true
                topBannerView = AdView(context).apply {
                    adUnitId = AppConfig.deviceId.ifEmpty { context.getString(2132017152) }
                    setAdSize(getAdaptiveBannerSize(context))
                    // The "collapsible" network extra asks AdMob for a collapsible banner anchored
                    // to the top; placement 3 sends "bottom" instead.
                    val extrasBundle = Bundle().apply { putString("collapsible", "top") }
                    val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extrasBundle).build()
                    setAdListener(BannerAdListener2(isRetry, binding, adContainer, context, lifecycleOwner, placementId, 1))
                    try {
                        loadAd(adRequest)
                    } catch (e: Exception) {
                    }
                }
            }

            3 -> {
                if (bottomLoaded) return
                bottomLoaded = true
                bottomBannerView = AdView(context).apply {
                    adUnitId = AppConfig.appVersion.ifEmpty { context.getString(2132017209) }
                    setAdSize(getAdaptiveBannerSize(context))
                    val extrasBundle = Bundle().apply { putString("collapsible", "bottom") }
                    val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extrasBundle).build()
                    setAdListener(BannerAdListener2(isRetry, binding, adContainer, context, lifecycleOwner, placementId, 2))
                    try {
                        loadAd(adRequest)
                    } catch (e: Exception) {
                    }
                }
            }

            4 -> {
                if (adaptiveLoaded) return
                adaptiveLoaded = true
                adaptiveBannerView = AdView(context).apply {
                    adUnitId = AppConfig.regionCode.ifEmpty { context.getString(2132017207) }
                    val adRequest = AdRequest.Builder().build()
                    // Same adaptive slot as placement 1, but with the fixed LARGE_BANNER size
                    // instead of the width-based adaptive size.
                    setAdSize(AdSize.LARGE_BANNER)
                    setAdListener(BannerAdListener2(isRetry, binding, adContainer, context, lifecycleOwner, placementId, 3))
                    try {
                        loadAd(adRequest)
                    } catch (e: Exception) {
                    }
                }
            }

            5 -> {
                if (inlineLoaded) return
                inlineLoaded = true
                inlineBannerView = AdView(context).apply {
                    adUnitId = AppConfig.bundleId.ifEmpty { context.getString(2132017467) }
                    val adRequest = AdRequest.Builder().build()
                    // With a null binding no size is set before loadAd; any exception loadAd
                    // raises is swallowed by the empty catch.
                    binding?.let {
                        setAdSize(AdSize.getInlineAdaptiveBannerAdSize(AppConfig.windowWidth, AppConfig.viewDuration))
                    }
                    try {
                        loadAd(adRequest)
                    } catch (e: Exception) {
                    }
                    // Here the listener is attached after loadAd, while placements 1 to 4 attach
                    // it before.
                    setAdListener(BannerAdListener2(isRetry, binding, adContainer, context, lifecycleOwner, placementId, 4))
                }
            }

            6 -> {
                if (inlineLoaded) return
                inlineLoaded = true
                inlineBannerView = AdView(context).apply {
                    adUnitId = AppConfig.bundleId.ifEmpty { context.getString(2132017467) }
                    val adRequest = AdRequest.Builder().build()
                    binding?.let {
                        val displayMetrics = context.resources.displayMetrics
                        // Uses the container's measured width in dp, e.g. 720 px at density 2.0
                        // gives 360; a container not yet laid out has width 0.
                        val adWidth = (it.topFrame.width / displayMetrics.density).toInt()
                        setAdSize(AdSize.getInlineAdaptiveBannerAdSize(adWidth, AppConfig.xpValue))
                    }
                    try {
                        loadAd(adRequest)
                    } catch (e: Exception) {
                    }
                    setAdListener(BannerAdListener2(isRetry, binding, adContainer, context, lifecycleOwner, placementId, 5))
                }
            }
        }
    }

    /** Fills a list's banner row: the banner of [placementId] in the row's slot, for as long as the screen lives. */
    fun show(placementId: Int, context: Context, binding: NativeAdLayoutBinding) =
        displayBanner(placementId, context, context as LifecycleOwner, binding, false)

    /**
     * Shows the banner for placementId in the binding's topFrame, or starts a load and waits on
     * the slot's flag; when isRetry is false, a shimmer placeholder is shown first.
     */
    fun displayBanner(placementId: Int, context: Context, lifecycleOwner: LifecycleOwner, binding: NativeAdLayoutBinding?, isRetry: Boolean) {
        Log.d(
            logTag,
            "displayBanner: $context $binding $lifecycleOwner $placementId $isRetry ",
        )
        val adContainer = binding?.topFrame
        if (adContainer != null) {
            adContainer.visible()
        }
        // adContainer is null only when binding is null, so nothing below runs without a binding.
        if (adContainer == null) return
        // Placement 0 and the disabled flag hide the container again, undoing the visible() call
        // just above.
        if (placementId == 0) {
            adContainer.isVisible = false
            return
        }
        if (AppFlags.disabled) {
            adContainer.isVisible = false
            return
        }
        // Cannot return here after the check above; it only gives a non-null binding for the rest
        // of the method.
        val activityBinding = binding ?: return
        val parentFrame = activityBinding.shimmerFrame
        parentFrame.visible()

        // The placeholder is shown only on a first attempt; on a retry any placeholder from an
        // earlier call is left as it is.
        if (!isRetry) {
            parentFrame.visible()
            val styleChild = activityBinding.innerBinding
            when (placementId) {
                1 -> {
                    val shimmerRoot = (styleChild.imageOverlay as ImageOverlayBinding).root
                    // The placeholder is made visible inside run while building the log message,
                    // and Log.d's arguments are evaluated regardless of log level, so the view is
                    // shown whether or not the message is logged.
                    Log.d("Tagbanner", run { shimmerRoot.visible(); "${placementId}: shimmerBannerAdaptive " })
                }
                2 -> {
                    val shimmerRoot = (styleChild.imageOverlay as ImageOverlayBinding).root
                    Log.d("Tagbanner", run { shimmerRoot.visible(); "${placementId}: nativedshimer.shimmerBannertop" })
                }
                3 -> {
                    val shimmerRoot = (styleChild.imageOverlay as ImageOverlayBinding).root
                    Log.d("Tagbanner", run { shimmerRoot.visible(); "${placementId}: nativedshimer.shimmerBannerBtm" })
                }
                4 -> {
                    // Placement 4 uses the rootOnly placeholder and 5 uses medium, while 1, 2, 3
                    // and 6 use imageOverlay; each cast throws if the binding holds a different
                    // type, and nothing in this block catches that.
                    val shimmerRoot = (styleChild.rootOnly as RootOnlyBinding).root
                    Log.d("Tagbanner", run { shimmerRoot.visible(); "${placementId}: nativedshimer.shimmerBannerInline" })
                }
                5 -> {
                    val shimmerRoot = (styleChild.medium as MinimalBinding).root
                    Log.d("Tagbanner", run { shimmerRoot.visible(); "${placementId}: nativedshimer.shimmerBannerMedium " })
                }
                6 -> {
                    val shimmerRoot = (styleChild.imageOverlay as ImageOverlayBinding).root
                    Log.d("Tagbanner", run { shimmerRoot.visible(); "${placementId}: nativedshimer.shimmerBannerMedium " })
                }
            }
        }

        adContainer.setVisibility(View.VISIBLE)
        var idleCheck: AdView? = null

        when (placementId) {
            2 -> try {
                // First state: no request yet and the flag is false, so start the load and observe
                // the flag; LiveData removes the observer when lifecycleOwner is destroyed.
                if (!topLoaded && topFlag.value == false) {
                    loadBannerAdNow(placementId, context, lifecycleOwner, binding, isRetry)
                    topFlag.observe(lifecycleOwner, AdLoadObserver(activityBinding, context, lifecycleOwner, placementId, isRetry, 1))
                    return
                }
                // Second state: a request was started but the flag is still false, so only observe
                // it, giving one more observer per call.
                if (topFlag.value == false) {
                    topFlag.observe(lifecycleOwner, AdLoadObserver(activityBinding, context, lifecycleOwner, placementId, isRetry, 2))
                    return
                }
                val pendingView: AdView? = topBannerView
                // An AdView can have only one parent, so it is taken out of the container of the
                // screen that showed it last before it is added here.
                if (pendingView != null && pendingView.parent != null) {
                    val rawParent = pendingView.parent
                    val existingContainer: ViewGroup? = if (rawParent is ViewGroup) rawParent else null
                    existingContainer?.removeView(topBannerView)
                }
                // Third state: the flag is no longer false, so hide the placeholder and clear the
                // container so that it holds only the banner.
                parentFrame.gone()
                adContainer.removeAllViews()
                idleCheck = topBannerView
            } catch (e: Exception) {
                return
            }
            3 -> try {
                // Same three states as placement 2, for the bottom collapsible slot and
                // bottomFlag.
                if (!bottomLoaded && bottomFlag.value == false) {
                    loadBannerAdNow(placementId, context, lifecycleOwner, binding, isRetry)
                    bottomFlag.observe(lifecycleOwner, AdLoadObserver(activityBinding, context, lifecycleOwner, placementId, isRetry, 3))
                    return
                }
                if (bottomFlag.value == false) {
                    bottomFlag.observe(lifecycleOwner, AdLoadObserver(activityBinding, context, lifecycleOwner, placementId, isRetry, 4))
                    return
                }
                val pendingView: AdView? = bottomBannerView
                if (pendingView != null && pendingView.parent != null) {
                    val rawParent = pendingView.parent
                    val existingContainer: ViewGroup? = if (rawParent is ViewGroup) rawParent else null
                    existingContainer?.removeView(bottomBannerView)
                }
                parentFrame.gone()
                adContainer.removeAllViews()
                idleCheck = bottomBannerView
            } catch (e: Exception) {
                return
            }
            5 -> try {
                // Placements 5 and 6 share inlineLoaded and inlineFlag, so once either one has
                // loaded, the other reuses that view with its size.
                if (!inlineLoaded && inlineFlag.value == false) {
                    loadBannerAdNow(placementId, context, lifecycleOwner, binding, isRetry)
                    inlineFlag.observe(lifecycleOwner, AdLoadObserver(activityBinding, context, lifecycleOwner, placementId, isRetry, 5))
                    return
                }
                if (inlineFlag.value == false) {
                    inlineFlag.observe(lifecycleOwner, AdLoadObserver(activityBinding, context, lifecycleOwner, placementId, isRetry, 6))
                    return
                }
                val pendingView: AdView? = inlineBannerView
                if (pendingView != null && pendingView.parent != null) {
                    val rawParent = pendingView.parent
                    val existingContainer: ViewGroup? = if (rawParent is ViewGroup) rawParent else null
                    existingContainer?.removeView(inlineBannerView)
                }
                parentFrame.gone()
                adContainer.removeAllViews()
                idleCheck = inlineBannerView
            } catch (e: Exception) {
                return
            }
            6 -> try {
                if (!inlineLoaded && inlineFlag.value == false) {
                    loadBannerAdNow(placementId, context, lifecycleOwner, binding, isRetry)
                    inlineFlag.observe(lifecycleOwner, AdLoadObserver(activityBinding, context, lifecycleOwner, placementId, isRetry, 7))
                    return
                }
                if (inlineFlag.value == false) {
                    inlineFlag.observe(lifecycleOwner, AdLoadObserver(activityBinding, context, lifecycleOwner, placementId, isRetry, 8))
                    return
                }
                val pendingView: AdView? = inlineBannerView
                if (pendingView != null && pendingView.parent != null) {
                    val rawParent = pendingView.parent
                    val existingContainer: ViewGroup? = if (rawParent is ViewGroup) rawParent else null
                    existingContainer?.removeView(inlineBannerView)
                }
                parentFrame.gone()
                adContainer.removeAllViews()
                idleCheck = inlineBannerView
            } catch (e: Exception) {
                return
            }
            // every other placement shows the adaptive banner view
            else -> try {
                // Reached by placements 1 and 4 and by any id with no branch of its own; for such
                // an id, loadBannerAdNow matches no case and creates no view.
                if (!adaptiveLoaded && adaptiveFlag.value == false) {
                    loadBannerAdNow(placementId, context, lifecycleOwner, binding, isRetry)
                    adaptiveFlag.observe(lifecycleOwner, AdLoadObserver(context, activityBinding, lifecycleOwner, placementId, isRetry, 9))
                    return
                }
                if (adaptiveFlag.value == false) {
                    adaptiveFlag.observe(lifecycleOwner, AdLoadObserver(activityBinding, context, lifecycleOwner, placementId, isRetry, 0))
                    return
                }
                val pendingView: AdView? = adaptiveBannerView
                if (pendingView != null && pendingView.parent != null) {
                    val rawParent = pendingView.parent
                    val existingContainer: ViewGroup? = if (rawParent is ViewGroup) rawParent else null
                    existingContainer?.removeView(adaptiveBannerView)
                }
                parentFrame.gone()
                adContainer.removeAllViews()
                idleCheck = adaptiveBannerView
            } catch (e: Exception) {
                return
            }
        }

        try {
            // idleCheck is still null if the slot's view was never created; addView throws on a
            // null child or one that still has a parent, and the empty catch leaves the container
            // empty.
            adContainer.addView(idleCheck)
        } catch (e: Exception) {
        }
    }
}
