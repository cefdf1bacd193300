/*
 * Loads a playlist audio's thumbnail on the caller's dispatcher, which AudioListAdapter makes IO,
 * then switches to the main thread so setAudioThumbnail can touch the views.
 */
package adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import app.dialog.VideoDialogs

import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAudioThumbnail(audio: PlaylistAudioItemModel, context: Context, holder: RecyclerView.ViewHolder) {
    val audioPath = audio.audioPath
    val thumbnail = VideoDialogs.loadThumbnail(path = audioPath)

    withContext(Dispatchers.Main) {
        setAudioThumbnail(thumbnail, context, holder)
    }
}
