/*
 * Swaps the fragment's selectedAudioModel for the given model in the fragment's adapter, so
 * selectedAudioModel must be set beforehand.
 */
package app.audio.folder

import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment

class AudioModelUpdater(
    private val fragment: AllAudiosFragment,
    private val audioModel: AudioModel
) {
    suspend fun update() {
        fragment.adapter.updateAudioItem(fragment.selectedAudioModel, audioModel)
    }
}
