/*
 * Marks the interstitial as showing, shows it one second after the call, and dismisses
 * InterstitialHelper's dialog 500 ms later.
 */
package app.ads

import android.app.Activity
import android.util.Log
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import kotlinx.coroutines.delay

class ShowInterstitialTaskC(private val activity: Activity) {
    suspend fun show() {
        delay(1000)
        InterstitialHelper.interstitialAdShowingStatus = true
        // With no cached ad this call does nothing, yet the showing flag above stays true.
        InterstitialHelper.interstitialAd?.show(activity)
        delay(500)
        try {
            InterstitialHelper.dialog?.dismiss()
        } catch (e: Exception) {
            Log.d("Error", e.toString())
        }
    }
}
