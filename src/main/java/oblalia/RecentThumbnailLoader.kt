/*
 * Loads a thumbnail for the model's audioPath in the caller's coroutine context, then switches to
 * the main dispatcher. There it passes the bitmap, which may be null, together with the context
 * and view holder to RecentThumbnailUpdater.
 */
package oblalia

import android.content.Context
import android.graphics.Bitmap
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dialog.VideoDialogs
import androidx.recyclerview.widget.RecyclerView

class RecentThumbnailLoader(
    private val model: OblaLiaModel,
    private val context: Context,
    private val adapter: RecyclerView.ViewHolder
) {

    suspend operator fun invoke() {

        val thumb: Bitmap? = VideoDialogs.loadThumbnail(path = model.audioPath) as Bitmap?

        withContext(Dispatchers.Main) {
            RecentThumbnailUpdater(thumb, context, adapter)()
        }
    }
}
