/*
 * Replaces the fragment's selected video in its adapter with the given model and hides the
 * progress bar. run() does not suspend but touches views, so callers run it on the main thread.
 */
package app.media.ui

import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFolderFragment
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.utils.gone

class UpdateAdapterCoroutine(
    private val fragment: MediaFolderFragment,
    private val dataModel: VideoModel
) {
    fun run() {
        val adapter = fragment.mediaAdapter
        adapter.updateVideoItem(fragment.getSelectedVideoModel(), dataModel)
        val progress = fragment.binding.progressBarAllVideos
        progress.gone()
    }
}
