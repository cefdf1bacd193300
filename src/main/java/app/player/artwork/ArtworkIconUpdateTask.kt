/*
 * Chooses between the header image and the Lottie placeholder on the audio player screen,
 * depending on whether a bitmap was supplied. update() reads the activity's binding on each call,
 * so it must run after the activity has set up its views. With a bitmap, Glide loads it into the
 * header. Without one, the header stays hidden and the placeholder animates only while the shared
 * controller reports playback.
 */
package app.player.artwork

import android.graphics.Bitmap
import android.view.View
import app.ads.NativeAdHelper
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.bumptech.glide.Glide

/**
 * Shows the track's artwork when a bitmap is available, otherwise the animated placeholder icon.
 */
class ArtworkIconUpdateTask (
    val bitmap: Bitmap?,
    val activity: AudioPlayerActivity
) {

    fun update() {
        val bmp = bitmap
        val bind = activity.bind
        if (bmp != null) {
            Glide.with(activity).load(bmp).placeholder(R.drawable.bg_black)
                .error(R.drawable.bg_placeholder)
                .into(bind.headerLayout as ShapeableImageView)
            bind.headerLayout.visible()
            // The placeholder is hidden and its animation cancelled only when it was showing, so
            // an already hidden placeholder is left alone.
            if (bind.shadowView.visibility == View.VISIBLE) {
                bind.shadowView.gone()
                (bind.shadowView as LottieAnimationView).cancelAnimation()
            }
        } else {
            bind.shadowView.visible()
            val nativeAd = NativeAdHelper.loadedAd
            // INVISIBLE rather than gone keeps the header's space in the layout.
            bind.headerLayout.visibility = View.INVISIBLE
            // A null controller counts as not playing; the else branch then starts and cancels the
            // animation, leaving it stopped.
            val isPlaying = activity.sharedViewModel.mediaController?.isPlaying == true
            if (isPlaying) {
                (bind.shadowView as LottieAnimationView).playAnimation()
            } else {
                (bind.shadowView as LottieAnimationView).playAnimation()
                (bind.shadowView as LottieAnimationView).cancelAnimation()
            }
        }
    }
}
