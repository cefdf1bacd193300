package app.folders.ui

import com.bumptech.glide.c_2

import app.fetch.VideoRepository
import com.galrito.mediaplayer.ui.mainVideosScreen.folders.FragmentFolder
import app.media.callbacks.ObserverCollector

class FoldersStateCollector(private val folder: FragmentFolder) {
    suspend fun collectState() {
        // Without storage permission the folder list is never collected; only these two views are
        // touched.
        if (!folder.hasStoragePermission()) {
            c_2.v(folder.binding.constraintPermissions)
            c_2.k(folder.binding.progressBarAllVideos)
            return
        }
        c_2.k(folder.binding.constraintPermissions)
        // Suspends while collecting, passing each state to the fragment.
        VideoRepository.foldersListState.collect(
            ObserverCollector(
                observer = folder,
                index = 11
            )
        )
    }
}
