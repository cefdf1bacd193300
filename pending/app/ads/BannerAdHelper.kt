/*
 * Loads AdMob banner ads and attaches them to the container inside a LayoutNativeAdBinding. This
 * singleton keeps one cached AdView per slot family, so each ad is requested once and reused
 * across screens. mainCallForAllBannerAdRView is the entry point: it shows shimmer placeholders,
 * starts loadAllBannerAdsRView when the slot's started flag is clear, and either attaches an
 * already-loaded view or hands off to showBannerAd. Each request's listener sets the slot's
 * LiveData to true on success and clears the started flag on failure. showBannerAd attaches the
 * slot's view unless a request is still pending; in that case it launches one retry coroutine in
 * the activity's lifecycleScope, shared by all slots and capped at 90 attempts.
 */
package app.ads

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import databinding.LayoutNativeAdBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.flags.AppFlags
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.R

/**
 * Process-wide singleton: the AdViews and flags below outlive any one screen. An AdView built with
 * one Context can therefore be detached and moved into another screen's container.
 */
object BannerAdHelper {
    /**
     * Shared by variants 1 and 4 and by any variant outside 2, 3, 5 and 6. Slot 1 builds it at the
     * anchored adaptive size and slot 4 at LARGE_BANNER; whichever starts first decides which one
     * every primary variant shows.
     */
    var adViewPrimary: AdView? = null
    /**
     * Collapsible banner anchored at the top, built by slot 2.
     */
    var adViewTop: AdView? = null
    /**
     * Collapsible banner anchored at the bottom, built by slot 3.
     */
    var adViewBottom: AdView? = null
    /**
     * Inline adaptive banner shared by slots 5 and 6; whichever slot starts the request decides
     * its size.
     */
    var adViewInline: AdView? = null
    /**
     * Set to true when a request for slot 1 or 4 starts, before any result, and back to false in
     * onAdFailedToLoad. So it blocks duplicate requests; it does not confirm a load.
     */
    var primaryIsConfirmedToBeLoaded: Boolean = false
    /**
     * Same started-request meaning as the primary flag, for the top collapsible view.
     */
    var topIsConfirmedToBeLoaded: Boolean = false
    /**
     * Same started-request meaning as the primary flag, for the bottom collapsible view.
     */
    var bottomIsConfirmedToBeLoaded: Boolean = false
    /**
     * Despite the name, this is set to true when the inline request starts, not when it loads. It
     * is reset to false on failure, like the other started flags.
     */
    var inlineBannerAdIsLoaded: Boolean = false
    /**
     * Retry counter shared by all slots. showBannerAd only compares it with 90 and resets it to 0;
     * it does not increment it.
     */
    var reAttemptsToShowBannerAd: Int = 0
    val TAG = "TAG_BannerAdLog_RView"
    /**
     * Despite the name, this holds true once the primary AdView's onAdLoaded has fired, and
     * nothing here clears it. Together with the started flag it gives three states: not started
     * (false/false), in flight (true/false) and loaded (true/true).
     */
    val adIsLoadingPrimary = MutableLiveData(false)
    /**
     * Becomes true when the top collapsible AdView reports onAdLoaded.
     */
    val adIsLoadingTop = MutableLiveData(false)
    /**
     * Becomes true when the bottom collapsible AdView reports onAdLoaded.
     */
    val adIsLoadingBottom = MutableLiveData(false)

