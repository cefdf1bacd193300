/*
 * Runs an AudioPlaylistCallable built from the playlist DAO, the playlist and 0 inside a Room
 * transaction on that DAO's database.
 */
package app.playlist3

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase

import app.playlists.dao.AudioPlaylistCallable

import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel

suspend fun clearPlaylistAudios(playlistRepository: AudioPlaylistRepository,playlist: AudioPlaylistModel) {
    val playlistDao = playlistRepository.playlistDao
    CoroutinesRoom.execute(
        playlistDao.database as RoomDatabase,
        true,
        AudioPlaylistCallable(playlistDao, playlist, 0)
    )
}
