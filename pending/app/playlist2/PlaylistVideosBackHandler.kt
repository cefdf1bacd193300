/*
 * Waits 500 ms, then registers callback kind 3 on the fragment's view lifecycle; kind 3 falls to
 * the branch that pops the back stack.
 */
package app.playlist2

import android.util.Log
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems.PlaylistVideosFragment
import kotlinx.coroutines.delay
import androidx.activity.addCallback

// Registers a back-press callback that pops the navigation stack
suspend fun addPlaylistVideosBackHandler(fragment: PlaylistVideosFragment) {
    delay(500L)
    try {
        (fragment.requireActivity().onBackPressedDispatcher).addCallback(fragment.viewLifecycleOwner, true, PlaylistVideosCallback(fragment, 3))
    } catch (e: Exception) {
        // A failed registration is only logged.
        Log.e("testLife", "launch: exception playlist videos")
    }
}
