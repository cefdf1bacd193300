package app.ads

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import kotlinx.coroutines.delay

// Shows the loaded interstitial after a short delay, then dismisses the loading dialog.
suspend fun ActivityAdShowJob(activity: FragmentActivity){
    // Shows the ad after one second and dismisses the dialog half a second later. A failing
    // dismiss is only logged.
    delay(1000)
    InterstitialHelper.interstitialAdShowingStatus = true
    InterstitialHelper.interstitialAd?.show(activity)
    delay(500)
    try {
        val dialog = InterstitialHelper.dialog
        if (dialog!=null){
            dialog.dismiss()
        }
    }catch (e:Exception){
        Log.d("Error",e.toString())
    }
}
