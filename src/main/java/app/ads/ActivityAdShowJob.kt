package app.ads

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import kotlinx.coroutines.delay

// Shows the loaded interstitial after a short delay, then dismisses the loading dialog.
suspend fun ActivityAdShowJob(activity: AppCompatActivity) {
    // Waits one second before showing. show() is skipped when no interstitialAd is held; the
    // dialog is still dismissed 500 ms later.
    delay(1000)
    InterstitialHelper.interstitialAdShowingStatus = true
    InterstitialHelper.interstitialAd?.show(activity)
    delay(500)
    try {
        val dialog = InterstitialHelper.dialog
        if (dialog != null) {
            dialog.dismiss()
        }
    } catch (e: Exception) {
        Log.d("Error", e.toString())
    }
}
