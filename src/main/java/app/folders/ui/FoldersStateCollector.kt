/*
 * Sets up the folder screen based on storage permission. Without permission it shows the empty
 * layout, hides the progress bar and stops. With permission it hides the empty layout and forwards
 * every foldersListState value to an ObserverCollector aimed at the fragment.
 */
package app.folders.ui


import app.fetch.VideoRepository
import com.galrito.mediaplayer.ui.mainVideosScreen.folders.FragmentFolder
import app.media.callbacks.ObserverCollector
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone

class FoldersStateCollector(private val folder: FragmentFolder) {
    suspend fun collectState() {
        if (!folder.hasStoragePermission()) {
            folder.binding.emptyLayout.visible()
            folder.binding.progressBar.gone()
            return
        }
        folder.binding.emptyLayout.gone()
        VideoRepository.foldersListState.collect(
            ObserverCollector(
                observer = folder,
                index = 11
            )
        )
    }
}
