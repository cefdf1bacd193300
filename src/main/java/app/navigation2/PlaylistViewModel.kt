/*
 * Exposes the repository's playlist flow and launches each playlist write on viewModelScope, so
 * unfinished work is cancelled when the view model is cleared. Adding and deleting both run an
 * AudioPlaylistCallable through CoroutinesRoom.execute inside a transaction, told apart only by
 * its last argument, 0 or 1. Updating calls the DAO directly.
 */
package app.navigation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.playlist3.AudioPlaylistRepository
import app.playlists.dao.AudioPlaylistCallable
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PlaylistViewModel(
    private val repository: AudioPlaylistRepository
): ViewModel(){
    val playlists: Flow<List<AudioPlaylistModel>> = repository.playlistsFlow
    val audioPlaylistRepository get() = repository
    fun addPlaylist(playlist: AudioPlaylistModel) {
        viewModelScope.launch {
            val dao = repository.playlistDao
            // Passing true makes Room run the callable inside a database transaction.
            CoroutinesRoom.execute(dao.database as RoomDatabase, true, AudioPlaylistCallable(dao, playlist, 0))
        }
    }

    fun renamePlaylist(newName: String, callback: (Boolean) -> Unit) {
        // No rename happens here. newName and callback are only handed to the repository's
        // existence check.
        viewModelScope.launch { repository.checkPlaylistExists(newName, callback) }
    }

    fun updatePlaylist(playlist: AudioPlaylistModel) {
        viewModelScope.launch { repository.playlistDao.update(playlist) }
    }

    fun deletePlaylist(playlist: AudioPlaylistModel){
        viewModelScope.launch {
            val dao = repository.playlistDao
            CoroutinesRoom.execute(dao.database as RoomDatabase, true, AudioPlaylistCallable(dao, playlist, 1))
        }
    }
}
