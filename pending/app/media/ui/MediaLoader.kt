/*
 * Asks VideoRepository to reload videos using the fragment's context.
 */
package app.media.ui

import app.fetch.VideoRepository
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment

/**
 * Reloads the device videos through [VideoRepository.loadVideos].
 */
class MediaLoader(
    private val fragment: MediaFragment,
) {

    fun run() {
        // requireContext throws if the fragment is not attached, so call only while attached.
        VideoRepository.loadVideos(fragment.requireContext())
    }
}
