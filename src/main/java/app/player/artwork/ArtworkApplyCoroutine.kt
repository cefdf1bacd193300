/*
 * Shows an audio thumbnail in the player's thumbnail view through Glide, falling back to the
 * placeholder drawable.
 */
package app.player.artwork

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import com.bumptech.glide.Glide

fun ArtworkApplyCoroutine(
    activity: AudioPlayerActivity,
    thumbnail: Bitmap?
) {
    // A null bitmap loads the placeholder directly, and error covers a failed load. Glide's into
    // must run on the main thread.
    Glide.with(activity).`as`(Drawable::class.java).load(thumbnail ?: R.drawable.ic_audio_placeholder).placeholder(R.drawable.ic_audio_placeholder).error(R.drawable.ic_audio_placeholder).into(activity.bind.thumbnailImage)
}
