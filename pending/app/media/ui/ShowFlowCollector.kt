package app.media.ui

import app.fetch.VideoRepository
import app.io.CoroutineStateException
import app.media.callbacks.ObserverCollector
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment

/**
 * Collects [VideoRepository.videoEvents] into an [ObserverCollector]
 * when [MediaFragment.updatePermissionViews] returns true.
 *
 * The collection never completes normally.
 */
class ShowFlowCollector(
    private val fragment: MediaFragment,
) {

    suspend fun run() {
        if (!fragment.updatePermissionViews()) return
        // Suspends here while the flow emits; cancellation ends it with CancellationException.
        VideoRepository.videosListState.collect(ObserverCollector(fragment, 9))
        // Reaching this line means the flow completed, which is treated as an illegal state.
        throw CoroutineStateException()
    }
}
