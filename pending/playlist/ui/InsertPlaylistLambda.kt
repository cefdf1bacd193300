/*
 * Runs an AudioPlaylistUpdateCallable with the value 1 for one playlist through Room's coroutine
 * executor, reaching the database through the view model's repository DAO.
 */
package playlist.ui

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import app.playlists.dao.AudioPlaylistUpdateCallable

class InsertPlaylistLambda(private val viewModel: PlaylistViewModel, private val playlist: PlayListModel) {

    suspend operator fun invoke() {
        // Save to Database
        val playlistDao = viewModel.playlistRepository.playlistDao
        // The true argument runs the callable inside a Room transaction;
        // PlaylistViewModel.deletePlaylist runs the same callable with 0 instead of 1.
        CoroutinesRoom.execute(playlistDao.db as RoomDatabase, true, AudioPlaylistUpdateCallable(playlistDao, playlist, 1))
    }
}
