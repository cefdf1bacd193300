/*
 * Gives the media screen its video list and its playlist and recent-history operations, using the
 * two repositories that the nested factory passes in. Video data comes from the shared
 * VideoRepository object, and hasDataFetched is that object's own LiveData instance. Playlist
 * writes run on the IO dispatcher in scopes not tied to this ViewModel. Removals run in
 * viewModelScope and return their Job so callers can wait for them.
 */
package com.galrito.mediaplayer.ui.media

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.fetch.VideoRepository
import com.galrito.mediaplayer.data.repos.PlaylistRepository
import com.galrito.mediaplayer.data.repos.RecentRepository
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.model.VideoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MediaViewModel(
    private val recentRepository: RecentRepository,
    private val playlistRepository: PlaylistRepository
) : ViewModel() {
//Videos
    var videosList: List<VideoModel> = VideoRepository.videos
    val hasDataFetched: MutableLiveData<Boolean> = VideoRepository.allFilesFetched

    fun refreshData() {
        // Copies the current list, so later changes to VideoRepository.videos only show up after
        // the next call.
        videosList = VideoRepository.videos.toMutableList()
    }
    fun creatingPlaylist(playlistName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            playlistRepository.insert(
                PlayListModel(playlistName)
            )
        }
    }

    fun addVideoIntoPlaylist(videoModel: VideoModel){
        CoroutineScope(Dispatchers.IO).launch {
            // Adds the single video to the playlist with id 1, passing an empty name and a
            // callback that does nothing.
            playlistRepository.addingVideos(listOf(videoModel), PlayListModel("", playlistId = 1)) {}
        }
    }

    fun removeRecentSingleVideoIfExists(videoPath: String): Job =viewModelScope.launch {
        recentRepository.removeRecentIfExists(videoPath)
    }
    fun removeFromPlaylistIfExists(filePath: String): Job =viewModelScope.launch {
        playlistRepository.removeFromPlaylistIfExists(filePath)
    }


    class MediaViewModelFactory(private val recentRepository: RecentRepository,
                                private val playlistRepository: PlaylistRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Matches MediaViewModel or any of its supertypes; any other class falls through to
            // the exception.
            if (modelClass.isAssignableFrom(MediaViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MediaViewModel(recentRepository,playlistRepository) as T
            }
            throw IllegalArgumentException("Unknown VieModel Class")
        }
    }
}
