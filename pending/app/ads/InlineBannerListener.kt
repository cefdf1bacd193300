/*
 * Tracks the inline banner slot of BannerAdHelper the way eventType 4 of AdEventListener does,
 * using the same themeMax and cacheMax counters. The difference is that a successful load also
 * calls BannerAdHelper.showBannerAd with the stored eventType, context and layout binding, so the
 * ad is placed in that layout as soon as it arrives.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.databinding.NativeAdLayoutBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class InlineBannerListener(
    private val eventType: Int, private val context: Context, private val adSlot: NativeAdLayoutBinding
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {

        Log.d(
            BannerAdHelper.logTag,
            "robin. Inline Banner 5 onAdFailedToLoad. nativeloadonbannerFailed: ${AppConfig.tabIndex} error: $$error"
        )
        BannerAdHelper.adViewInline = null
        BannerAdHelper.inlineLoadState.postValue(false)
        BannerAdHelper.inlineLoaded = false
    }

    override fun onAdImpression() {
        BannerAdHelper.inlineLoadState.postValue(false)
        BannerAdHelper.inlineLoaded = false
        AppConfig.themeMax++
        Log.d(BannerAdHelper.logTag, "Inline Banner onAdImpression: ${AppConfig.themeMax}")

        BannerAdHelper.adViewInline = null
    }

    override fun onAdLoaded() {
        AppConfig.cacheMax++
        Log.d(BannerAdHelper.logTag, "Inline Banner onAdLoaded: ${AppConfig.cacheMax}")
        BannerAdHelper.inlineLoadState.postValue(true)
        BannerAdHelper.inlineLoaded = false
        // The state is posted and the flag cleared before showBannerAd runs.
        BannerAdHelper.showBannerAd(eventType, context, adSlot)
    }
}
