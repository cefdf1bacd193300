/*
 * Turns the load, failure and impression callbacks of a Google Mobile Ads banner into shared state
 * in BannerAds and AppConfig. The type fixed at construction decides which BannerAds flag, loaded
 * field and banner view are touched: 0 and 3 share the adaptive set, 1 uses the top set, 2 the
 * bottom set, and 4 and any other value the inline set. A load posts true to the flag, which is
 * what an AdLoadObserver waits for before it displays anything. An impression or a failure posts
 * false and clears the stored view. On a failure while AppConfig.tabIndex is 1 for a
 * non-collapsible slot, a native ad is requested instead.
 */
package app.ads

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.databinding.NativeAdLayoutBinding
import app.common.AdLogger
import com.galrito.mediaplayer.utils.gone
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * binding and adSize are nullable and matter only on load failure, where a null adSize skips the
 * native fallback.
 */
class BannerAdListener2(
    private val isCollapsible: Boolean,
    private val binding: NativeAdLayoutBinding?,
    private val adSize: FrameLayout?,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val slot: Int,
    private val type: Int
) : AdListener() {

    /**
     * Each branch increments an AppConfig counter and logs it, then posts true on its flag. Types
     * 4 and above share cacheMax. postValue hands the value to the main thread, so observers run
     * after this callback returns. For example, type 1 with tickMax at 2 raises it to 3 and logs
     * "TopCollapsible onAdLoaded: 3".
     */
    override fun onAdLoaded() {
        when (type) {
            0 -> {
                   AppConfig.selectedOffset++
                    AdLogger.logLoad(AppConfig.selectedOffset,"normalBanner onAdLoaded: ", BannerAds.logTag)
                    BannerAds.adaptiveFlag.postValue(true)
                    // The loaded field is reset to false even on success. Every callback in this
                    // class leaves its loaded field false.
                    BannerAds.adaptiveLoaded = false
            }
            1 -> {
                   AppConfig.tickMax++
                    Log.d(BannerAds.logTag, "TopCollapsible onAdLoaded: ${AppConfig.tickMax}. isCollapsible: ${BannerAds.topBannerView}")
                    BannerAds.topFlag.postValue(true)
                    BannerAds.topLoaded = false
            }
            2 -> {
                AppConfig.sessionMax++
                Log.d(BannerAds.logTag, "BtmCollapsible onAdLoaded: ${AppConfig.sessionMax}. isCollapsible: ${BannerAds.bottomBannerView}")
                BannerAds.bottomFlag.postValue(true)
                BannerAds.bottomLoaded = false
            }
            // Type 3 posts to the same adaptiveFlag as type 0, so a large banner and a normal
            // banner wake the same observers.
            3 -> {
                AppConfig.launchMax++
                AdLogger.logLoad(AppConfig.launchMax,"LargeBanner onAdLoaded: ", BannerAds.logTag)
                BannerAds.adaptiveFlag.postValue(true)
                BannerAds.adaptiveLoaded = false
            }

            4 -> {
                AppConfig.cacheMax++
                AdLogger.logLoad(AppConfig.cacheMax,"Inline Banner onAdLoaded: ", BannerAds.logTag)
                BannerAds.inlineFlag.postValue(true)
                BannerAds.inlineLoaded = false
            }
            else -> {
                // Any type other than 0 to 4 behaves exactly like type 4.
                AppConfig.cacheMax++
                AdLogger.logLoad(AppConfig.cacheMax,"Inline Banner onAdLoaded: ", BannerAds.logTag)
                BannerAds.inlineFlag.postValue(true)
                BannerAds.inlineLoaded = false
            }
        }
    }

    /**
     * Every failure branch first drops the stored view, posts false and resets the loaded field,
     * so a waiting AdLoadObserver receives false and shows nothing. Only type 0 logs the error
     * itself, and type 3 logs a fixed message.
     */
    override fun onAdFailedToLoad(p0: LoadAdError) {
        when (type) {
            0 -> {
                BannerAds.adaptiveBannerView = null
                BannerAds.adaptiveFlag.postValue(false)
                BannerAds.adaptiveLoaded = false
                Log.d(BannerAds.logTag, "onAdFailedToLoad: $p0")
                // Fall back to a native ad in the same slot
                if (AppConfig.tabIndex == 1 && !isCollapsible) {
                    // With a null binding the shimmer call is skipped, but the native ad can still
                    // be requested with that null binding.
                    binding?.shimmerFrame?.gone()
                    if (adSize != null) {
                        NativeAdHelper.loadedAd
                        // adSizeMap is looked up by slot, and !! throws NullPointerException if
                        // there is no entry for that slot. The true passed last is the
                        // isCollapsible argument, even though this branch runs only when the
                        // listener's own isCollapsible is false.
                        NativeAdHelper.showNativeAd(BannerAds.adSizeMap[slot]!!,context, lifecycleOwner, binding,true)
                    }
                }
            }
            1 -> {
                BannerAds.topBannerView = null
                BannerAds.topFlag.postValue(false)
                BannerAds.topLoaded = false
                if (AppConfig.tabIndex == 1 && !isCollapsible) {
                    binding?.shimmerFrame?.gone()
                    if (adSize != null) {
                        NativeAdHelper.loadedAd
                        NativeAdHelper.showNativeAd(BannerAds.adSizeMap[slot]!!,context, lifecycleOwner, binding,true)
                    }
                }
            }
            2 -> {
                BannerAds.bottomBannerView = null
                BannerAds.bottomFlag.postValue(false)
                BannerAds.bottomLoaded = false
                if (AppConfig.tabIndex == 1 && !isCollapsible) {
                    binding?.shimmerFrame?.gone()
                    if (adSize != null) {
                        NativeAdHelper.loadedAd
                        NativeAdHelper.showNativeAd(BannerAds.adSizeMap[slot]!!,context, lifecycleOwner, binding,true)
                    }
                }
            }
            3 -> {
                BannerAds.adaptiveBannerView = null
                BannerAds.adaptiveFlag.postValue(false)
                BannerAds.adaptiveLoaded = false
                Log.d(BannerAds.logTag, "LargeBanner onAdFailedToLoad")
                if (AppConfig.tabIndex == 1 && !isCollapsible) {
                    binding?.shimmerFrame?.gone()
                    if (adSize != null) {
                        NativeAdHelper.loadedAd
                        NativeAdHelper.showNativeAd(BannerAds.adSizeMap[slot]!!,context, lifecycleOwner, binding,true)
                    }
                }
            }
            4 -> {
                BannerAds.inlineBannerView = null
                BannerAds.inlineFlag.postValue(false)
                BannerAds.inlineLoaded = false
                if (AppConfig.tabIndex == 1 && !isCollapsible) {
                    binding?.shimmerFrame?.gone()
                    if (adSize != null) {
                        NativeAdHelper.loadedAd
                        NativeAdHelper.showNativeAd(BannerAds.adSizeMap[slot]!!,context, lifecycleOwner, binding,true)
                    }
                }
            }
            else -> {
                BannerAds.inlineBannerView = null
                BannerAds.inlineFlag.postValue(false)
                BannerAds.inlineLoaded = false
                if (AppConfig.tabIndex == 1 && !isCollapsible) {
                    binding?.shimmerFrame?.gone()
                    if (adSize != null) {
                        NativeAdHelper.loadedAd
                        NativeAdHelper.showNativeAd(BannerAds.adSizeMap[slot]!!,context, lifecycleOwner, binding,true)
                    }
                }
            }
        }
    }
    /**
     * An impression uses up the ad. The flag goes back to false, so an observer attached later
     * receives false instead of a stale true, and the view reference is cleared. Each type
     * increments a counter separate from the one used in onAdLoaded.
     */
    override fun onAdImpression() {
        when (type) {
            0 -> {
                BannerAds.adaptiveFlag.postValue(false)
                BannerAds.adaptiveLoaded = false
                AppConfig.anchorMax++
                AdLogger.logLoad(AppConfig.anchorMax,"normalBanner onAdImpression: ", BannerAds.logTag)
                BannerAds.adaptiveBannerView = null
            }
            1 -> {
                BannerAds.topFlag.postValue(false)
                BannerAds.topLoaded = false
                AppConfig.scoreOffset++
                AdLogger.logLoad(AppConfig.scoreOffset, "TopCollapsible onAdImpression: ", BannerAds.logTag)
                BannerAds.topBannerView = null
            }
            2 -> {
                BannerAds.bottomFlag.postValue(false)
                BannerAds.bottomLoaded = false
                AppConfig.deviceMax++
                AdLogger.logLoad(AppConfig.deviceMax, "BtmCollapsible onAdImpression: ", BannerAds.logTag)
                BannerAds.bottomBannerView = null
            }
            3 -> {
                // Type 3 clears the same adaptive flag, loaded field and view as type 0, so an
                // impression of either one resets the state both share.
                BannerAds.adaptiveFlag.postValue(false)
                BannerAds.adaptiveLoaded = false
                AppConfig.pauseMax++
                AdLogger.logLoad(AppConfig.pauseMax,"LargeBanner onAdImpression: ", BannerAds.logTag)
                BannerAds.adaptiveBannerView = null
            }
            4 -> {
                BannerAds.inlineFlag.postValue(false)
                BannerAds.inlineLoaded = false
                AppConfig.themeMax++
                AdLogger.logLoad(AppConfig.themeMax,"Inline Banner onAdImpression: ", BannerAds.logTag)
                BannerAds.inlineBannerView = null
            }
            else -> {
                // Types beyond 4 share the themeMax counter and the inline state with type 4.
                BannerAds.inlineFlag.postValue(false)
                BannerAds.inlineLoaded = false
                AppConfig.themeMax++
                AdLogger.logLoad(AppConfig.themeMax,"Inline Banner onAdImpression: ", BannerAds.logTag)
                BannerAds.inlineBannerView = null
            }
        }
    }
}
