/*
 * A suspend block that, once launched, starts FoldersStateCollector each time the fragment reaches
 * RESUMED and cancels it when the fragment drops below that state.
 */
package app.folders.ui

import androidx.lifecycle.repeatOnLifecycle

import com.galrito.mediaplayer.ui.mainVideosScreen.folders.FragmentFolder
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

class FoldersLifecycleCollector(private val folder: FragmentFolder, unused: Any?) : suspend (CoroutineScope) -> Unit {
    /** The launch block: collects while the fragment is resumed. */
    override suspend fun invoke(scope: CoroutineScope) = collectLifecycle()

    suspend fun collectLifecycle() {
        // repeatOnLifecycle returns only once the lifecycle is destroyed.
        folder.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            FoldersStateCollector(folder).collectState()
        }
    }
}
