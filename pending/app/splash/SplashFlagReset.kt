package app.splash

import com.galrito.mediaplayer.ui.splash.SplashFragment
import prefs.PreferenceKeys

/**
 * Reads false when the preference has never been written.
 */
suspend fun SplashFragment.resetSecondTimeUserFlag() {
    secondTimeUser = lazyDelegate.value.readValue(PreferenceKeys.secondTimeUser, false)
}
