/*
 * Shows the empty layout and hides the progress bar when storage access is missing. Otherwise it
 * hides the empty layout and collects the audio folder list state with an ObserverCollector of
 * kind 4, suspending while it collects.
 */
package app.ui.folders

import app.media.callbacks.ObserverCollector
import app.fetch.VideoRepository
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioFolders.AudioFoldersFragment
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone

suspend fun loadAudioFolders(audioFolders : AudioFoldersFragment) {
    // Without storage access only the permission prompt is shown.
    if (!audioFolders.hasStoragePermission()) {
        audioFolders.binding.emptyLayout.visible()
        audioFolders.binding.progressBar.gone()
        return
    } else {
        audioFolders.binding.emptyLayout.gone()
    }

    VideoRepository.audioFoldersListState.collect(ObserverCollector(audioFolders, 4))
}
