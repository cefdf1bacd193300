/*
 * Turns Google Mobile Ads callbacks into updates of shared banner and native ad state, choosing
 * what to update from the eventType the listener was built with. Each of the three callbacks
 * switches on that number: 0 to 4 touch BannerAdHelper, 5 to 10 touch BannerAdManager, and any
 * other value touches NativeAdHelper3. A branch may clear the stored ad view, posts a true or
 * false show state, resets a request flag and bumps an AppConfig counter, so code watching the
 * posted state learns when to show or hide the slot. The listener keeps no state of its own; every
 * effect lands in those shared objects.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

// eventType 0..4: BannerAdHelper banners, 5..10: BannerAdManager banners, anything else: native ad
class AdEventListener(private val eventType: Int) : AdListener() {

    /**
     * On a failed load the branch drops the stored view, posts false so the slot hides, and clears
     * the request flag so a later request can start again; only the BannerAdManager branches 5 to
     * 10 also set fallbackPending to true.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        when (eventType) {
            // Cases 0 and 3 share adViewPrimary, adShowFlag and primaryLoaded, so a failure of
            // either clears the same slot; only the log text differs.
            0 -> {
                //banner default ad
                BannerAdHelper.adViewPrimary = null
                BannerAdHelper.adShowFlag.postValue(false)
                BannerAdHelper.primaryLoaded = false

                Log.d(BannerAdHelper.logTag, "onAdFailedToLoad: $error")
            }
            //shrinkableBannerAd
            1 -> {
                BannerAdHelper.adViewTop = null
                BannerAdHelper.topLoadState.postValue(false)
                BannerAdHelper.topLoaded = false
            }
            2 -> {
                BannerAdHelper.adViewBottom = null
                BannerAdHelper.bottomLoadState.postValue(false)
                BannerAdHelper.bottomLoaded = false
            }
            3 -> {
                BannerAdHelper.adViewPrimary = null
                BannerAdHelper.adShowFlag.postValue(false)
                BannerAdHelper.primaryLoaded = false
                Log.d(BannerAdHelper.logTag, "LargeBanner onAdFailedToLoad")

            }
            4 -> {
                BannerAdHelper.adViewInline = null
                BannerAdHelper.inlineLoadState.postValue(false)
                BannerAdHelper.inlineLoaded = false
            }
            // Cases 5 and 8 both clear adViewAdaptive and the shared BannerAdManager.adShowFlag,
            // so a failure of either hides the same adaptive slot.
            5 -> {
                BannerAdManager.adViewAdaptive = null
                BannerAdManager.adShowFlag.postValue(false)
                BannerAdManager.adaptiveRequested = false
                BannerAdManager.fallbackPending = true
                Log.d("banner_splash_Ad", "onAdFailedToLoad: $error")
            }
            6 -> {
                BannerAdManager.adViewTop = null
                BannerAdManager.topLoadState.postValue(false)
                BannerAdManager.topRequested = false
                BannerAdManager.fallbackPending = true
            }
            7 -> {
                BannerAdManager.adViewBottom = null
                BannerAdManager.bottomLoadState.postValue(false)
                BannerAdManager.bottomRequested = false
                BannerAdManager.fallbackPending = true
            }
            8 -> {
                BannerAdManager.adViewAdaptive = null
                BannerAdManager.adShowFlag.postValue(false)
                BannerAdManager.adaptiveRequested = false
                BannerAdManager.fallbackPending = true
                Log.d("banner_splash_Ad", "LargeBanner onAdFailedToLoad")

            }
            // Event types 9 and 10 are handled identically and both report through adLoadState32.
            9, 10 -> {
                BannerAdManager.adViewInline = null
                BannerAdManager.adLoadState32.postValue(false)
                BannerAdManager.inlineRequested = false
                BannerAdManager.fallbackPending = true
            }
            else -> {
                // Every eventType outside 0 to 10 lands here, so after a native failure adLoading
                // reads false and loadFailed reads true.
                Log.d("native_Splash_Ad", "onAdFailedToLoad: ${error.message}")
                NativeAdHelper3.nativeAd = null
                NativeAdHelper3.adShowFlag.postValue(false)
                NativeAdHelper3.adLoading = false
                NativeAdHelper3.loadFailed = true

            }
        }
    }

    /**
     * An impression posts false, clears the loaded or requested flag, increments an AppConfig
     * counter and then nulls the stored view; each eventType has its own counter except 9 and 10,
     * which share viewMax. Branches 5 to 10 also set BannerAdManager.isLoading to true. For
     * example, eventType 2 posts false to bottomLoadState, sets bottomLoaded to false, raises
     * deviceMax from n to n+1 and sets adViewBottom to null.
     */
    override fun onAdImpression() {
        when (eventType) {
            //banner default ad
            0 -> {
                BannerAdHelper.adShowFlag.postValue(false)
                BannerAdHelper.primaryLoaded = false
                // The counter is raised before the log line, so the logged number already includes
                // this impression.
                AppConfig.anchorMax++
                Log.d(BannerAdHelper.logTag, "normalBanner onAdImpression: ${AppConfig.anchorMax}")
                BannerAdHelper.adViewPrimary = null
            }
            //shrinkableBannerAd
            1 -> {
                BannerAdHelper.topLoadState.postValue(false)
                BannerAdHelper.topLoaded = false
                AppConfig.scoreOffset++
                Log.d(BannerAdHelper.logTag, "TopCollapsible onAdImpression: ${AppConfig.scoreOffset}")
                BannerAdHelper.adViewTop = null
            }
            2 -> {
                BannerAdHelper.bottomLoadState.postValue(false)
                BannerAdHelper.bottomLoaded = false
                AppConfig.deviceMax++
                Log.d(BannerAdHelper.logTag, "BtmCollapsible onAdImpression: ${AppConfig.deviceMax}")
                BannerAdHelper.adViewBottom = null
            }
            3 -> {
                BannerAdHelper.adShowFlag.postValue(false)
                BannerAdHelper.primaryLoaded = false
                AppConfig.pauseMax++
                Log.d(BannerAdHelper.logTag, "LargeBanner onAdImpression: ${AppConfig.pauseMax}")
                BannerAdHelper.adViewPrimary = null
            }
            4 -> {
                BannerAdHelper.inlineLoadState.postValue(false)
                BannerAdHelper.inlineLoaded = false
                AppConfig.themeMax++
                Log.d(BannerAdHelper.logTag, "Inline Banner onAdImpression: ${AppConfig.themeMax}")
                BannerAdHelper.adViewInline = null
            }
            5 -> {
                BannerAdManager.adShowFlag.postValue(false)
                BannerAdManager.adaptiveRequested = false
                AppConfig.bufferMax++
                Log.d("banner_splash_Ad", "normalBanner onAdImpression: ${AppConfig.bufferMax}")
                BannerAdManager.adViewAdaptive = null
                BannerAdManager.isLoading = true
            }
            6 -> {
                BannerAdManager.topLoadState.postValue(false)
                BannerAdManager.topRequested = false
                AppConfig.popupMax++
                Log.d("banner_splash_Ad", "TopCollapsible onAdImpression: ${AppConfig.popupMax}")
                BannerAdManager.adViewTop = null
                BannerAdManager.isLoading = true
            }
            7 -> {
                BannerAdManager.bottomLoadState.postValue(false)
                BannerAdManager.bottomRequested = false
                AppConfig.rowMax++
                Log.d("banner_splash_Ad", "BtmCollapsible onAdImpression: ${AppConfig.rowMax}")
                BannerAdManager.adViewBottom = null
                BannerAdManager.isLoading = true
            }
            8 -> {
                BannerAdManager.adShowFlag.postValue(false)
                BannerAdManager.adaptiveRequested = false
                AppConfig.tabMax++
                Log.d("banner_splash_Ad", "LargeBanner onAdImpression: ${AppConfig.tabMax}")
                BannerAdManager.adViewAdaptive = null
                BannerAdManager.isLoading = true
            }
            9, 10 -> {
                BannerAdManager.adLoadState32.postValue(false)
                BannerAdManager.inlineRequested = false
                AppConfig.viewMax++
                Log.d("banner_splash_Ad", "Inline Banner onAdImpression: ${AppConfig.viewMax}")
                BannerAdManager.adViewInline = null

                BannerAdManager.isLoading = true
            }
            else -> {
                // For native ads the base AdListener method runs first; the stored nativeAd is
                // then dropped, adLoaded set true, adLoading cleared and the impression counted in
                // pendingOffset.
                super.onAdImpression()
                NativeAdHelper3.nativeAd = null
                NativeAdHelper3.adShowFlag.postValue(false)
                NativeAdHelper3.adLoading = false
                NativeAdHelper3.adLoaded = true
                AppConfig.pendingOffset++
                Log.d("native_Splash_Ad", "Native onAdImpression: ${AppConfig.pendingOffset}")
            }
        }
    }

    /**
     * A successful load posts true so observers can show the slot and counts the load in a counter
     * separate from the impression one. The loaded or requested flag is set to false here as on
     * failure and impression, so after any of the three callbacks that flag reads false for
     * banners, as adLoading does for native ads.
     */
    override fun onAdLoaded() {
        when (eventType) {
            // Unlike the impression path, loading leaves the stored view untouched, so the freshly
            // loaded view stays referenced.
            0 -> {
                AppConfig.selectedOffset++
                Log.d(BannerAdHelper.logTag, "normalBanner onAdLoaded: ${AppConfig.selectedOffset}")
                BannerAdHelper.adShowFlag.postValue(true)
                BannerAdHelper.primaryLoaded = false
            }
            //shrinkableBannerAd
            1 -> {
                AppConfig.tickMax++
                Log.d(BannerAdHelper.logTag, "TopCollapsible onAdLoaded: ${AppConfig.tickMax}")
                BannerAdHelper.topLoadState.postValue(true)
                BannerAdHelper.topLoaded = false
            }
            2 -> {
                AppConfig.sessionMax++
                Log.d(BannerAdHelper.logTag, "BtmCollapsible onAdLoaded: ${AppConfig.sessionMax}")
                BannerAdHelper.bottomLoadState.postValue(true)
                BannerAdHelper.bottomLoaded = false
            }
            3 -> {
                AppConfig.launchMax++
                Log.d(BannerAdHelper.logTag, "LargeBanner onAdLoaded: ${AppConfig.launchMax}")
                BannerAdHelper.adShowFlag.postValue(true)
                BannerAdHelper.primaryLoaded = false
            }
            4 -> {
                AppConfig.cacheMax++
                Log.d(BannerAdHelper.logTag, "Inline Banner onAdLoaded: ${AppConfig.cacheMax}")
                BannerAdHelper.inlineLoadState.postValue(true)
                BannerAdHelper.inlineLoaded = false
            }
            5 -> {
                AppConfig.badgeMax++

                Log.d("banner_splash_Ad", "normalBanner onAdLoaded: ${AppConfig.badgeMax}")
                BannerAdManager.adShowFlag.postValue(true)
                BannerAdManager.adaptiveRequested = false
            }
            6 -> {
                AppConfig.overlayMax++

                Log.d(
                    "banner_splash_Ad",
                    "TopCollapsible onAdLoaded: ${AppConfig.overlayMax}. isCollapsible: ${BannerAdManager.adViewTop}"
                )
                BannerAdManager.topLoadState.postValue(true)
                BannerAdManager.topRequested = false
            }

            7 -> {
                AppConfig.qualityMax++

                Log.d(
                    "banner_splash_Ad",
                    "BtmCollapsible onAdLoaded: ${AppConfig.qualityMax}. isCollapsible: ${BannerAdManager.adViewBottom}"
                )
                BannerAdManager.bottomLoadState.postValue(true)
                BannerAdManager.bottomRequested = false
            }

            8 -> {
                AppConfig.sliderMax++

                Log.d("banner_splash_Ad", "LargeBanner onAdLoaded: ${AppConfig.sliderMax}")
                BannerAdManager.adShowFlag.postValue(true)
                BannerAdManager.adaptiveRequested = false
            }

            9, 10 -> {
                AppConfig.uiMax++
                Log.d("banner_splash_Ad", "Inline Banner onAdLoaded: ${AppConfig.uiMax}")
                BannerAdManager.adLoadState32.postValue(true)
                BannerAdManager.inlineRequested = false
            }

            else -> {
                // The native load path posts true and clears adLoading but leaves nativeAd,
                // loadFailed and adLoaded unchanged.
                super.onAdLoaded()
                AppConfig.gridOffset++

                Log.d("native_Splash_Ad", "Native onAdLoaded: ${AppConfig.gridOffset}")
                NativeAdHelper3.adShowFlag.postValue(true)
                NativeAdHelper3.adLoading = false
            }
        }
    }
}
