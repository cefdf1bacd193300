package app.ui.folders

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioFolders.AudioFoldersFragment

/**
 * Suspends until the lifecycle is destroyed and restarts the block on each resume.
 */
suspend fun collectWhileResumed(audioFolders : AudioFoldersFragment) {
    // Loads the folders while the fragment is resumed.
    audioFolders.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        loadAudioFolders(audioFolders)
    }
}
