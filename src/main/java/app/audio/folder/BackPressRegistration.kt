/*
 * Registers a back-press handler that pops the fragment's navigation back stack, after a short
 * wait.
 */
package app.audio.folder

import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment
import kotlinx.coroutines.delay

class BackPressRegistration(private val fragment: AudioMediaFolderFragment) {
    suspend fun register() {
        // Waits 500 ms before touching the activity and view lifecycle. Any exception is
        // swallowed, so a detached fragment simply gets no callback.
        delay(500)
        try {
            fragment.requireActivity().onBackPressedDispatcher.addCallback(
                fragment.viewLifecycleOwner,
                true,
            ) {
                fragment.findNavController().popBackStack()
            }
        } catch (e: Exception) {
        }
    }
}
