package app.player.artwork

import android.graphics.Bitmap
import android.view.View
import app.ads.NativeAdHelper
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.b_2
import com.bumptech.glide.c_2
import com.bumptech.glide.j_2
import com.google.android.material.imageview.ShapeableImageView
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity

/**
 * Shows the track's artwork when a bitmap is available, otherwise the animated placeholder icon.
 */
class ArtworkIconUpdateTask (
    val bitmap: Bitmap?,
    val activity: AudioPlayerActivity
) {

    /**
     * With a bitmap, headerLayout shows the artwork, and shadowView is only adjusted if it is
     * visible. Without a bitmap, headerLayout becomes INVISIBLE and keeps its space while
     * shadowView is shown.
     */
    fun update() {
        val bmp = bitmap
        val bind = activity.bind
        if (bmp != null) {
            ((b_2.b(activity).c(activity).k(bmp).l(R.drawable.bg_black) as j_2)
                .f(R.drawable.bg_placeholder) as j_2)
                .F(bind.headerLayout as ShapeableImageView)
            c_2.v(bind.headerLayout)
            if (bind.shadowView.visibility == View.VISIBLE) {
                c_2.k(bind.shadowView)
                (bind.shadowView as LottieAnimationView).b()
            }
        } else {
            c_2.v(bind.shadowView)
            val nativeAd = NativeAdHelper.loadedAd
            bind.headerLayout.visibility = View.INVISIBLE
            // A null mediaController counts as not playing.
            val isPlaying = activity.sharedViewModel.mediaController?.isPlaying == true
            if (isPlaying) {
                (bind.shadowView as LottieAnimationView).c()
            } else {
                (bind.shadowView as LottieAnimationView).c()
                (bind.shadowView as LottieAnimationView).b()
            }
        }
    }
}
