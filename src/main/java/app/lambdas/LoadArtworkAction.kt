/*
 * Loads a thumbnail bitmap for the URI with the fragment's context, then hands it to
 * ThumbnailLoader on the main dispatcher; call load from a coroutine.
 */
package app.lambdas

import android.graphics.Bitmap
import android.net.Uri
import app.dialog.VideoDialogs
import com.galrito.mediaplayer.ui.mainAudiosScreen.MainAudiosFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadArtworkAction(val fragment: MainAudiosFragment, val uri: Uri) {

    suspend fun load() {
        val context = fragment.requireContext()
        val bitmap = VideoDialogs.loadThumbnail(context, uri)
        withContext(Dispatchers.Main) { ThumbnailLoader(bitmap as Bitmap?, fragment).run() }
    }
}
