/*
 * Holds the state and actions behind an audio folder screen, exposing shared repository and dialog
 * data and deleting a file's playlist and recent entries in coroutines. The companion method tears
 * down playback only when the selected audio is the one playing.
 */
package app.audio.folder

import com.galrito.mediaplayer.model.AudioModel

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.VideoDialogs
import app.fetch.VideoRepository
import app.playlist3.AudioPlaylistRepository
import app.playlist3.removeAudioFromPlaylistIfExists
import kotlinx.coroutines.flow.first
import repositories.RecentRepository
import sharedaudio.SharedAudioViewModel
import com.galrito.mediaplayer.ui.player.services.PlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioMediaViewModel(private val recentRepository: RecentRepository, private val playlistRepository: AudioPlaylistRepository) : ViewModel() {
    /**
     * The initializer runs once at construction, so a later reassignment of VideoRepository.audios
     * is not reflected here.
     */
    var audioList: List<AudioModel> = VideoRepository.audios
    val currentPlayingState = VideoRepository.isFetching.asLiveData()
    var playlistItems = playlistRepository.playlistsFlow
    var uiState = VideoDialogs.cachedPlaylistInfo

    fun addToPlaylist(filePath: String) {
        viewModelScope.launch {
            // The inner launch uses its own IO scope, so the removal is not cancelled when
            // viewModelScope is cleared.
            CoroutineScope(Dispatchers.IO).launch { playlistRepository.removeAudioFromPlaylistIfExists(filePath) }
        }
    }

    fun addToRecent(videoPath: String) {
        viewModelScope.launch {
            // first() takes one snapshot of the recent list. Every entry whose audioPath matches
            // is deleted, so duplicates all go, and no match changes nothing.
            recentRepository.allRecentAudios.first().filter { it.audioPath == videoPath }.forEach { recentRepository.delete(it) }
        }
    }

    companion object {
        fun removeFromCurrentPlaying(activity: FragmentActivity, selectedAudioModel: AudioModel, sharedViewModelForAudios: SharedAudioViewModel) {
            val currentPlayingUri = sharedViewModelForAudios.currentPlayingUri
            val selectedAudioModelUri = selectedAudioModel.uri
            Log.d("maniAudioTest", "audioMediaViewModel. removeFromCurrentPlayingUI. selectedAudioModel.uri $selectedAudioModelUri. sharedViewModelForAudios.currentPlayingUri: ${currentPlayingUri.value}")
            // The controller is stopped and released before it is nulled. The URI and playing flag
            // are cleared, and the service is stopped last.
            if (currentPlayingUri.value == selectedAudioModelUri) {
                sharedViewModelForAudios.mediaController?.stop()
                sharedViewModelForAudios.mediaController?.release()
                sharedViewModelForAudios.mediaController = null
                currentPlayingUri.value = null
                sharedViewModelForAudios.isPlaying.value = false
                activity.stopService(Intent(activity, PlaybackService::class.java))
            }
        }
    }
}
