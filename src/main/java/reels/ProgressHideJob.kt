/*
 * Waits up to three seconds after a reel position is reached, then hides the fragment's loader
 * once NativeAdManager reports an ad request for a position that falls on the ad interval.
 */
package reels

import android.util.Log
import android.view.View
import app.ads.NativeAdManager
import app.ads.AppConfig
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.galrito.mediaplayer.ui.mnreels.ReelsFragment
import kotlinx.coroutines.delay

class ProgressHideJob(
    val startIndex: Int,
    val fragment: ReelsFragment,
) {

    // Polls once a second, three times, and hides the loader when an ad was shown at an ad position.
    suspend fun run() {
        val totalIterations = 3

        // Each pass waits a second before checking, so the loader is hidden at the earliest one
        // second after start and no later than three.
        for (index in 0 until totalIterations) {
            try {
                delay(1000L)

                try {
                    Log.d("maniTesting", "reels frag inside repeat: $index. hasAdShown: ${NativeAdManager.adRequested}")
                    // With adInterval 4, the check passes only when startIndex + 1 is a multiple
                    // of 5, for example startIndex 4 or 9. An adInterval of -1 divides by zero,
                    // and the inner catch swallows that error.
                    if (NativeAdManager.adRequested
                        && (startIndex + 1) % (AppConfig.adInterval + 1) == 0
                    ) {
                        (fragment.bind.loader as CircularProgressIndicator).visibility = View.GONE
                        Log.d("maniTesting", "reels frag inside repeat. returning")
                        // Returning ends the polling early. If no pass matches, the loader is left
                        // as it was.
                        return
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }
    }
}
