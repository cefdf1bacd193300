/*
 * Waits half a second, then registers a back-press callback on the fragment's activity that pops
 * the navigation back stack through AudioAddingFragmentObserver type 2. The callback is bound to
 * the fragment's view lifecycle.
 */
package app.audio.playlists

import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.playlistItems.PlaylistAudioItemsAddingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.activity.addCallback

class AudioAddingBackPressCoroutine(
    val fragment: PlaylistAudioItemsAddingFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the scope is cancelled during this wait, delay throws CancellationException outside
        // the try, and nothing is registered.
        delay(500L)
        try {
            (fragment.requireActivity().onBackPressedDispatcher).addCallback(fragment.viewLifecycleOwner, true) { AudioAddingFragmentObserver(fragment, 2)(this) }
        } catch (e: Exception) {
            // Registering the back press callback is best effort.
        }
    }
}