    /**
     * Becomes true when the shared inline AdView reports onAdLoaded, for both slot 5 and slot 6.
     */
    val adIsLoadingInline = MutableLiveData(false)
    /**
     * The single retry coroutine for every slot. While it is active, any showBannerAd call that
     * would retry returns at once, whichever slot that call is for.
     */
    var retryJob: Job? = null
    /**
     * Shows the placeholder for bannerAdVariant, then, based on the slot's started and loaded
     * flags, starts a request, defers to showBannerAd, or attaches the loaded AdView directly.
     * Variant 0 or the global ads-off flag hides the container instead.
     */
    fun mainCallForAllBannerAdRView(
        bannerAdVariant: Int,
        context: Context,
        includeMainAdLayoutBinding: LayoutNativeAdBinding,
    ) {

        Log.d(TAG, "mainCallForAllBannerAdRView: $context ${includeMainAdLayoutBinding} $bannerAdVariant")
        // The frame is made visible first so every later path starts from a shown container; only
        // the variant-0 or ads-off check hides it again.
        val bannerAdFrame = includeMainAdLayoutBinding.bannerAdContainer
        bannerAdFrame.visible()

         if (bannerAdVariant == 0 || AppFlags.adsDisabled) {
            bannerAdFrame.visibility = View.GONE
            return
        }

        // The outer shimmer layout covers the container until an ad is attached. It is hidden only
        // on the paths that attach a view.
        val shimmerBannerAdaptive =
            includeMainAdLayoutBinding.shimerFl
        shimmerBannerAdaptive.visible()
        shimmerBannerAdaptive.visible()
        // Picks the inner placeholder: bannerShimmer for variants 1, 2, 3 and 6, inlineShimmer for
        // 4 and mediumShimmer for 5. Any other variant shows only the outer shimmer.
        with(includeMainAdLayoutBinding.innerBinding) {
                 when(bannerAdVariant){
                     1->{
                         val root = bannerShimmer.root
                         // visible() runs inside the run block that builds the log message.
                         // Because the message is built before Log.d is called, the shimmer is
                         // shown every time this line runs, and removing the log line would leave
                         // the placeholder hidden.
                         Log.d("Tagbanner", run { root.visible(); "${bannerAdVariant}: shimmerBannerAdaptive " })
                     }
                     2->{
                         val root = bannerShimmer.root
                         Log.d("Tagbanner", run { root.visible(); "${bannerAdVariant}: nativedshimer.shimmerBannertop" })
                     }
                     3->{
                         val root = bannerShimmer.root
                         Log.d("Tagbanner", run { root.visible(); "${bannerAdVariant}: nativedshimer.shimmerBannerBtm" })
                     }
                     4->{
                         // Variant 4 shows the inline placeholder, although its ad is the primary
                         // LARGE_BANNER view.
                         val root = inlineShimmer.root
                         Log.d("Tagbanner", run { root.visible(); "${bannerAdVariant}: nativedshimer.shimmerBannerInline" })
                     }
                     5->{
                         val root = mediumShimmer.root
                         Log.d("Tagbanner", run { root.visible(); "${bannerAdVariant}: nativedshimer.shimmerBannerMedium " })
                     }
                     6->{
                         val root = bannerShimmer.root
                         Log.d("Tagbanner", run { root.visible(); "${bannerAdVariant}: nativedshimer.shimmerBannerMedium " })
                     }
                 }
        }
        bannerAdFrame.visibility = View.VISIBLE
        // The when yields an AdView only when the slot's ad has already loaded. Every other path
        // calls showBannerAd and returns. Any exception here abandons the call with the shimmer
        // still showing.
        val adViewParent:AdView?= try {
        when (bannerAdVariant) {
            2 -> {
                // Not started: loadAllBannerAdsRView raises the started flag before returning, so
                // showBannerAd then sees the in-flight state (started true, loaded false) and
                // schedules a retry.
                if (!topIsConfirmedToBeLoaded && adIsLoadingTop.value == false) {
                    loadAllBannerAdsRView(bannerAdVariant, context, includeMainAdLayoutBinding)
                    showBannerAd(bannerAdVariant, context, includeMainAdLayoutBinding)
                    return
                }
                // Started but not loaded: no second request is made; showBannerAd chooses between
                // retrying and giving up.
                if (adIsLoadingTop.value == false) {
                    showBannerAd(bannerAdVariant, context, includeMainAdLayoutBinding)
                    return
                }
                // Loaded: a view can have only one parent, so the cached AdView is detached from
                // any earlier screen's container before being added here.
                if (adViewTop?.parent != null) {
                    (adViewTop?.parent as? ViewGroup)?.removeView(adViewTop)
                }

                    shimmerBannerAdaptive.gone()
                    // Clears earlier children of the frame so the ad becomes its only child.
                    bannerAdFrame.removeAllViews()

                adViewTop
            }

            // Same three-state handling as variant 2, using the bottom flags and AdView.
            3 -> {
                if (!bottomIsConfirmedToBeLoaded && adIsLoadingBottom.value == false) {
                    loadAllBannerAdsRView(bannerAdVariant, context, includeMainAdLayoutBinding)
                    showBannerAd(bannerAdVariant, context, includeMainAdLayoutBinding)
                    return
                }
                if (adIsLoadingBottom.value == false) {
                    showBannerAd(bannerAdVariant, context, includeMainAdLayoutBinding)
                    return
                }
                if (adViewBottom?.parent != null) {
                    (adViewBottom?.parent as? ViewGroup)?.removeView(adViewBottom)
                }

                    shimmerBannerAdaptive.gone()
                    bannerAdFrame.removeAllViews()

                adViewBottom
            }

            // Variant 5 never yields a view here: every path hands off to showBannerAd, which also
            // covers the loaded case.
            5 -> {
                if (!inlineBannerAdIsLoaded && adIsLoadingInline.value == false) {
                    loadAllBannerAdsRView(bannerAdVariant, context, includeMainAdLayoutBinding)
                    showBannerAd(bannerAdVariant, context, includeMainAdLayoutBinding)
                    return
                }
                if (adIsLoadingInline.value == false) {
                    showBannerAd(bannerAdVariant, context, includeMainAdLayoutBinding)
                    return
                }
                // This variant is always attached through showBannerAd
                showBannerAd(bannerAdVariant, context, includeMainAdLayoutBinding)
                return
            }

            // Variant 6 shares the inline flags and AdView with variant 5, so a load started by
            // either slot satisfies both.
            6 -> {
                if (!inlineBannerAdIsLoaded && adIsLoadingInline.value == false) {
                    loadAllBannerAdsRView(bannerAdVariant, context, includeMainAdLayoutBinding)
                    showBannerAd(bannerAdVariant, context, includeMainAdLayoutBinding)
                    return
                }
                if (adIsLoadingInline.value == false) {
                    showBannerAd(bannerAdVariant, context, includeMainAdLayoutBinding)
                    return
                }
                if (adViewInline?.parent != null) {
                    (adViewInline?.parent as? ViewGroup)?.removeView(adViewInline)
                }

                    shimmerBannerAdaptive.gone()
                    bannerAdFrame.removeAllViews()

                adViewInline
            }

            else -> {
                // Variants 1, 4 and any other value use the primary state. For values outside 1 to
                // 6, loadAllBannerAdsRView requests nothing, so showBannerAd attaches whatever
                // adViewPrimary already holds.
                if (!primaryIsConfirmedToBeLoaded && adIsLoadingPrimary.value == false) {
                    loadAllBannerAdsRView(bannerAdVariant, context, includeMainAdLayoutBinding)
                    showBannerAd(bannerAdVariant, context, includeMainAdLayoutBinding)
                    return
                }
                if (adIsLoadingPrimary.value == false) {
                    showBannerAd(bannerAdVariant, context, includeMainAdLayoutBinding)
                    return
                }
                if (adViewPrimary?.parent != null) {
                    (adViewPrimary?.parent as? ViewGroup)?.removeView(adViewPrimary)
                }

                    shimmerBannerAdaptive.gone()
                    bannerAdFrame.removeAllViews()

                adViewPrimary
            }
        }
        } catch (e: Exception) {
            // Any failure while choosing the view abandons the call without attaching anything.
            return
        }

        try{
            // Exceptions from addView are swallowed, so a failed attach simply leaves the frame
            // without an ad.
            bannerAdFrame.addView(adViewParent)
        }catch (e:Exception){
        }
    }

