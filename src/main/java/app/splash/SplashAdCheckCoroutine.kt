/*
 * Waits six seconds, then polls the fragment once per second until ads can show or four more
 * checks pass, and finally launches the splash-activity check in a new IO coroutine.
 */
package app.splash

import android.util.Log
import com.galrito.mediaplayer.ui.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun checkSelectedAdLoadedTillTimer(fragment: SplashFragment) {
    // Wait 6 seconds before the first check
    var i = 0
    delay(6000)
    Log.d(
        fragment.TAG,
        " if ${"checkSelectedAdLoadedTillTimer"}:  ${4} seconds"
    )

    if (!fragment.canShowAds()) {
        // Re-check once per second, at most 4 times
        delay(1000)
        while (true) {
            i++
            Log.d(
                fragment.TAG,
                " if ${"checkSelectedAdLoadedTillTimer while"}:  ${i}"
            )
            // In the worst case, checks run at 7, 8, 9 and 10 seconds, then it proceeds without a
            // loaded ad.
            if (fragment.canShowAds() || i >= 4) {
                break
            }
            delay(1000)
        }
    }

    CoroutineScope(Dispatchers.IO).launch { checkSplashActivity(fragment) }
}
