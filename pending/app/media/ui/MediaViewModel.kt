package app.media.ui

import androidx.lifecycle.T_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.u0_2
import app.dialog.VideoDialogs
import app.fetch.VideoRepository
import app.playlist3.PlaylistRepository
import app.recent.RecentRepository2
import kotlinx.coroutines.launch

class MediaViewModel constructor(
    val recentRepository: RecentRepository2,
    val playlistRepository: PlaylistRepository
) : u0_2() {

    /**
     * Initialized once from VideoRepository when the view model is built.
     */
    var playlists = VideoRepository.getPlaylists()
    val stateLiveData: T_2 = VideoRepository.videoState
    var recentList = VideoRepository.getRecentList()
    var sortOption = VideoDialogs.cachedVideoInfo

    fun addToRecent(videoPath: String) {
        val repository = this
        // Each call launches its own coroutine; calls are not queued against each other.
        n0_2.j(repository).launch {
            RecentInsertTask(repository, videoPath).run()
        }
    }

    fun addToPlaylist(filePath: String) {
        val repository = this
        // This only starts PlaylistInsertTask, which returns at once and does its work in its own
        // scope.
        n0_2.j(repository).launch {
            PlaylistInsertTask(repository, filePath).run()
        }
    }
}
