/*
 * Loads a thumbnail for a URI at the thumbnail view's size, then shows it on the main thread.
 */
package app.player.artwork

import android.net.Uri
import android.util.Size
import android.graphics.Bitmap
import app.dialog.VideoDialogs
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ArtworkLoadCoroutine(
    activity: AudioPlayerActivity,
    uri: Uri
) {
    // The view's current pixel size is used; before layout both sides are 0, and that Size is
    // passed on unchanged.
    val width  =
        activity.bind.thumbnailImage.width
    val height =
        activity.bind.thumbnailImage.height
    val thumbnail = VideoDialogs.loadThumbnail(activity, uri, Size(width, height))
    // Only the handoff switches to Main; the load above runs on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        ArtworkApplyCoroutine(activity, thumbnail as Bitmap?)
    }
}
