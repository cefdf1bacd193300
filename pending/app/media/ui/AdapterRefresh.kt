package app.media.ui

import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import com.galrito.mediaplayer.utils.gone

/**
 * Refreshes the RecyclerView adapter and hides the loading indicator.
 *
 * Calls VideoAdapter.updateVideoItem() with the current
 * selectedVideoModel, then hides progressBarAllVideos.
 */
class AdapterRefresh(
    private val fragment: MediaFragment,
    private val selectedVideoModel: VideoModel,
) {

    fun run() {
        // The old selection is read from the fragment at run time, not when this task was built.
        fragment.adapter.updateVideoItem(fragment.selectedVideoModel, selectedVideoModel)
        // Touches the adapter and a view, so call on the main thread.
        fragment.binding.progressBarAllVideos.gone()
    }
}
