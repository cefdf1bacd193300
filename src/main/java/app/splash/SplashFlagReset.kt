/*
 * Reads the stored second-time-user flag into the fragment, passing false as the default.
 */
package app.splash

import com.galrito.mediaplayer.ui.splash.SplashFragment
import app.preferences.PrefKeys

suspend fun SplashFragment.resetSecondTimeUserFlag() {
    secondTimeUser = lazyDelegate.value.readValue(PrefKeys.secondTimeUser, false) as Boolean
}
