/*
 * Full-screen content callback that keeps InterstitialHelper's shared flags in step with the ad.
 * Showing the ad sets the showing flag, and a dismissal or a failure to show both lead to the same
 * cleanup and then finish the activity.
 */
package callbacks

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Full-screen callback of InterstitialHelper.showInterstitialAdViaJustFinish: once the ad is closed
 * (or could not be shown) the activity finishes, as it would without an ad.
 */
class AdFinishCallback(private val activity: AppCompatActivity, private val kind: Int) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        // Showing the ad marks it as on screen in InterstitialHelper's shared flag, so other code
        // can see that one is showing.
        InterstitialHelper.interstitialAdShowingStatus = true
    }

    override fun onAdDismissedFullScreenContent() {
        // kind appears only in these logs.
        Log.d(InterstitialHelper.tag, "onAdDismissedFullScreenContent: finish $kind")
        done()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        Log.d(InterstitialHelper.tag, "onAdFailedToShowFullScreenContent: finish $kind $error")
        done()
    }

    private fun done() {
        // An interstitial ad object is shown only once, so it is dropped and the load flag reset
        // before the activity ends. Otherwise a used ad would still look ready.
        InterstitialHelper.interstitialAd = null
        InterstitialHelper.interstitialAdLoadSucceeded = false
        InterstitialHelper.interstitialAdShowingStatus = false
        activity.finish()
    }
}
