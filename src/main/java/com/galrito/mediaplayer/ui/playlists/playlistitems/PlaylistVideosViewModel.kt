/*
 * Exposes one playlist's videos to the UI and forwards edits to the playlist repository. The list
 * is bound once, at construction, to the playlist held in PlaylistSingleton, so that selection
 * must be set first. Removal runs in viewModelScope, while adds and clears launch on the IO
 * dispatcher. Clearing hands the currently loaded list to the repository.
 */
package com.galrito.mediaplayer.ui.playlists.playlistitems

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.galrito.mediaplayer.data.repos.PlaylistRepository
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.ui.playlists.PlaylistSingleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistVideosViewModel(private val playlistRepository: PlaylistRepository) :
    ViewModel() {
    /**
     * Throws NullPointerException when no playlist is selected; asLiveData collects the flow only
     * while the LiveData has active observers.
     */
    val allVideos: LiveData<List<PlayListVideoModel>> =
        playlistRepository.getPlaylistVideosById(
            PlaylistSingleton.selectedPlaylist?.playlistId!!
        )
            .asLiveData()

    fun removeVideo(
        playListModel: PlayListModel,
        playListVideoModel: PlayListVideoModel
    ) = viewModelScope.launch {
        playlistRepository.removeVideo(
            playListModel,
            playListVideoModel
        )
    }

    // The insert runs on IO; the result callback is delivered on Main.
    fun addVideos(listOfAddingVideos:List<VideoModel>,selectedPlaylist: PlayListModel,isSuccessfullyAdded:(Boolean)->Unit ) = viewModelScope.launch {
        CoroutineScope(Dispatchers.IO).launch {
            playlistRepository.insertOrUpdate(listOfAddingVideos,selectedPlaylist){
                CoroutineScope(Dispatchers.Main).launch {
                    isSuccessfullyAdded(it)
                }
            }
        }
    }

    fun clearPlaylist(
        selectedPlaylist: PlayListModel
    ) {
        // Skips the clear when no list has been emitted yet, for example before anything observed
        // allVideos.
        if(allVideos.value!=null){
            CoroutineScope(Dispatchers.IO).launch {
                Log.d("test_log", "clear all playlist")
                playlistRepository.clearPlaylist(
                    selectedPlaylist, allVideos.value!!
                )
            }
        }
    }

    class PlaylistVideosViewModelFactory(private val playlistRepository: PlaylistRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any requested class this view model is not assignable to ends in
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(PlaylistVideosViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PlaylistVideosViewModel(playlistRepository) as T
            }
            throw IllegalArgumentException("Unknown VieModel Class")
        }
    }
}
