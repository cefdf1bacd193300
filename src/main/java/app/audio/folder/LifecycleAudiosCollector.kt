/*
 * Feeds the shared audio list state into the fragment while its lifecycle is at least STARTED.
 */
package app.audio.folder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.fetch.VideoRepository
import app.media.callbacks.ObserverCollector
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment

class LifecycleAudiosCollector(private val fragment: AudioMediaFolderFragment) {
    suspend fun collect() {
        // Collection is cancelled below STARTED and restarts on each return to it. The call
        // suspends until the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            VideoRepository.audiosListState.collect(ObserverCollector(fragment, 3))
        }
    }
}
