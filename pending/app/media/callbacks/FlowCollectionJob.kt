package app.media.callbacks

import app.navigation2.PlaylistViewModel

/**
 * collectPlaylists suspends until the playlists flow completes or its caller is cancelled.
 */
class FlowCollectionJob(private val viewModel: PlaylistSheetFragment) {

    /** Collects the view model's `playlists` flow into an [ObserverCollector]. */
    suspend fun collectPlaylists() =
        (viewModel.playlistViewModel.value as PlaylistViewModel).playlists.collect(
            ObserverCollector(viewModel, 0)
        )
}
