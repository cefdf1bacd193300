/*
 * Adapts a fragment action to a function of one argument, selected by kind: 0 plays the audio, 1
 * swaps the selected adapter item, and any other value pops the back stack.
 */
package app.audio.folder

import com.galrito.mediaplayer.model.AudioModel

import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FolderLambda(private val fragment: AudioMediaFolderFragment, private val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            // For kinds 0 and 1, a value that is not an AudioModel throws ClassCastException.
            0 -> fragment.playAudio(value as AudioModel)
            1 -> {
                val newModel = value as AudioModel
                // The adapter update is posted to the Main dispatcher. The caller does not wait
                // for it.
                CoroutineScope(Dispatchers.Main).launch {
                    fragment.mediaAdapter.updateAudioItem(fragment.selectedAudioModel, newModel)
                }
            }
            else -> fragment.findNavController().popBackStack()
        }
        return Unit
    }
}
