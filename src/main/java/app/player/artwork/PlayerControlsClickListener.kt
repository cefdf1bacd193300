/*
 * Handles taps on the player's control buttons, each instance bound to one action code from 0 to
 * 4; any other code toggles shuffle. Previous and next move the controller and keep
 * PlaybackQueue.currentIndex in step, but only when the activity was not opened with intent data.
 * Repeat cycles off, one, all, and writes each new mode to both the controller and the activity so
 * the icon and later taps agree.
 */
package app.player.artwork

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.Player
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity

private const val BTN_PREVIOUS = 0
private const val BTN_PLAY_PAUSE = 1
private const val BTN_NEXT = 2
private const val BTN_REPEAT = 3
private const val BTN_BACK = 4

class PlayerControlsClickListener(
    val activity: AudioPlayerActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            BTN_PREVIOUS -> {
                // Index 0 is the first item, so previous is ignored there and the index is never
                // decremented below zero.
                if (!activity.hasIntentData && PlaybackQueue.currentIndex > 0) {
                    activity.controller.seekToPreviousMediaItem()
                    PlaybackQueue.currentIndex--
                }
            }

            BTN_PLAY_PAUSE -> {
                // Scales the button up to 1.2 over 100 ms and back to 1 over another 100 ms as tap
                // feedback.
                v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100)
                    .withEndAction { v.animate().scaleX(1f).scaleY(1f).setDuration(100) }
                if (activity.controller.isPlaying) activity.controller.pause() else activity.controller.play()
            }

            BTN_NEXT -> {
                if (!activity.hasIntentData && PlaybackQueue.currentIndex < PlaybackQueue.mediaItems.size) {
                    activity.controller.seekToNext()
                    PlaybackQueue.currentIndex++
                }
            }

            BTN_REPEAT -> {
                // The cycle reads the activity's copy of the mode, not the controller's, so the
                // two must be kept equal; e.g. OFF becomes ONE and shows the repeat-one icon.
                when (activity.repeatMode) {
                    Player.REPEAT_MODE_OFF -> {
                        activity.controller.repeatMode = Player.REPEAT_MODE_ONE
                        activity.repeatMode = Player.REPEAT_MODE_ONE
                        (activity.bind.overlayView as androidx.appcompat.widget.AppCompatImageView)
                            .setImageResource(R.drawable.ic_repeat_one)
                    }

                    Player.REPEAT_MODE_ONE -> {
                        activity.controller.repeatMode = Player.REPEAT_MODE_ALL
                        activity.repeatMode = Player.REPEAT_MODE_ALL
                        (activity.bind.overlayView as androidx.appcompat.widget.AppCompatImageView)
                            .setImageResource(R.drawable.ic_repeat)
                    }

                    Player.REPEAT_MODE_ALL -> {
                        activity.controller.repeatMode = Player.REPEAT_MODE_OFF
                        activity.repeatMode = Player.REPEAT_MODE_OFF
                        (activity.bind.overlayView as androidx.appcompat.widget.AppCompatImageView)
                            .setImageResource(R.drawable.ic_off_repeat)
                    }
                }
            }

            BTN_BACK -> {
                activity.backCallback.handleOnBackPressed()
            }

            // Any other action toggles shuffle
            else -> {
                // After the toggle, the activity's flag is read back from the controller so both
                // hold the same value, and the icon follows it.
                activity.controller.shuffleModeEnabled = !activity.controller.shuffleModeEnabled
                activity.shuffleEnabled = activity.controller.shuffleModeEnabled
                if (activity.controller.shuffleModeEnabled) {
                    (activity.bind.dividerView as AppCompatImageView)
                        .setImageResource(R.drawable.ic_suffle_on_btn)
                } else {
                    (activity.bind.dividerView as AppCompatImageView)
                        .setImageResource(R.drawable.ic_shuffle_off_btn)
                }
            }
        }
    }
}
