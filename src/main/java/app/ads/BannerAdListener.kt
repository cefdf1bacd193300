/*
 * Reacts to ad events by updating the shared loading state in NativeAdHelper and the counters in
 * AppConfig. A load failure can hide the shimmer placeholder and show a banner for the same slot
 * instead. Every impression clears the cached ad and starts loading the next one, while a
 * successful load only updates the flags and a counter.
 */
package app.ads

import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.databinding.NativeAdLayoutBinding
import androidx.lifecycle.LifecycleOwner

class BannerAdListener(
    private val slot: Int,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val adContainer: NativeAdLayoutBinding?,
    private val bannerAfterNative: Boolean,
    private val isNativeAd: Boolean
) : AdListener() {

    /**
     * Clears the cached ad and both loading flags so a later request can start. The banner
     * fallback runs only when isNativeAd is false, AppConfig.uiScale is 1 and bannerAfterNative is
     * false.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d(NativeAdHelper.logTag, "onAdFailedToLoad: ${loadAdError.message}")
        NativeAdHelper.loadedAd = null
        NativeAdHelper.loadingState.postValue(false)
        NativeAdHelper.isLoading = false

        Log.d(NativeAdHelper.logTag, "bannerafternativefailure $bannerAfterNative")
        if (!isNativeAd && AppConfig.uiScale == 1) {
            // Native ad failed: hide the placeholder and fall back to a banner
            if (!bannerAfterNative) {
                adContainer?.shimmerFrame?.visibility = View.GONE
                // A slot with no entry in adTypeMapping returns here, so the placeholder stays
                // hidden and no banner is shown.
                val id = NativeAdHelper.adTypeMapping[slot] ?: return
                Log.d(NativeAdHelper.logTag, "visible$id")
                BannerAds.displayBanner(
                    id, context, lifecycleOwner, adContainer, true
                )
            }
        }
    }

    /**
     * After an impression, the cached ad is cleared and another load starts for the same slot with
     * no container attached.
     */
    override fun onAdImpression() {
        super.onAdImpression()
        NativeAdHelper.loadedAd = null
        NativeAdHelper.loadingState.postValue(false)
        NativeAdHelper.isLoading = false
        AppConfig.cardBottom++
        Log.d(NativeAdHelper.logTag, "Native onAdImpression: ${AppConfig.cardBottom}")
        NativeAdHelper.loadNativeAd(slot, context, lifecycleOwner, null, bannerAfterNative, false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // AppConfig.retryLimit goes up on every successful load, and loadingState is posted as
        // true while isLoading is reset to false.
        AppConfig.retryLimit++
        Log.d(NativeAdHelper.logTag, "Native onAdLoaded: ${AppConfig.retryLimit}")
        NativeAdHelper.loadingState.postValue(true)
        NativeAdHelper.isLoading = false
    }
}
