/*
 * Ad listener that keeps NativeAdManager's shared state in step with one native ad request.
 * Failure clears the ad and the loading flags, and a load marks the ad ready. An impression clears
 * the ad and at once requests a replacement using this listener's context, owner and flag.
 */
package app.ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import androidx.lifecycle.LifecycleOwner

class NativeAdListener2(
    private val context: Context,
    private val owner: LifecycleOwner?,
    private val isBannerAfterNative: Boolean
) :
    AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        val logTag = NativeAdManager.logTag
        Log.d(logTag, "onAdFailedToLoad: ${error.message}")
        NativeAdManager.nativeAd = null
        NativeAdManager.loadedState.postValue(false)
        NativeAdManager.loading = false
        Log.d(logTag, "bannerafternativefailure $isBannerAfterNative")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // adRequested is set true on impression and false on load, which separates these two
        // moments.
        NativeAdManager.adRequested = true

        NativeAdManager.nativeAd = null
        NativeAdManager.loadedState.postValue(false)
        NativeAdManager.loading = false
        AppConfig.queueMax++
        Log.d(NativeAdManager.logTag, "Native onAdImpression: ${AppConfig.queueMax}")
        // Counts on loading already being false, so NativeAdManager can begin a new request.
        NativeAdManager.loadNativeAd(context,owner, isBannerAfterNative)

    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        val nativeAd = NativeAdManager.nativeAd


        NativeAdManager.adRequested = false
        AppConfig.videoOffset++
        Log.d(NativeAdManager.logTag, "Native onAdLoaded: ${AppConfig.videoOffset}")

        // Update the loaded state for native ads
        NativeAdManager.loadedState.postValue(true)  // Native ads are loaded
        NativeAdManager.loading = false
    }




}
