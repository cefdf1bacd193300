/*
 * Sets the playlist's counter to zero in memory, then persists the whole row through the DAO.
 */
package app.playlist3

import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel

suspend fun resetPlaylistCounter(
    playlist: AudioPlaylistModel,
    playlistRepository: AudioPlaylistRepository
) {
    playlist.audiosCounter = 0
    playlistRepository.playlistDao.update(
        playlist
    )
}
