package app.media.ui

import app.dialog.VideoDialogs
import app.fetch.VideoRepository
import app.playlist3.PlaylistRepository
import app.recent.RecentRepository2
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class MediaViewModel constructor(
    val recentRepository: RecentRepository2,
    val playlistRepository: PlaylistRepository
) : ViewModel() {

    /**
     * Initialized once from the repositories when the view model is built.
     */
    var playlists = playlistRepository.playlists
    val stateLiveData: MutableLiveData<Boolean> = VideoRepository.videosChanged
    var recentList = VideoRepository.videos
    var sortOption = VideoDialogs.cachedVideoInfo

    fun addToRecent(videoPath: String) {
        val repository = this
        // Each call launches its own coroutine; calls are not queued against each other.
        repository.viewModelScope.launch {
            RecentInsertTask(repository, videoPath).run()
        }
    }

    fun addToPlaylist(filePath: String) {
        val repository = this
        // This only starts PlaylistInsertTask, which returns at once and does its work in its own
        // scope.
        repository.viewModelScope.launch {
            PlaylistInsertTask(repository, filePath).run()
        }
    }
}
