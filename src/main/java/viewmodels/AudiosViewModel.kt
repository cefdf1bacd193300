/*
 * Cleans up shared app state after an audio is deleted and runs a device rescan. onAudioRemoved
 * must run first, because it stores the application that removePath and clearPath read. Their
 * database work runs on the IO dispatcher in viewModelScope, so it is cancelled together with the
 * view model.
 */
package viewmodels

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.fetch.VideoRepository
import app.playlist3.removeAudioFromPlaylistIfExists
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.ui.player.services.PlaybackService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import preferences.AppPreferences
import sharedaudio.SharedAudioViewModel

/**
 * The all-audios screen's view model: what goes with an audio the user deleted (the playback of it,
 * its recent entry, its playlist entries) and the rescan of the device's audios.
 */
class AudiosViewModel : ViewModel() {

    /** Stops the deleted audio if it is the one playing and forgets it as the last played audio. */
    fun onAudioRemoved(activity: FragmentActivity, audio: AudioModel, prefs: AppPreferences) {
        app = activity.application as MyApplication
        // The shared model comes from the application's cacheManager store, so this is the
        // instance every caller of that owner gets, not one scoped to this screen.
        val shared = ViewModelProvider(app.cacheManager, ViewModelProvider.NewInstanceFactory())[SharedAudioViewModel::class.java]
        // Only the audio that is playing is stopped; deleting any other audio leaves playback
        // running.
        if (shared.currentAudioUri.value == audio.uri) {
            // The controller is stopped, released and dropped, and the playback service is then
            // stopped as well.
            shared.controller?.stop()
            shared.controller?.release()
            shared.controller = null
            // LiveData setValue requires the main thread, so onAudioRemoved must be called on it.
            shared.currentAudioUri.value = null
            shared.isPlaying.value = false
            activity.stopService(Intent(activity, PlaybackService::class.java))
        }
        // The stored uri is compared as a string, and a match is reset to empty, the same value
        // the preference getter returns when nothing is stored.
        if (prefs.previouslyPlayedAudioUri == audio.uri.toString()) prefs.previouslyPlayedAudioUri = ""
    }

    /** Set by [onAudioRemoved], which the screen calls before [removePath] and [clearPath]. */
    private lateinit var app: MyApplication

    /** Drops the recent entries of [path]. */
    fun removePath(path: String) {
        // Takes the recent-audio flow's first emission, the table as it is now, and deletes each
        // matching row in turn.
        val recents = app.billingDataSource
        viewModelScope.launch(Dispatchers.IO) {
            recents.allRecentAudios.first().filter { it.audioPath == path }.forEach { recents.delete(it) }
        }
    }

    /** Drops [path] from every audio playlist. */
    fun clearPath(path: String) {
        val playlists = app.session
        viewModelScope.launch(Dispatchers.IO) { playlists.removeAudioFromPlaylistIfExists(path) }
    }

    companion object {
        /** Rescans the device's audios and their folders. */
        fun getCachedAudioFolders(context: Context, refresh: Boolean, from: String) {
            // Only a true refresh reloads; false returns at once.
            if (refresh) VideoRepository.loadAudios(context)
        }
    }
}
