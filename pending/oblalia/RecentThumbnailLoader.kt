package oblalia

import android.content.Context
import android.graphics.Bitmap
import androidx.recyclerview.widget.B0_2
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import thumbnail.loadAudioThumbnail

class RecentThumbnailLoader(
    private val model: OblaLiaModel,
    private val context: Context,
    private val adapter: B0_2
) {

    suspend operator fun invoke() {

        // Runs in the caller's context. A null result is still passed on.
        val thumb: Bitmap? = loadAudioThumbnail(audioPath = model.audioPath)

        // Switches to the main thread before handing the thumbnail and adapter to the updater.
        withContext(Dispatchers.Main) {
            RecentThumbnailUpdater(thumb, context, adapter)()
        }
    }
}
