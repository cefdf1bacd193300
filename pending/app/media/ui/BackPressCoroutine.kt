/*
 * After a 500 ms pause, registers a back-press callback tied to the fragment's view lifecycle that
 * pops the navigation back stack through FolderModelCallback's kind 2 branch.
 */
package app.media.ui

import androidx.activity.addCallback
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFolderFragment
import kotlinx.coroutines.delay

class BackPressCoroutine(
    private val fragment: MediaFolderFragment
) {
    suspend fun run() {
        delay(500L)
        // requireActivity and viewLifecycleOwner throw if the fragment is detached or has no view
        // by then; such failures just skip registration.
        try {
            fragment.requireActivity().onBackPressedDispatcher
                .addCallback(
                    fragment.viewLifecycleOwner,
                    true,
                    FolderModelCallback(fragment, 2)
                )
        } catch (e: Exception) {
        }
    }
}
