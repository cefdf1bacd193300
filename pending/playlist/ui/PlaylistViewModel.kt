/*
 * Exposes the repository's playlists to the UI and offers delete and name-check actions. Each
 * action is launched in viewModelScope, so it is cancelled when the view model is cleared.
 */
package playlist.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import app.playlists.dao.AudioPlaylistUpdateCallable
import kotlinx.coroutines.launch
import app.playlist3.PlaylistRepository

class PlaylistViewModel(val playlistRepository: PlaylistRepository) : ViewModel() {

    val playlists = playlistRepository.playlists

    fun deletePlaylist(playlist: PlayListModel) {
        viewModelScope.launch {
            val playlistDao = playlistRepository.playlistDao
            // This is the same transactional callable that InsertPlaylistLambda runs, but with 0
            // instead of 1.
            CoroutinesRoom.execute(playlistDao.db as RoomDatabase, true, AudioPlaylistUpdateCallable(playlistDao, playlist, 0))
        }
    }

    fun renamePlaylist(newName: String, callback: (Any?) -> Any) {
        viewModelScope.launch {
            // The method returns right after launching, so the result reaches the caller only
            // through the callback.
            playlistRepository.checkPlaylistNameAvailable(newName,callback)
        }
    }
}
