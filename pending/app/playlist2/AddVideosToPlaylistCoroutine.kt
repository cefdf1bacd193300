/*
 * Only forwards the playlist and video to the repository's decrementPlaylistCounter and suspends
 * until it returns.
 */
package app.playlist2

import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel

suspend fun addVideosToPlaylistCoroutine(viewModel: PlaylistViewModel, playlist: PlayListModel, playlistVideo: PlayListVideoModel) {
    viewModel.playlistRepository.decrementPlaylistCounter(playlist,playlistVideo)
}
