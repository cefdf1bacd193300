/*
 * Reacts to native ad callbacks by updating shared ad state. A failure clears the stored ad and
 * the loading flag. An impression also bumps a counter and requests the next ad. A successful load
 * posts true and can show the ad at once.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.databinding.NativeAdLayoutBinding
import app.common.AdLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener(
    val layoutType: Int, val context: Context,
    val adViewHolder: NativeAdLayoutBinding?, val shouldShowOnLoad: Boolean
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d(logTag, "onAdFailedToLoad: ${loadAdError.message}")
        currentNativeAd = null
        adLiveData.postValue(false)
        isAdLoading = false
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // An ad that has made an impression is dropped so the next show cannot reuse it, and a
        // replacement is requested below.
        currentNativeAd = null
        adLiveData.postValue(false)
        isAdLoading = false
        AppConfig.cardBottom++
        Log.d(logTag, AdLogger.getAdView(AppConfig.cardBottom, "Native onAdImpression: "))
        loadNativeAd(layoutType, context, adViewHolder, false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        AppConfig.retryLimit++
        Log.d(logTag, AdLogger.getAdView(AppConfig.retryLimit, "Native onAdLoaded: "))

        adLiveData.postValue(true)
        isAdLoading = false
        // Only listeners built with shouldShowOnLoad display the ad here; the others leave it for
        // a later show call.
        if(shouldShowOnLoad){
            Log.d(logTag, "isFromShowAd true. thus now showing ad")
            showNativeAdRecyclerView(layoutType, context, adViewHolder)
        }
    }

}
