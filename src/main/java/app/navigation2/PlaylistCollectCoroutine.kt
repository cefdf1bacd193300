/*
 * Suspends while collecting the fragment's playlists flow, handing each value to an
 * ObserverCollector bound to the fragment.
 */
package app.navigation2

import app.media.callbacks.ObserverCollector
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.AudioPlaylistsFragment

suspend fun collectPlaylists(fragment: AudioPlaylistsFragment) {
    fragment.viewModel.playlists.collect(ObserverCollector(fragment, 5))
}
