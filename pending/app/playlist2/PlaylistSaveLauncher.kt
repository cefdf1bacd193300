/*
 * Starts savePlaylist in a new IO coroutine scope and returns at once; no job is kept, so the
 * caller cannot wait for or cancel the save.
 */
package app.playlist2

import app.model.VideoItem
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun launchPlaylistSave(viewModel: PlaylistViewModel, videos: MutableList<VideoItem>, playlist: PlayListModel, callback: (Any?) -> Any?) {
    CoroutineScope(Dispatchers.IO).launch {
        savePlaylist(viewModel, videos, playlist, callback)
    }
}
