/*
 * Waits 500 ms, then registers callback kind 2, which pops the back stack, against the fragment's
 * view lifecycle.
 */
package app.playlist2

import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems.PlaylistVideosAddingFragment
import kotlinx.coroutines.delay
import androidx.activity.addCallback

// Registers a back-press callback that pops the navigation stack
suspend fun addAddingBackHandler(fragment: PlaylistVideosAddingFragment) {
    delay(500L)
    // Failures here, such as a detached fragment, are swallowed.
    try {
        (fragment.requireActivity().onBackPressedDispatcher).addCallback(fragment.viewLifecycleOwner, true, AddingFragmentCallback(fragment, 2))
    } catch (e: Exception) {
    }
}
