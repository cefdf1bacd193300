/*
 * Writes true under the second-time-user key, which resetSecondTimeUserFlag reads back.
 */
package app.splash

import com.galrito.mediaplayer.ui.splash.SplashFragment
import app.preferences.PrefKeys

suspend fun SplashFragment.setSecondTimeUserFlag() {
    lazyDelegate.value.writeValue(PrefKeys.secondTimeUser, true)
}
