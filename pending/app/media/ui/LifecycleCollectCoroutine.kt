/*
 * Runs ObserveFlowCoroutine's collection while the fragment is at least STARTED. The collection is
 * cancelled on stop and restarted on the next start, and run() suspends until the lifecycle is
 * destroyed.
 */
package app.media.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFolderFragment

class LifecycleCollectCoroutine(
    private val fragment: MediaFolderFragment
) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ObserveFlowCoroutine(fragment).run()
        }
    }
}
