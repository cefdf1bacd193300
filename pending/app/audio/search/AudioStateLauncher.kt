/*
 * Collects the repository's audio list state for the search fragment and hands each value to an
 * ObserverCollector built with mode 7.
 */
package app.audio.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.media.callbacks.ObserverCollector
import com.galrito.mediaplayer.ui.mainAudiosScreen.searchAudio.SearchAudioFragment
import app.fetch.VideoRepository

/**
 * **SearchAudioFragment**'s coroutine launcher to handle audio states
 */
class AudioStateLauncher(private val fragment: SearchAudioFragment) {
    suspend fun launch() {
        // Collection stops below STARTED and restarts on return, so launch suspends until the
        // fragment is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            VideoRepository.audiosListState.collect(ObserverCollector(fragment, 7))
        }
    }
}
