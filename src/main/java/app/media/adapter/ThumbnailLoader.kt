package app.media.adapter

import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.dialog.VideoDialogs
import com.galrito.mediaplayer.model.AudioModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the item's thumbnail off the main thread, then hands it to the holder on the main thread.
class ThumbnailLoader(private val model: AudioModel, private val context: Context, private val holder: RecyclerView.ViewHolder) {
    suspend fun load() {
        val path = model.path
        val uri: Uri = model.uri
        // Runs on the caller's dispatcher, which is IO when started from the adapter.
        val thumbnail = VideoDialogs.loadThumbnail(context, uri, path = path)
        // The holder is touched only on the main thread.
        withContext(Dispatchers.Main) {
            AdEventListener(thumbnail, context, holder).load()
        }
    }
}
