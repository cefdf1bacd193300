package app.ui.folders

import app.dialog.FragmentFlowCollector
import app.fetch.VideoRepository
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioFolders.AudioFoldersFragment

suspend fun loadAudioFolders(audioFolders : AudioFoldersFragment) {
    // Without storage access only the permission prompt is shown.
    if (!audioFolders.hasStoragePermission()) {
        com.bumptech.glide.c_2.v(audioFolders.binding.constraintPermissions)
        com.bumptech.glide.c_2.k(audioFolders.binding.progressBarAllAudios)
        // Returns without collecting, so folders are observed only after permission is granted and
        // the block runs again.
        return
    } else {
        com.bumptech.glide.c_2.k(audioFolders.binding.constraintPermissions)
    }

    // Suspends while collecting. repeatOnLifecycle cancels it when the fragment leaves RESUMED.
    VideoRepository.audioFoldersListState.collect(FragmentFlowCollector(audioFolders, 4))
}
