/*
 * Suspends while collecting the sheet view model's playlists flow, passing each emission to
 * ObserverCollector kind 1, until the flow ends or is cancelled.
 */
package app.playlist

import app.media.callbacks.ObserverCollector
import app.media.callbacks.PlaylistSheetFragment
import playlist.ui.PlaylistViewModel

class PlaylistFlowCollector(
    val owner: PlaylistSheetFragment
) {

    suspend fun collectPlaylists() {
        val flow = (owner.playlistViewModel.value as PlaylistViewModel)
            .playlists
        flow.collect(ObserverCollector(owner, 1))
    }
}
