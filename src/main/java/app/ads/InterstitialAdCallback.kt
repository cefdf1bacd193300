/*
 * Reacts to each stage of an interstitial ad's full-screen lifecycle by updating the shared state
 * held in InterstitialHelper. When the ad shows, it marks an ad as showing and pauses playback
 * through the activity's SharedAudioViewModel. When the ad is dismissed, it drops the used ad,
 * requests the next load, clears the showing flag and restarts the next-ad timer. A failed show
 * only drops the ad and clears the flags. Variants 0 and 1 behave the same; any other variant also
 * sets InterstitialHelper.permisiondialogShow to true in every callback.
 */
package app.ads

import android.util.Log
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import sharedaudio.SharedAudioViewModel

/**
 * The activity is used only to reach its SharedAudioViewModel and to pass to
 * advanceLoadInterstitialAd. The variant picks the branch in each callback, so one class serves
 * several call sites.
 */
class InterstitialAdCallback(val activity:FragmentActivity,val variant:Int) :FullScreenContentCallback(){
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
       when(variant){
           0 -> {
               Log.d(InterstitialHelper.tag, "onAdDismissedFullScreenContent: ")
               // A Google Mobile Ads interstitial can be shown only once, so the reference and the
               // success flag are cleared before a fresh load is requested. This keeps other code
               // from trying to show the spent ad.
               InterstitialHelper.interstitialAd = null
               InterstitialHelper.interstitialAdLoadSucceeded = false
               InterstitialHelper.advanceLoadInterstitialAd(activity)
               InterstitialHelper.interstitialAdShowingStatus = false
               // The timer is restarted from AppConfig.sliderStep only after a completed show,
               // which spaces the next interstitial from this dismissal.
               InterstitialHelper.configureTimerForNextAd(AppConfig.sliderStep)
           }
           1 -> {
               Log.d(InterstitialHelper.tag, "onAdDismissedFullScreenContent: ")
               InterstitialHelper.interstitialAd = null
               InterstitialHelper.interstitialAdLoadSucceeded = false
               InterstitialHelper.advanceLoadInterstitialAd(activity)
               InterstitialHelper.interstitialAdShowingStatus = false
               InterstitialHelper.configureTimerForNextAd(AppConfig.sliderStep)
           }
           else -> {
               // Outside variants 0 and 1, permisiondialogShow is set before the usual cleanup;
               // every other callback does the same for such variants.
               InterstitialHelper.permisiondialogShow = true
               Log.d(InterstitialHelper.tag, "onAdDismissedFullScreenContent: ")
               InterstitialHelper.interstitialAd = null
               InterstitialHelper.interstitialAdLoadSucceeded = false
               InterstitialHelper.advanceLoadInterstitialAd(activity)
               InterstitialHelper.interstitialAdShowingStatus = false
               InterstitialHelper.configureTimerForNextAd(AppConfig.sliderStep)
           }
       }
    }

    /**
     * Unlike dismissal, a failed show neither requests a new ad nor restarts the timer. Every
     * variant resets interstitialAdShowingStatus.
     */
    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        when(variant){
            0 -> {
                super.onAdFailedToShowFullScreenContent(p0)
                Log.d(InterstitialHelper.tag, "onAdFailedToShowFullScreenContent: ")
                InterstitialHelper.interstitialAd = null
                InterstitialHelper.interstitialAdLoadSucceeded = false
                InterstitialHelper.interstitialAdShowingStatus = false
            }
            1 -> {
                super.onAdFailedToShowFullScreenContent(p0)
                Log.d(InterstitialHelper.tag, "onAdFailedToShowFullScreenContent: ")
                InterstitialHelper.interstitialAd = null
                InterstitialHelper.interstitialAdLoadSucceeded = false
                InterstitialHelper.interstitialAdShowingStatus = false
            }
            else -> {
                super.onAdFailedToShowFullScreenContent(p0)
                InterstitialHelper.permisiondialogShow = true
                Log.d(InterstitialHelper.tag, "onAdFailedToShowFullScreenContent: ")
                InterstitialHelper.interstitialAd = null
                InterstitialHelper.interstitialAdLoadSucceeded = false
                InterstitialHelper.interstitialAdShowingStatus = false
            }
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
       when(variant){
           0 -> {
               // AppConfig.iconSize grows by one on every recorded impression, whatever the
               // variant.
               AppConfig.iconSize++
               Log.d(InterstitialHelper.tag, "onAdImpression: ")
           }
           1 -> {
               AppConfig.iconSize++
               Log.d(InterstitialHelper.tag, "onAdImpression: ")
           }
           else -> {
               InterstitialHelper.permisiondialogShow = true
               AppConfig.iconSize++
               Log.d(InterstitialHelper.tag, "onAdImpression: ")
           }
       }
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        when(variant){
            0 -> {
                InterstitialHelper.interstitialAdShowingStatus = true
                Log.d(InterstitialHelper.tag, "onAdShowedFullScreenContent: ")
                // The viewModels() delegate from androidx.activity returns the ViewModel scoped to
                // this activity, so it pauses the same controller the rest of the activity uses.
                val model: SharedAudioViewModel by activity.viewModels()
                // Comparing with true also covers a null controller: the test is false and nothing
                // is paused.
                if (model.controller?.isPlaying == true) {
                    model.controller?.pause()
                }
            }
            1 -> {
                InterstitialHelper.interstitialAdShowingStatus = true
                Log.d(InterstitialHelper.tag, "onAdShowedFullScreenContent: ")
                val model: SharedAudioViewModel by activity.viewModels()
                if (model.controller?.isPlaying == true) {
                    model.controller?.pause()
                }
            }
            else -> {
                InterstitialHelper.permisiondialogShow = true
                InterstitialHelper.interstitialAdShowingStatus = true
                Log.d(InterstitialHelper.tag, "onAdShowedFullScreenContent: ")
                val model: SharedAudioViewModel by activity.viewModels()
                if (model.controller?.isPlaying == true) {
                    model.controller?.pause()
                }
            }
        }
    }

}
