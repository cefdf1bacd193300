/*
 * Passes the UI's playlist reads and writes through to PlaylistRepository. Each write launches a
 * coroutine in viewModelScope, so it is cancelled when the ViewModel is cleared, and the caller
 * gets back the Job. Reads turn repository Flows into LiveData, and two properties expose the same
 * queries as raw Flows. The nested factory supplies the repository, because the default provider
 * cannot pass constructor arguments.
 */
package com.galrito.mediaplayer.ui.playlists

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.galrito.mediaplayer.data.repos.PlaylistRepository
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PlaylistViewModel(
    private val playlistRepository: PlaylistRepository,
) : ViewModel() {
    fun insert(playlist: PlayListModel): Job =
        viewModelScope.launch {
            playlistRepository.insert(playlist)
        }

    fun delete(playlist: PlayListModel): Job =
        viewModelScope.launch {
            playlistRepository.delete(playlist)
        }

    fun updateName(updatedPlaylist: PlayListModel): Job =
        viewModelScope.launch {
            playlistRepository.updateName(updatedPlaylist)
        }

    /**
     * The result reaches the caller only through status, which is handed on to the repository; the
     * returned Job carries no value.
     */
    fun isExists(
        newName: String,
        status: (Boolean) -> Unit,
    ): Job = viewModelScope.launch {
        playlistRepository.isExists(newName, status)
    }

    /**
     * Each call builds a new LiveData over that playlist's playlistId query.
     */
    fun getAllVideosByPlaylistId(
        playlist: PlayListModel
    ): LiveData<List<PlayListVideoModel>> {
        return playlistRepository.getPlaylistVideosById(playlist.playlistId).asLiveData()
    }

    /**
     * These are built once, at construction, and asLiveData collects the Flow only while it is
     * observed.
     */
    val allPlaylist = playlistRepository.getAllPlaylist().asLiveData()
    val allPlaylistVideos = playlistRepository.getAllPlaylistVideos().asLiveData()
    val testingFlow: Flow<List<PlayListModel>> =
        playlistRepository.getAllPlaylist()
    val testingFlowVideos: Flow<List<PlayListVideoModel>> =
        playlistRepository.getAllPlaylistVideos()

    class PlaylistViewModelFactory(
        private val playlistRepository: PlaylistRepository,
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PlaylistViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PlaylistViewModel(playlistRepository) as T
            }
            // Reached for any requested class that PlaylistViewModel cannot be assigned to.
            throw IllegalArgumentException("Unknown VieModel Class")
        }
    }
}
