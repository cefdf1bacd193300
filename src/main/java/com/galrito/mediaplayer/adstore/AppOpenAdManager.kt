package com.galrito.mediaplayer.adstore

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.remote.RemoteConfig
import com.galrito.mediaplayer.remote.RemoteHandle
import com.galrito.mediaplayer.utils.AppUtils

import java.util.Date
import app.flags.AppFlags

/**
 * Holds at most one app open ad; isLoadingAd and isShowingAd keep loads and shows from
 * overlapping.
 */
class AppOpenAdManager {

    var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false
    var isShowingAd = false

    var loadTime: Long = 0
    val TAG_AD = "test_ad_open"


    /**
     * Load an ad.
     *
     * @param context the context of the activity that loads the ad
     */
    fun loadAd(context: Context) {

        // Purchasers never load ads; loading also requires the remote flag_app_open to equal 1.
        if(AppFlags.isPurchased())
            return

        Log.d(TAG_AD, "value of RemoteHandle.ADMOB_APP_OPEN_SHOW ${RemoteHandle.flag_app_open}")

        if(RemoteHandle.flag_app_open != 1)
            return

        // Skips when a request is in flight or a fresh ad is already held, so only one request
        // runs at a time.
        if (isLoadingAd || isAdAvailable()) {
            return
        }


        val ad_id: String
        // Testing mode always uses the test id; otherwise an empty remote id falls back to the
        // bundled default.
        if (RemoteConfig.isTestingMode()) ad_id =  context.getString(R.string.test_app_open_id)
        else  ad_id = RemoteHandle.app_open_id.ifEmpty {
            context.getString(R.string.default_app_open_id)
        }

        // Set before the asynchronous load; both callbacks clear it, so a failed load allows a
        // later retry.
        isLoadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(context, ad_id, request, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                isLoadingAd = false
                // This timestamp drives the four-hour expiry checked in isAdAvailable.
                loadTime = Date().time
                Log.d(TAG_AD, "open ad loaded")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoadingAd = false
                Log.e(TAG_AD, "error while loading " + loadAdError.code + " and message: " + loadAdError.message)
            }
        })
    }

    /** Check if ad was loaded less than n hours ago.  */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // Example: numHours 4 gives 14,400,000 ms, so an ad loaded 14,400,001 ms ago is no longer
        // available.
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    private fun isAdAvailable(): Boolean {
        // A loaded ad is treated as expired after four hours.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /**
     * Show the ad if one isn't already showing.
     *
     * @param activity the activity that shows the app open ad
     */
    fun showAdIfAvailable(activity: Activity) {
        // Passes a no-op listener, so callers of this overload get no completion signal.
        showAdIfAvailable(activity, object : MyApplication.OnShowAdCompleteListener{
            override fun onShowAdComplete() {

            }
        })
    }

    /**
     * Show the ad for specifically for the SplashScreen
     *
     * @param activity the activity that shows the app open ad
     * @param adCallbackStatus the callback when we want to start the next activity
     */
    fun showAdForSplash(activity: Activity, adCallbackStatus: (Boolean) -> Unit ) {

        // Every early exit invokes the callback with false so the splash screen can move on.
        if (RemoteHandle.flag_app_open != 1){
            adCallbackStatus.invoke(false)
            return
        }

        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            adCallbackStatus.invoke(false)
            return
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            adCallbackStatus.invoke(false)
            // Loads for a later show; this call does not wait for the load to finish.
            loadAd(activity)
            return
        }

        // The callback must be set before show() so that dismissal and failure are reported.
        appOpenAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null
                isShowingAd = false
                // true is reported only after the ad was shown and then dismissed.
                adCallbackStatus.invoke(true)

                loadAd(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null
                isShowingAd = false
                adCallbackStatus.invoke(false)

                loadAd(activity)
                Log.d(TAG_AD, "error while loading " + adError.code)
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d(TAG_AD, "ad shown")
            }
        }
        // Marked before show() so a second call while the ad is displayed returns early.
        isShowingAd = true
        appOpenAd!!.show(activity)

    }


    /**
     * Show the ad if one isn't already showing.
     *
     * @param activity the activity that shows the app open ad
     * @param onShowAdCompleteListener the listener to be notified when an app open ad is complete
     */
    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: MyApplication.OnShowAdCompleteListener) {
        if (RemoteHandle.flag_app_open != 1) {
            onShowAdCompleteListener.onShowAdComplete()
            return
        }

        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            // A showing ad does not notify the listener here; its dismissal callback does.
            return
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            // The listener is notified before loading so the caller is not held up by the request.
            onShowAdCompleteListener.onShowAdComplete()
            // Reloading is gated on AppUtils.canRequestAnAd here, unlike in showAdForSplash.
            if(AppUtils.canRequestAnAd())
            loadAd(activity)
            return
        }

        appOpenAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null
                isShowingAd = false
                onShowAdCompleteListener.onShowAdComplete()

                if(AppUtils.canRequestAnAd())
                loadAd(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null
                isShowingAd = false
                onShowAdCompleteListener.onShowAdComplete()

                if(AppUtils.canRequestAnAd())
                loadAd(activity)
                Log.d(TAG_AD, "error while loading " + adError.code)
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d(TAG_AD, "ad shown")
            }
        }
        isShowingAd = true
        appOpenAd!!.show(activity)
    }

}