    /**
     * Builds the AdView and AdRequest for one slot and starts loading it. It styles the binding's
     * contentRoot border first. A slot whose started flag is already up returns without a new
     * request. Callers can pass a null binding; the inline slots then skip sizing.
     */
    fun loadAllBannerAdsRView(slot: Int, context: Context, includeMainAdLayoutBinding: LayoutNativeAdBinding?) {
        Log.d(
            TAG,
            "loadFunctionForAllBannerAdVariantsRView. $context ${includeMainAdLayoutBinding} ${slot} ${AppConfig.appVersion}"
        )

        // The container is shown before the slot-0 and ads-off check, so those early returns still
        // leave it visible.
        includeMainAdLayoutBinding?.bannerAdContainer?.let { it.visible() }
        if (slot == 0 || AppFlags.adsDisabled) return
        try{
            // mutate() gives this view its own drawable state, so the colour and stroke changes
            // don't reach other users of the same drawable resource.
            val boxDrawable = ContextCompat.getDrawable(context, R.drawable.box_border)?.mutate()

            // Cast to GradientDrawable
            val gradientDrawable = boxDrawable as? GradientDrawable

            // Apply modifications
            gradientDrawable?.apply {
                setColor(Color.TRANSPARENT) // Remove fill color

                // The corner radius, in pixels, is taken as it stands from AppConfig.retryDelay.
                cornerRadius = AppConfig.retryDelay.toFloat() // Rounded corners

                // Parse captionText color
                val strokeColor = Color.parseColor(AppConfig.captionText)

                // Stroke width in pixels comes from AppConfig.loopCount.
                setStroke(AppConfig.loopCount, strokeColor) // Border width & color

                // Apply to a view
                includeMainAdLayoutBinding?.contentRoot?.background = this
            }
        }catch (_:Exception){

        }

        // adView is set only by slots 1 to 4, for the shared loadAd at the end. adRequest is a val
        // assigned exactly once in each of those branches; slots 5 and 6 load and return on their
        // own.
        var adView: AdView?=null
        val adRequest: AdRequest?
            when (slot) {
                1 -> {
                    // The flag is raised before the AdView is built, so a second call made while
                    // this request is pending also returns here. Slot 4 shares this flag, so it
                    // returns here too.
                    if (primaryIsConfirmedToBeLoaded) return
                    primaryIsConfirmedToBeLoaded = true
                    adViewPrimary = AdView(context)
                    with(adViewPrimary) {
                        // The property is a mutable var, so the compiler cannot smart-cast it;
                        // this elvis narrows `this` to non-null for the block.
                        this ?: return
                        // The ad unit id comes from AppConfig.regionCode, or from the test string
                        // resource when that is empty.
                        this.adUnitId = AppConfig.regionCode.ifEmpty {
                            context.getString(R.string.TESTAdmobBANNER)
                        }
                        adRequest = AdRequest.Builder().build()
                        // Anchored adaptive size for the current screen width; see
                        // getAdaptiveBannerSize.
                        this.adSize = getAdaptiveBannerSize(context)
                        this.adListener = object : AdListener() {
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                adIsLoadingPrimary.value = true
                                Log.d(TAG, "onAdLoaded: adaptive Adaptive Banner")
                            }

                            override fun onAdFailedToLoad(error: LoadAdError) {
                                super.onAdFailedToLoad(error)
                                // Clearing the flag lets the next mainCallForAllBannerAdRView
                                // start a new request, which replaces the failed AdView in
                                // adViewPrimary.
                                primaryIsConfirmedToBeLoaded = false

                                Log.d(TAG, "onAdFailedToLoad: adaptive Adaptive Banner ${error.message}")
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                Log.d(TAG, "onAdClicked: adaptive Adaptive Banner")
                            }

                            override fun onAdOpened() {
                                super.onAdOpened()
                                Log.d(TAG, "onAdOpened: adaptive Adaptive Banner")
                            }

                            override fun onAdClosed() {
                                super.onAdClosed()
                                Log.d(TAG, "onAdClosed: adaptive Adaptive Banner")
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                                Log.d(TAG, "onAdImpression: adaptive Adaptive Banner")

                            }


                        }


                    }
                    adView = adViewPrimary
                }
                // Top collapsible slot; its ad unit id comes from AppConfig.deviceId, with the
                // test resource as fallback.
                2 -> {
                    if (topIsConfirmedToBeLoaded) return
                    topIsConfirmedToBeLoaded = true
                    adViewTop = AdView(context)
                    with(adViewTop) {
                        this ?: return
                        this.adUnitId = AppConfig.deviceId.ifEmpty {
                            context.getString(R.string.TESTadmobBannerTOP)
                        }

                        this.adSize = getAdaptiveBannerSize(context)
                        // The "collapsible" network extra, passed through AdMobAdapter, asks AdMob
                        // for a collapsible banner anchored at the top edge.
                        val extras = Bundle().apply {
                            putString("collapsible", "top")
                        }
                        adRequest =
                            AdRequest.Builder().addNetworkExtrasBundle(
                                AdMobAdapter::class.java,
                                extras
                            ).build()
                        adViewTop?.adListener = object : AdListener() {
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                adIsLoadingTop.value = true
                                Log.d(TAG, "onAdLoaded: adaptive Collapsible TOP ")
                            }

                            override fun onAdFailedToLoad(error: LoadAdError) {
                                super.onAdFailedToLoad(error)
                                // Clearing the started flag on failure lets a later call request
                                // again. It also makes showBannerAd stop retrying and attach the
                                // failed view.
                                topIsConfirmedToBeLoaded = false
                                Log.d(
                                    TAG,
                                    "onAdFailedToLoad: adaptive Collapsible TOP ${error.message}"
                                )
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                            }

                            override fun onAdOpened() {
                                super.onAdOpened()
                            }

                            override fun onAdClosed() {
                                super.onAdClosed()
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                            }


                        }

                    }
                    adView = adViewTop
                }
                // Bottom collapsible slot; its ad unit id comes from AppConfig.appVersion, with
                // the test resource as fallback.
                3 -> {
                    if (bottomIsConfirmedToBeLoaded) return
                    bottomIsConfirmedToBeLoaded = true
                    adViewBottom = AdView(context)
                    with(adViewBottom) {
                        this ?: return
                        this.adUnitId = AppConfig.appVersion.ifEmpty {
                            context.getString(R.string.TESTadmobBannerBTM)
                        }
                        this.adSize = getAdaptiveBannerSize(context)
                        val extras = Bundle().apply {
                            // The same collapsible extra as slot 2, anchored at the bottom
                            // instead.
                            putString("collapsible", "bottom")
                        }
                        adRequest =
                            AdRequest.Builder().addNetworkExtrasBundle(
                                AdMobAdapter::class.java,
                                extras
                            ).build()
                        this.adListener = object : AdListener() {
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                adIsLoadingBottom.value = true
                                Log.d(TAG, "onAdLoaded: Adaptive Collapsible BTM")
                            }

                            override fun onAdFailedToLoad(error: LoadAdError) {
                                super.onAdFailedToLoad(error)
                                bottomIsConfirmedToBeLoaded = false
                                Log.d(
                                    TAG,
                                    "onAdFailedToLoad: Adaptive Collapsible BTM ${error.message}"
                                )
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                Log.d(TAG, "onAdClicked: Adaptive Collapsible BTM")

                            }

                            override fun onAdOpened() {
                                super.onAdOpened()
                                Log.d(TAG, "onAdOpened: Adaptive Collapsible BTM")

                            }

                            override fun onAdClosed() {
                                super.onAdClosed()
                                Log.d(TAG, "onAdClosed: Adaptive Collapsible BTM")

                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                                Log.d(TAG, "onAdImpression: Adaptive Collapsible BTM")

                            }


                        }

                    }
                    adView = adViewBottom
                }
                // Shares the primary flag and AdView with slot 1 but uses the fixed LARGE_BANNER
                // size. If slot 1 started first, this returns at once and variant 4 shows the
                // adaptive banner; the reverse holds too.
                4 -> {
                    if (primaryIsConfirmedToBeLoaded) return
                    primaryIsConfirmedToBeLoaded = true
                    adViewPrimary = AdView(context)
                    with(adViewPrimary) {
                        this ?: return
                        this.adUnitId = AppConfig.regionCode.ifEmpty {
                            context.getString(R.string.TESTAdmobBANNER)
                        }
                        adRequest = AdRequest.Builder().build()
                        this.adSize = AdSize.LARGE_BANNER
                        this.adListener = object : AdListener() {
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                adIsLoadingPrimary.value = true
                                Log.d(TAG, "onAdLoaded: Adaptive normal Banner")
                            }

                            override fun onAdFailedToLoad(error: LoadAdError) {
                                super.onAdFailedToLoad(error)
                                primaryIsConfirmedToBeLoaded = false
                                Log.d(TAG, "onAdFailedToLoad: Adaptive normal Banner ")
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                Log.d(TAG, "onAdClicked: Adaptive normal Banner ")
                            }

                            override fun onAdOpened() {
                                super.onAdOpened()
                                Log.d(TAG, "onAdOpened: Adaptive normal Banner ")
                            }

                            override fun onAdClosed() {
                                super.onAdClosed()
                                Log.d(TAG, "onAdClosed: Adaptive normal Banner ")
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                                Log.d(TAG, "onAdImpression: Adaptive normal Banner ")
                            }


                        }


                    }
                    adView = adViewPrimary
                }
                // Inline slot: the local adRequest shadows the outer one, and loadAd is called
                // inside the branch, which then returns before the shared loadAd at the end.
                5 -> {
                    if (inlineBannerAdIsLoaded) return
                    inlineBannerAdIsLoaded = true
                    adViewInline = AdView(context)
                    with(adViewInline) {
                        this ?: return
                        adUnitId = AppConfig.bundleId.ifEmpty {
                            context.getString(R.string.TESTinlineBANNER)
                        }
                            val adRequest = AdRequest.Builder().build()

                        // The size is set only when a binding is passed. Width and maximum height,
                        // both in dp, come as they stand from AppConfig.windowWidth and
                        // AppConfig.viewDuration.
                        if (includeMainAdLayoutBinding != null) {
                            adViewInline?.adSize = AdSize.getInlineAdaptiveBannerAdSize(
                                AppConfig.windowWidth, AppConfig.viewDuration
                            )

                        }

                        try{
                            adViewInline?.loadAd(adRequest)
                        }catch (_:Exception){

                        }

                        // The listener is assigned after loadAd has already been called on this
                        // AdView.
                        adViewInline?.adListener = object :
                            AdListener() {
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                adIsLoadingInline.value = true
                                Log.d(TAG, "onAdLoaded: loadAllAtOnceRView inline Banner AD")
                            }


                            override fun onAdFailedToLoad(error: LoadAdError) {
                                super.onAdFailedToLoad(error)
                                // Clears the shared inline flag, so either slot 5 or slot 6 can
                                // start the next request.
                                inlineBannerAdIsLoaded = false
                                Log.d(
                                    TAG,
                                    "onAdFailedToLoad: loadAllAtOnceRView inline Banner AD  code: ${error.code} msg: ${error.message} domain: ${error.domain} cause: ${error.cause}"
                                )
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                                Log.d(TAG, "onAdImpression: loadAllAtOnceRView inline Banner AD")
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                Log.d(TAG, "onAdClicked: loadAllAtOnceRView inline Banner AD")
                            }

                            override fun onAdClosed() {
                                super.onAdClosed()
                                Log.d(TAG, "onAdClosed: loadAllAtOnceRView inline Banner AD")
                            }

                            override fun onAdOpened() {
                                super.onAdOpened()
                                Log.d(TAG, "onAdOpened: loadAllAtOnceRView inline Banner AD")
                            }
                        }

                    }

                    return

                }
                // Same as slot 5, except the width is measured from the container.
                6 -> {
                    if (inlineBannerAdIsLoaded) return
                    inlineBannerAdIsLoaded = true
                    adViewInline = AdView(context)
                    with(adViewInline) {
                        this ?: return
                        adUnitId = AppConfig.bundleId.ifEmpty {
                            context.getString(R.string.TESTinlineBANNER)
                        }
                        val adRequest = AdRequest.Builder().build()

                        if (includeMainAdLayoutBinding != null) {
                            val bannerAdContainer = includeMainAdLayoutBinding.bannerAdContainer
                            val displayMetrics = context.resources.displayMetrics
                            // Width in dp is the container's pixel width, or the screen width if
                            // the container is not laid out yet, divided by density and truncated.
                            // Example: width 0 with widthPixels 1080 and density 2.75 gives 392.7,
                            // so 392 dp; a 990 px container gives 360 dp. The maximum height is
                            // AppConfig.xpValue.
                            adViewInline?.adSize =
                                AdSize.getInlineAdaptiveBannerAdSize(
                                    ((bannerAdContainer.width.takeIf { it > 0 } ?: displayMetrics.widthPixels) / displayMetrics.density).toInt(),
                                    AppConfig.xpValue
                                )

                        }
                        try{
                            adViewInline?.loadAd(adRequest)
                        }catch (_: Exception){

                        }


                        adViewInline?.adListener = object :
                            AdListener() {
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                adIsLoadingInline.value = true
                                Log.d(TAG, "onAdLoaded: loadAllAtOnceRView inline Banner AD")
                            }


                            override fun onAdFailedToLoad(error: LoadAdError) {
                                super.onAdFailedToLoad(error)
                                inlineBannerAdIsLoaded = false
                                Log.d(
                                    TAG,
                                    "onAdFailedToLoad: loadAllAtOnceRView inline Banner AD  code: ${error.code} msg: ${error.message} domain: ${error.domain} cause: ${error.cause}"
                                )
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                                Log.d(TAG, "onAdImpression: loadAllAtOnceRView inline Banner AD")
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                Log.d(TAG, "onAdClicked: loadAllAtOnceRView inline Banner AD")
                            }

                            override fun onAdClosed() {
                                super.onAdClosed()
                                Log.d(TAG, "onAdClosed: loadAllAtOnceRView inline Banner AD")
                            }

                            override fun onAdOpened() {
                                super.onAdOpened()
                                Log.d(TAG, "onAdOpened: loadAllAtOnceRView inline Banner AD")
                            }
                        }

                    }
                    return
                }

                else ->return
            }


        try {
            // Only slots 1 to 4 reach this line, and each has assigned adRequest. If loadAd
            // throws, the started flag stays true and no callback fires, so the slot stays in the
            // in-flight state.
            adView?.loadAd(adRequest!!)
        } catch (_: Exception) {

        }

    }



    /**
     * Attaches the slot's cached AdView to binding.bannerAdContainer. If the slot's request is in
     * flight (started but not loaded), it launches a retry coroutine instead. Every attach path
     * first cancels the retry and resets the counter.
     */
    fun showBannerAd(slot: Int, context: Context, binding: LayoutNativeAdBinding) {
        Log.d(TAG, "showBannerAd: $binding $context $slot")
        // The when yields the container and the AdView to attach; every retry or give-up path
        // returns early, before the addView at the end.
        val target: Pair<ViewGroup, AdView?> = binding.let {
            val dock = binding.bannerAdContainer
            when (slot) {
                2 -> {
                    // In flight: started but onAdLoaded not yet seen.
                    if ( (topIsConfirmedToBeLoaded && adIsLoadingTop.value == false)) {
                        try {
                            // Cap on retries. At 89 a coroutine can still be launched; at 90 the
                            // counter resets and the call gives up.
                            if (reAttemptsToShowBannerAd < 90) {
                                // Only one retry job runs at a time for all slots, so a pending
                                // retry for another slot also blocks this one.
                                if (retryJob?.isActive == true) {
                                    Log.d(TAG, "Ad is already retrying to load.")
                                    return
                                }
                                // Retrying needs an AppCompatActivity context. For any other
                                // context, retryJob becomes null, nothing is launched and nothing
                                // is attached.
                                val activity = context as? AppCompatActivity
                                // A job in lifecycleScope is cancelled when the activity is
                                // destroyed, which ends the retry with it.
                                retryJob = activity?.lifecycleScope?.launch {
                                    RetryTopCollapsibleLoad(binding, context, slot).invoke()
                                }
                                return
                            } else {
                                // Gives up for now: the counter is reset and the job cancelled,
                                // and nothing is attached, so the shimmer stays visible.
                                Log.d(TAG, "adIsLoading. reached max reAttemptsToShowBannerAd: ${reAttemptsToShowBannerAd}. job = $retryJob")
                                reAttemptsToShowBannerAd= 0
                                retryJob?.cancel()
                                return
                            }

                        } catch (e: Exception) {
                            Log.d(TAG, "Exception in showBannerAd in coroutine listener: " + e.message)
                            return
                        }


                    }
                    // Reached when the ad has loaded, or when no request is in flight (never
                    // started or failed). In both cases the retry state is cleared before
                    // attaching whatever adViewTop holds.
                    retryJob?.cancel()
                    retryJob = null
                    reAttemptsToShowBannerAd = 0
                    try {
                        // Detaches the view from any container it sits in, so it can be added to
                        // this one.
                        if (adViewTop?.parent != null) {
                            (adViewTop?.parent as? ViewGroup)?.removeView(adViewTop)
                        }
                        // Hides the shimmer, shows the container and clears it so the ad becomes
                        // its only child.
                        binding.shimerFl.gone()
                        dock.visible()
                        dock.removeAllViews()


                    } catch (e: Exception) {
                        return
                    }
                    dock to adViewTop
                }
                // Same retry-or-attach logic as slot 2, with the bottom flags,
                // RetryBtmCollapsibleLoad and adViewBottom.
                3 -> {
                    if ( (bottomIsConfirmedToBeLoaded && adIsLoadingBottom.value == false )) {
                        try {

                            if (reAttemptsToShowBannerAd < 90) {
                                if (retryJob?.isActive == true) {
                                    Log.d(TAG, "Ad is already retrying to load.")
                                    return
                                }
                                val activity = context as? AppCompatActivity
                                retryJob = activity?.lifecycleScope?.launch {
                                    RetryBtmCollapsibleLoad(binding, context, slot).invoke()
                                }
                                return
                            } else {
                                Log.d(TAG, "adIsLoading. reached max reAttemptsToShowBannerAd: ${reAttemptsToShowBannerAd}. job = $retryJob")
                                reAttemptsToShowBannerAd= 0
                                retryJob?.cancel()
                                return
                            }

                        } catch (e: Exception) {
                            Log.d(TAG, "Exception in showBannerAd in coroutine listener: " + e.message)
                            return
                        }


                    }
                    retryJob?.cancel()
                    retryJob = null
                    reAttemptsToShowBannerAd = 0
                    if (adViewBottom?.parent != null) {
                        (adViewBottom?.parent as? ViewGroup)?.removeView(adViewBottom)
                    }
                    try {
                        binding.shimerFl.gone()
                        dock.visible()
                        dock.removeAllViews()


                    } catch (e: Exception) {
                        return
                    }
                    dock to adViewBottom
                }
                // Retry-or-attach for the inline view; it shares flags and the AdView with slot 6.
                5 -> {
                    if (inlineBannerAdIsLoaded && adIsLoadingInline.value == false) {
                        try {
                            if (reAttemptsToShowBannerAd < 90) {
                                if (retryJob?.isActive == true) {
                                    Log.d(TAG, "Ad is already retrying to load.")
                                    return
                                }
                                val activity = context as? AppCompatActivity
                                retryJob = activity?.lifecycleScope?.launch {
                                    RetryInlineBannerLoad(binding, context, slot).invoke()
                                }
                                return
                            } else {
                                Log.d(TAG, "adIsLoading. reached max reAttemptsToShowBannerAd: ${reAttemptsToShowBannerAd}. job = $retryJob")
                                reAttemptsToShowBannerAd = 0
                                retryJob?.cancel()
                                return
                            }
                        } catch (e: Exception) {
                            Log.d(TAG, "Exception in showBannerAd in coroutine listener: " + e.message)
                            return
                        }
                    }

                    retryJob?.cancel()
                    retryJob = null
                    reAttemptsToShowBannerAd = 0
                    try {

                        if (adViewInline?.parent != null) {
                            (adViewInline?.parent as? ViewGroup)?.removeView(adViewInline)
                        }
                        binding.shimerFl.gone()
                        dock.visible()
                        dock.removeAllViews()


                    } catch (e: Exception) {
                        return
                    }
                    dock to adViewInline
                }
                // Same as slot 5, but the retry launches RetryInlineBannerLoadAlt.
                6 -> {
                    if (inlineBannerAdIsLoaded && adIsLoadingInline.value == false) {
                        try {
                            if (reAttemptsToShowBannerAd < 90) {
                                if (retryJob?.isActive == true) {
                                    Log.d(TAG, "Ad is already retrying to load.")
                                    return
                                }
                                val activity = context as? AppCompatActivity
                                retryJob = activity?.lifecycleScope?.launch {
                                    RetryInlineBannerLoadAlt(binding, context, slot).invoke()
                                }
                                return
                            } else {
                                Log.d(TAG, "adIsLoading. reached max reAttemptsToShowBannerAd: ${reAttemptsToShowBannerAd}. job = $retryJob")
                                reAttemptsToShowBannerAd = 0
                                retryJob?.cancel()
                                return
                            }
                        } catch (e: Exception) {
                            Log.d(TAG, "Exception in showBannerAd in coroutine listener: " + e.message)
                            return
                        }

                    }
                    retryJob?.cancel()
                    retryJob = null
                    reAttemptsToShowBannerAd = 0
                    try {

                        if (adViewInline?.parent != null) {
                            (adViewInline?.parent as? ViewGroup)?.removeView(adViewInline)
                        }
                        binding.shimerFl.gone()
                        dock.visible()
                        dock.removeAllViews()

                    } catch (e: Exception) {
                        return
                    }
                    dock to adViewInline
                }
                else -> {
                    // Primary view for variants 1, 4 and any other value, retried through
                    // BannerRetryCoroutine.
                    if (primaryIsConfirmedToBeLoaded && adIsLoadingPrimary.value == false) {
                        try {

                            if (reAttemptsToShowBannerAd < 90) {

                                if (retryJob?.isActive == true) {
                                    Log.d(TAG, "Ad is already retrying to load.")
                                    return
                                }

                                val activity = context as? AppCompatActivity
                                retryJob = activity?.lifecycleScope?.launch {
                                    BannerRetryCoroutine(
                                        binding,
                                        context,
                                        slot,
                                    ).invoke()
                                }
                                return
                            } else {
                                Log.d(TAG, "adIsLoading. reached max reAttemptsToShowBannerAd: ${reAttemptsToShowBannerAd}. job = $retryJob")
                                reAttemptsToShowBannerAd= 0
                                retryJob?.cancel()
                                return

                            }
                        } catch (e: Exception) {
                            Log.d(TAG, "Exception in showBannerAd in coroutine listener: " + e.message)
                            return
                        }
                    }
                    retryJob?.cancel()
                    retryJob = null
                    reAttemptsToShowBannerAd = 0
                    if (adViewPrimary?.parent != null) {
                        (adViewPrimary?.parent as? ViewGroup)?.removeView(adViewPrimary)
                    }
                    try {
                        binding.shimerFl.gone()
                        dock.visible()
                        dock.removeAllViews()


                    } catch (e: Exception) {
                        return
                    }
                    dock to adViewPrimary
                }
            }
        }
        try {
            // addView exceptions are swallowed, so a missing or still-parented view simply leaves
            // the container empty.
            target.first.addView(target.second)
        } catch (_: Exception) {

        }

    }




    /**
     * Returns an anchored adaptive size for the current orientation, using the full screen width
     * in dp. Example: widthPixels 1080 at density 2.625 gives 411.4, truncated to 411 dp. The
     * width comes from the display, not from the container.
     */
    fun getAdaptiveBannerSize(context: Context): AdSize {
        val displayMetrics = context.resources.displayMetrics
        val widthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp)
    }

}
