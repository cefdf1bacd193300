package app.media.ui

import androidx.lifecycle.n0_2
import androidx.lifecycle.w_2
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment

/**
 * Runs [ShowFlowCollector] while the fragment is at least [w_2.STARTED].
 */
class LifecycleCollectionStarter(
    private val fragment: MediaFragment,
) {

    suspend fun run() {
        n0_2.l(fragment, w_2.STARTED) {
            // A new collector is built each time this block runs, so the permission check repeats.
            ShowFlowCollector(fragment).run()
        }
    }
}
