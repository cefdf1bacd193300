/*
 * Collects VideoRepository.videosListState into an ObserverCollector built with kind 8. collect
 * suspends until the flow ends or the coroutine is cancelled.
 */
package app.media.ui

import app.media.callbacks.ObserverCollector
import app.fetch.VideoRepository
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFolderFragment

class ObserveFlowCoroutine(
    private val fragment: MediaFolderFragment
) {
    suspend fun run() {
        VideoRepository.videosListState.collect(ObserverCollector(fragment, 8))
    }
}
