/*
 * Hands the playlist straight to the DAO's savePlaylist, without the Room transaction wrapper that
 * InsertPlaylistLambda uses.
 */
package playlist.ui

import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel

class SavePlaylistLambda(private val viewModel: PlaylistViewModel, private val playlist: PlayListModel) {

    suspend operator fun invoke() {
        // Save to Database
        viewModel.playlistRepository.playlistDao.savePlaylist(playlist)
    }
}
