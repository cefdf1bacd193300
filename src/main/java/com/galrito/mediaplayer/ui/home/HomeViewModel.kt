/*
 * Backs the home screen with video, recent and playlist data, and with the actions the screen
 * triggers. The data properties bind lazily to repository streams and to VideoRepository's shared
 * state. Creating the model starts a pass that prunes playlist and recent entries whose video
 * files are gone. The play methods fill PlaybackQueue first and then start PlayerActivity. The
 * nested factory lets a ViewModelProvider build the model with both repositories.
 */
package com.galrito.mediaplayer.ui.home

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.fetch.VideoRepository
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import com.galrito.mediaplayer.data.repos.PlaylistRepository
import com.galrito.mediaplayer.data.repos.RecentRepository
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.model.VideoModel

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class HomeViewModel(
    private val recentRepository: RecentRepository,
    private val playlistRepository: PlaylistRepository,

    ) : ViewModel() {

    /**
     * Each of these properties is resolved on its first read and cached afterwards, so its
     * repository getter runs at most once per model instance.
     */
    val hasDataFetched: MutableLiveData<Boolean> by lazy { VideoRepository.allFilesFetched }
    val videosList: MutableList<VideoModel> by lazy { VideoRepository.videos }
    val allRecent: Flow<List<RecentVideoModel>> by lazy { recentRepository.getPlaylistVideos() }
    val numberOfPlaylists: Flow<List<PlayListModel>> by lazy { playlistRepository.getAllPlaylist() }

    val allVideosAsFlow: MutableSharedFlow<List<VideoModel>> by lazy { VideoRepository.videosListState }


    init {
        // Pruning starts as soon as the model is created; openRefreshData repeats the same pass on
        // demand.
        viewModelScope.launch {
            refreshData()
        }
    }

    fun openRefreshData() = viewModelScope.launch { refreshData() }

    // Drops playlist and recent entries whose video files no longer exist on disk
    private suspend fun refreshData() {

        // The work runs in its own IO scope, so the viewModelScope job finishes at once and this
        // pruning is not cancelled when the model is cleared. Each stored entry costs one
        // File.exists check on disk.
        CoroutineScope(Dispatchers.IO).launch {
            playlistRepository.getAllData().forEach {
                if (!File(it.videoPath).exists()) {
                    playlistRepository.removeFromPlaylistIfExists(it.videoPath)
                }
            }
            recentRepository.getAllData().forEach {
                if (!File(it.videoPath).exists()) {
                    recentRepository.delete(it)
                }
            }
        }


    }


    fun removeRecentSingleVideo(recentVideoModel: RecentVideoModel) = viewModelScope.launch {
        recentRepository.delete(recentVideoModel)
    }


    fun creatingPlaylist(playlistName: String) = viewModelScope.launch {
        playlistRepository.insert(PlayListModel(playlistName))
    }


    fun addVideoIntoPlaylist(videoModel: VideoModel) = viewModelScope.launch {
        // Targets the playlist whose id is 1 and passes an empty lambda as the final callback
        // argument.
        playlistRepository.addingVideos(listOf(videoModel), PlayListModel("", playlistId = 1)) {}
    }


    /** Queues the recent video (as the recent list plays one) and opens the player. */
    fun playVideo(context: Context, video: RecentVideoModel) {
        // Queueing comes before startActivity, so the queue is already set when the player
        // launches.
        PlaybackQueue.playRecentVideo(video)
        context.startActivity(Intent(context, PlayerActivity::class.java))
    }

    /** Queues the device's videos from [video] on (as all videos plays one) and opens the player. */
    fun playVideo(context: Context, video: VideoModel) {
        PlaybackQueue.playSingleVideo(context, video)
        context.startActivity(Intent(context, PlayerActivity::class.java))
    }


    class HomeViewModelFactory(
        private val recentRepository: RecentRepository,
        private val playlistRepository: PlaylistRepository,
        ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes such as ViewModel itself; any other
            // requested class throws.
            if (!modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                throw IllegalArgumentException("Unknown VieModel Class")
            }

            @Suppress("UNCHECKED_CAST")
            return HomeViewModel(recentRepository, playlistRepository) as T
        }
    }
}
