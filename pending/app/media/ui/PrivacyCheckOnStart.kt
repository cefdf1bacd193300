package app.media.ui

import app.ads.AdRetryState
import app.preferences.PrefKeys
import app.preferences.PreferenceRepository
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.util.Log

/**
 * Coroutine to check privacy policy acceptance state from DataStore.
 *
 * Reads [PrefKeys.hasPrivacyAccepted], then continues on the Main
 * dispatcher with [AdRetryState].  Any failure is logged.
 */
class PrivacyCheckOnStart(
    private val fragment: MediaFragment,
) {

    suspend fun run() {
        try {
            // !! throws on a null result, which the catch below logs instead of crashing.
            val hasPrivacyAccepted = (fragment.lazyState.value as PreferenceRepository).readValue(PrefKeys.hasPrivacyAccepted, false)!!
            // Moves to Main after the read, whatever dispatcher the read resumed on.
            withContext(Dispatchers.Main) {
                AdRetryState(hasPrivacyAccepted, fragment).run()
            }
        } catch (e: Exception) {
            // Catching Exception also catches CancellationException, so cancellation here is
            // logged rather than propagated.
            Log.d(fragment.logTag, "exception onStart.hasprivacyaccept: " + e.message)
        }
    }
}
