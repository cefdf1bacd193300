/*
 * Asks VideoRepository to load audios with the fragment's context; requireContext throws when the
 * fragment is detached.
 */
package app.audio.folder

import app.fetch.VideoRepository
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment

class AudiosLoader(private val fragment: AllAudiosFragment) {
    suspend fun load() {
        VideoRepository.loadAudios(fragment.requireContext())
    }
}
