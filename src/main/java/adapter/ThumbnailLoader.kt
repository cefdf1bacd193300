/*
 * Fetches a video's thumbnail off the main thread and shows it in a row's preview image with a
 * cross-fade. The holder's position is recorded when the loader is built, so a result that arrives
 * after the holder was rebound elsewhere is dropped.
 */
package adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.galrito.mediaplayer.model.AudioModel
import app.dialog.VideoDialogs

class ThumbnailLoader(private val video: AudioModel, private val context: Context, private val adapterHolder: VideoViewHolder) {
    private val boundPosition = adapterHolder.adapterPosition
    suspend fun load() {
        val bitmap = VideoDialogs.loadThumbnail(path = video.path)
        // Glide and the view are touched only on the main thread.
        withContext(Dispatchers.Main) {
            // Skips the load once the holder is no longer bound to the position it had when this loader was created.
            if (adapterHolder.adapterPosition != RecyclerView.NO_POSITION && adapterHolder.adapterPosition == boundPosition) {
                Glide.with(context)
                    .load(bitmap)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(adapterHolder.binding.imgVideoPreview)
            }
        }
    }
}
