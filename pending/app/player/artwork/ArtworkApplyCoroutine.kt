package app.player.artwork

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.b_2
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity

fun artworkApplyCoroutine(
    activity: AudioPlayerActivity,
    thumbnail: Bitmap?
) {
    // A null thumbnail is replaced by the placeholder resource id, so the same placeholder is used
    // whether or not loading produced a bitmap.
    b_2.b(activity).c(activity).i(Drawable::class.java).H(thumbnail ?: R.drawable.ic_audio_placeholder).l(R.drawable.ic_audio_placeholder).f(R.drawable.ic_audio_placeholder).F(activity.bind.thumbnailImage)
}
