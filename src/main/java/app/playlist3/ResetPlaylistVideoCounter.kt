/*
 * Sets a playlist's video count to zero and writes that change through the playlist DAO.
 */
package app.playlist3

import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel

suspend fun PlaylistRepository.resetPlaylistVideoCounter(playlistModel: PlayListModel) {
    playlistModel.videoCounter = 0
    playlistDao.updateItem(playlistModel)
}
