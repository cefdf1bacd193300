/*
 * Runs the same steps: after a one-second delay the cached interstitial is shown, and the helper's
 * dialog closes half a second later.
 */
package app.ads

import android.app.Activity
import android.util.Log
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import kotlinx.coroutines.delay

class ShowInterstitialTaskB(private val activity: Activity) {
    suspend fun show() {
        delay(1000)
        InterstitialHelper.interstitialAdShowingStatus = true
        InterstitialHelper.interstitialAd?.show(activity)
        delay(500)
        // Dismiss errors are only logged, so show still returns normally.
        try {
            InterstitialHelper.dialog?.dismiss()
        } catch (e: Exception) {
            Log.d("Error", e.toString())
        }
    }
}
