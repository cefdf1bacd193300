/*
 * Runs a ShowFlowCollector each time the fragment reaches STARTED.
 */
package app.media.ui

import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs [ShowFlowCollector] while the fragment is at least [Lifecycle.State.STARTED].
 */
class LifecycleCollectionStarter(
    private val fragment: MediaFragment,
) {

    suspend fun run() {
        // repeatOnLifecycle cancels the block when the fragment drops below STARTED, starts a
        // fresh collector when it returns, and suspends until destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ShowFlowCollector(fragment).run()
        }
    }
}
