/*
 * Runs AudiosCollector each time the fragment reaches STARTED. repeatOnLifecycle cancels it below
 * STARTED, so the permission check reruns on every restart.
 */
package app.audio.folder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment

class AudiosStarter(private val fragment: AllAudiosFragment) {
    suspend fun start() {
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED
        ) {
            AudiosCollector(fragment).collect()
        }
    }
}
