/*
 * Loads a playlist's thumbnail at the size of the holder's preview ImageView on the caller's
 * dispatcher, then hands the bitmap to setPlaylistThumbnail on the main thread.
 */
package adapter

import android.util.Size
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.dialog.VideoDialogs

import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPlaylistThumbnail(
    playlist: AudioPlaylistModel,
    holder: RecyclerView.ViewHolder
) {
    val path = playlist.playlistThumb
    // The holder must be a PlaylistViewHolder or the cast throws; AudioListAdapter calls this only
    // for that class.
    val playlistHolder = holder as PlaylistViewHolder
    // Width and height are read as the view holds them at that moment, without waiting for layout.
    val size = Size(
        (playlistHolder.binding.imgVideoPreview as ImageView).width,
        (playlistHolder.binding.imgVideoPreview as ImageView).height
    )

    val bitmap = VideoDialogs.loadThumbnail(size = size, path = path)

    withContext(Dispatchers.Main) {
        setPlaylistThumbnail(bitmap = bitmap, holder = holder)
    }
}
