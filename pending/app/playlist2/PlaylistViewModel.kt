/*
 * Exposes the videos of one playlist as LiveData and starts playlist saves on the ViewModel's
 * coroutine scope. The repository is supplied by the caller and shared by both paths.
 */
package app.playlist2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.playlist3.PlaylistRepository
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.ui.playlists.PlaylistSingleton

/**
 * The playlist id is read once, when the property is initialized, so a later change to the static
 * field does not switch the observed playlist.
 */
class PlaylistViewModel(val playlistRepository: PlaylistRepository): ViewModel() {
    // Videos of the playlist held in the shared static field, or of id -1 when none is set
    val playlistLiveData =
        playlistRepository.observePlaylistVideos(PlaylistSingleton.selectedPlaylist?.playlistId?: -1).asLiveData()
    fun addVideosToPlaylist(
        listOfAddingVideos: List<PlayListVideoModel>,
        selectedPlaylist: PlayListModel,
        callback: ((Any?) -> Unit)?
    ) {
        // Work launched on viewModelScope is cancelled when the ViewModel is cleared.
        // PlaylistSaveLauncher is the coroutine body and gets this ViewModel, the videos, the
        // playlist and the nullable callback.
        viewModelScope.launch(
            block = PlaylistSaveLauncher(this@PlaylistViewModel, listOfAddingVideos, selectedPlaylist, callback)
        )
    }
}
