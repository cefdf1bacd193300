/*
 * Wraps the callback in a BooleanCallback and hands the videos, the target playlist and a fresh
 * IntRef to the repository's addVideosToPlaylist on an IO coroutine, returning before the add
 * finishes.
 */
package app.playlist2

import app.audio.playlists.BooleanCallback
import app.model.VideoItem
import app.playlist3.addVideosToPlaylist
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun savePlaylist(viewModel: PlaylistViewModel, videos: MutableList<VideoItem>, playlist: PlayListModel, callback: (Any?) -> Any?) {
    val repository = viewModel.getRepository()
    // This shadows the callback parameter, so only the wrapper reaches addVideosToPlaylist.
    val callback = BooleanCallback(1, callback)
    // The IntRef starts at 0 and is a mutable box that the repository call can write into.
    val snackBar = Ref.IntRef()
    CoroutineScope(Dispatchers.IO).launch {
        repository.addVideosToPlaylist(videos, playlist, snackBar, callback)
    }
}
