/*
 * Loads a thumbnail at the header view's size and hands it to ArtworkIconUpdateTask on the main
 * thread.
 */
package app.player.artwork

import android.net.Uri
import android.util.Size
import android.graphics.Bitmap
import app.dialog.VideoDialogs
import com.google.android.material.imageview.ShapeableImageView
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShapeArtworkLoadCoroutine(
    activity: AudioPlayerActivity,
    uri: Uri
) {
    // headerLayout is cast to ShapeableImageView, so any other view type throws ClassCastException
    // here.
    val width  =
        (activity.bind.headerLayout as ShapeableImageView).width
    val height =
        (activity.bind.headerLayout as ShapeableImageView).height
    // Sides are 0 before layout, and that Size is passed on as it is.
    val thumbnail = VideoDialogs.loadThumbnail(activity, uri, Size(width, height))
    withContext(Dispatchers.Main) {
        ArtworkIconUpdateTask(thumbnail as Bitmap?, activity).update()
    }
}
