/*
 * Launches the fragment's splash check in a main-thread coroutine.
 */
package app.splash

import com.galrito.mediaplayer.ui.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun checkSplashActivity(fragment: SplashFragment) {
    // A null activity means the fragment is detached, so the check is skipped.
    if (fragment.activity != null) {
        CoroutineScope(Dispatchers.Main).launch {
            fragment.runSplashCheck()
        }
    }
}
