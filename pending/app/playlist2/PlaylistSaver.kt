package app.playlist2

import app.audio.playlists.BooleanCallback
import app.model.VideoItem
import app.playlist3.AddVideosToPlaylist
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import kotlin.jvm.internal.w_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The save runs on IO and returns at once. The result reaches the caller only through the wrapped
 * callback.
 */
fun savePlaylist(viewModel: PlaylistViewModel, videos: MutableList<VideoItem>, playlist: PlayListModel, callback: (Any?) -> Any?) {
    val repository = viewModel.getRepository()
    // This shadows the callback parameter, so only the wrapper reaches AddVideosToPlaylist.
    val callback = BooleanCallback(1, callback)
    val snackBar = w_2()
    CoroutineScope(Dispatchers.IO).launch {
        AddVideosToPlaylist(videos, playlist, snackBar, repository, callback)
    }
}
