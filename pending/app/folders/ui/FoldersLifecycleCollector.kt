package app.folders.ui

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.w_2

import com.galrito.mediaplayer.ui.mainVideosScreen.folders.FragmentFolder

class FoldersLifecycleCollector(private val folder: FragmentFolder) {
    suspend fun collectLifecycle() {
        // The block is cancelled when the fragment leaves RESUMED and rerun on each resume, so
        // permission is rechecked.
        folder.repeatOnLifecycle(w_2.RESUMED) {
            FoldersStateCollector(folder).collectState()
        }
    }
}
