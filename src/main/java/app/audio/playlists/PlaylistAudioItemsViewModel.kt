/*
 * Exposes a playlist's items as LiveData over the repository's observed flow, which is collected
 * only while the LiveData has active observers, and adds audios on the IO dispatcher inside
 * viewModelScope, so a pending add is cancelled when the view model is cleared. The id falls back
 * to 0 when no playlist is chosen; choosing another playlist later does not move playlistItems.
 */
package app.audio.playlists

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.playlist3.AudioPlaylistRepository
import app.playlist3.addAudiosToPlaylist
import app.state.MathUtil
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.model.AudioModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The audios of the playlist chosen on the playlists screen (MathUtil.playlist), and adding to it. */
class PlaylistAudioItemsViewModel(val playlistRepository: AudioPlaylistRepository) : ViewModel() {
    /** Built once, when the screen's view model is created, for the playlist chosen then. */
    val playlistItems: LiveData<List<PlaylistAudioItemModel>> =
        playlistRepository.observeAudioItems(MathUtil.playlist?.playlistId ?: 0).asLiveData()

    /** Adds the [audios] not yet in [playlist]; [result] gets true on the main thread when one was new. */
    @Suppress("UNCHECKED_CAST")
    fun addItemsToPlaylist(audios: List<Any>, playlist: AudioPlaylistModel, result: (Boolean) -> Any) =
        viewModelScope.launch(Dispatchers.IO) {
            // The cast is unchecked: a list holding non-AudioModel elements passes here and fails
            // with ClassCastException only where addAudiosToPlaylist reads an element as
            // AudioModel.
            addAudiosToPlaylist(audios as List<AudioModel>, playlist, playlistRepository, result)
        }
}
