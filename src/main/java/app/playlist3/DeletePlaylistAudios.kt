/*
 * Deletes the given playlist record through the playlist DAO's delete method.
 */
package app.playlist3

import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel

suspend fun PlaylistRepository.deletePlaylistAudios(playlistModel: PlayListModel) {
    playlistDao.deleteItem(playlistModel)
}
