/*
 * Feeds the repository's audiosListState into an ObserverCollector for the fragment, but only when
 * refreshPermissionView reports true.
 */
package app.audio.folder

import app.fetch.VideoRepository
import app.media.callbacks.ObserverCollector
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment

class AudiosCollector(private val fragment: AllAudiosFragment) {
    suspend fun collect() {
        if (!fragment.refreshPermissionView()) {
            // A false result skips collection entirely.
            return
        }
        VideoRepository.audiosListState.collect(ObserverCollector(fragment, 2))
    }
}
