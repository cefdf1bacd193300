/*
 * Waits one second, shows the interstitial cached in InterstitialHelper, then dismisses the
 * helper's dialog after another half second.
 */
package app.ads

import android.app.Activity
import android.util.Log
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import kotlinx.coroutines.delay

class ShowInterstitialTaskA(private val activity: Activity) {

   suspend fun show(){
        delay(1000)
        // The flag is set even when interstitialAd is null and nothing is shown.
        InterstitialHelper.interstitialAdShowingStatus = true
        InterstitialHelper.interstitialAd?.show(activity)
        delay(500)
        try {
            InterstitialHelper.dialog?.dismiss()
        } catch (e: Exception) {
            Log.d("Error", e.toString())
        }
    }

}
