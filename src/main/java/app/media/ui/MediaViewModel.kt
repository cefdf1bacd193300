package app.media.ui

import com.galrito.mediaplayer.model.FolderGroup
import app.fetch.VideoRepository
import app.playlist3.PlaylistRepository
import com.galrito.mediaplayer.data.repos.RecentRepository
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import com.galrito.mediaplayer.model.VideoModel

class MediaViewModel constructor(
    val recentRepository: RecentRepository,
    val playlistRepository: PlaylistRepository
) : ViewModel() {

    /**
     * Initialized once from the repositories when the view model is built.
     */
    var playlists = playlistRepository.playlists
    val stateLiveData: MutableLiveData<Boolean> = VideoRepository.videosChanged
    var recentList = VideoRepository.videos
    var sortOption: FolderGroup? = null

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

    /** The application context the player is started from; set by [mediaViewModelFactory]. */
    lateinit var appContext: Context

    /** Plays [video] in the queue of [videos] (the list on screen) through the player. */
    fun playOnDemandVideo(video: VideoModel, videos: List<VideoModel>) = playInQueue(appContext, video, videos)
}
