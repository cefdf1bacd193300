/*
 * Handles clicks on the player screen through one listener class whose integer kind, fixed at
 * construction, picks the action in onClick. Kinds hide ad or banner views, step the
 * playback-speed slider by 0.01 within 0.1..4.0, reset the speed to 1x, show the locked-view hint
 * while controls are locked, or call toggleLock or showControlsAnimated on the activity. All state
 * lives on the PlayerActivity passed in. The binding is dereferenced with !!, so a click that
 * arrives while it is null throws a NullPointerException.
 */
package app.player.controls

import android.util.Log
import android.view.View
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import java.util.Locale
import com.galrito.mediaplayer.utils.visible

/**
 * kind is matched against fixed literals, so the number passed here must match what onClick
 * expects for that view; an unmatched kind falls through to the else branch.
 */
class PlayerClickListener(private val activity: PlayerActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val playerActivity = activity
                // Show the locked view and (re)schedule the delayed callback
                if (playerActivity.controlsLocked) {
                    // When the view is already showing, the pending hide is removed before
                    // reposting, so each click while locked restarts the full 2000 ms delay
                    // instead of stacking several hide callbacks.
                    if (playerActivity.lockedViewShown) {
                        playerActivity.handler.removeCallbacks(playerActivity.hideLockedViewRunnable)
                        playerActivity.lockedViewShown = true
                        playerActivity.handler.postDelayed(playerActivity.hideLockedViewRunnable, 2000L)
                    } else {
                        // The first click while locked makes the view visible and marks it shown,
                        // so the next click takes the restart path above.
                        val lockedView = playerActivity.binding!!.lockedView
                        lockedView.visible()
                        playerActivity.lockedViewShown = true
                        playerActivity.handler.postDelayed(playerActivity.hideLockedViewRunnable, 2000L)
                    }
                }
            }
            2 -> {
                val playerActivity = activity
                val b = playerActivity.binding!!
                // Sets both the native-ad view and its layout to GONE, which also frees their
                // space in the parent; kinds 3, 5, 9, 10 and 12 do the same.
                b.viewAdNativeBanner.visibility = View.GONE
                playerActivity.binding!!.layoutAdNativeBanner.visibility = View.GONE
                Log.d("test_click", "imgClose clicked")
            }
            3 -> {
                val playerActivity = activity
                val b = playerActivity.binding!!
                b.viewAdNativeBanner.visibility = View.GONE
                playerActivity.binding!!.layoutAdNativeBanner.visibility = View.GONE
                Log.d("test_click", "imgClosePortrait clicked")
            }
            4 -> {
                val playerActivity = activity
                val b = playerActivity.binding!!
                // Hides the included banner together with its cross button; kind 11 does the same
                // without logging.
                b.includeBanner.root.visibility = View.GONE
                playerActivity.binding!!.bannercross.visibility = View.GONE
                Log.d("test_click", "banner cross clicked")
            }
            5 -> {

                val playerActivity = activity
                val b = playerActivity.binding!!
                b.viewAdNativeBanner.visibility = View.GONE
                playerActivity.binding!!.layoutAdNativeBanner.visibility = View.GONE
            }

            6 -> {
                val playerActivity = activity
                val value = playerActivity.binding!!.includePlaybackSelector.playbackSlider.value
                // Formatting to two decimals and parsing back snaps float drift before stepping,
                // e.g. a slider value of 1.004 becomes 1.0 and then 1.01; Locale.US keeps a dot as
                // the decimal separator so toFloat can parse it.
                val currentSpeed = String.format(Locale.US, "%.2f", value).toFloat()
                val nextSpeed = currentSpeed + 0.01f
                if (nextSpeed in 0.1f..4.0f) {
                    // Only the slider is changed here; a Material Slider notifies its change
                    // listeners on programmatic updates, so speed and label follow through
                    // whatever listener is attached to it.
                    playerActivity.binding!!.includePlaybackSelector.playbackSlider.value = nextSpeed
                } else {
                    // Out of range: at 4.0 the step gives 4.01, so the slider is pinned at 4.0.
                    playerActivity.binding!!.includePlaybackSelector.playbackSlider.value = 4.0f // reset if out of range
                }

            }

            7 -> {

                val playerActivity = activity

                // Normalize the current slider value to 2 decimal places
                val value = playerActivity.binding!!.includePlaybackSelector.playbackSlider.value
                val currentSpeed = String.format(Locale.US, "%.2f", value).toFloat()

                // Decrease by 0.01 and clamp within range 0.1..4.0
                val newSpeed = (currentSpeed - 0.01f)
                if (newSpeed in 0.1f..4.0f) {
                    playerActivity.binding!!.includePlaybackSelector.playbackSlider.value = newSpeed
                } else {
                    // Stepping down from 0.1 gives about 0.09, which is below the range, so the
                    // slider stays at 0.1.
                    playerActivity.binding!!.includePlaybackSelector.playbackSlider.value = 0.1f // reset if out of range
                }

            }

            8 -> {
                val playerActivity = activity
                // Reset to normal speed sets the slider and also applies 1x to the controller, the
                // speed label and the selector text directly, instead of relying on the slider's
                // listener.
                playerActivity.binding!!.includePlaybackSelector.playbackSlider.value = 1f
                playerActivity.controller.setPlaybackSpeed(1f)
                playerActivity.playerControl.updateSpeedLabel(1f)
                playerActivity.binding!!.includePlaybackSelector.tvSelectedSpeed.setText(1f.toString())
            }

            9 -> {
                val playerActivity = activity
                playerActivity.binding!!.viewAdNativeBanner.visibility = View.GONE
                playerActivity.binding!!.layoutAdNativeBanner.visibility = View.GONE

            }

            10 -> {
                val playerActivity = activity
                playerActivity.binding!!.viewAdNativeBanner.visibility = View.GONE
                playerActivity.binding!!.layoutAdNativeBanner.visibility = View.GONE

            }

            11 -> {
                val playerActivity = activity
                playerActivity.binding!!.includeBanner.root.visibility = View.GONE
                playerActivity.binding!!.bannercross.visibility = View.GONE

            }

            12 -> {
                val playerActivity = activity
                playerActivity.binding!!.viewAdNativeBanner.visibility = View.GONE
                playerActivity.binding!!.layoutAdNativeBanner.visibility = View.GONE

            }

            // Same step-up as kind 6, on the same slider.
            13 -> {
                val playerActivity = activity

                // Normalize the current slider value to 2 decimal places
                val value = playerActivity.binding!!.includePlaybackSelector.playbackSlider.value
                val currentSpeed = String.format(Locale.US, "%.2f", value).toFloat()

                // Increase by 0.01 and clamp within range 0.1..4.0
                val newSpeed = (currentSpeed + 0.01f)
                if (newSpeed in 0.1f..4.0f) {
                    playerActivity.binding!!.includePlaybackSelector.playbackSlider.value = newSpeed
                } else {
                    playerActivity.binding!!.includePlaybackSelector.playbackSlider.value = 4.0f // reset if out of range
                }

            }

            // Same step-down as kind 7.
            14 -> {
                val playerActivity = activity
                // Normalize the current slider value to 2 decimal places
                val value = playerActivity.binding!!.includePlaybackSelector.playbackSlider.value

                val currentSpeed = String.format(Locale.US, "%.2f", value).toFloat()

                // Decrease by 0.01 and clamp within range 0.1..4.0
                val newSpeed = (currentSpeed - 0.01f)
                if (newSpeed in 0.1f..4.0f) {
                    playerActivity.binding!!.includePlaybackSelector.playbackSlider.value = newSpeed
                } else {
                    playerActivity.binding!!.includePlaybackSelector.playbackSlider.value = 0.1f // reset if out of range
                }

            }

            // Same reset to 1x as kind 8.
            15 -> {
                val playerActivity = activity
                playerActivity.binding!!.includePlaybackSelector.playbackSlider.value = 1f
                playerActivity.controller.setPlaybackSpeed(1f)
                playerActivity.playerControl.updateSpeedLabel(1f)
                playerActivity.binding!!.includePlaybackSelector.tvSelectedSpeed.setText(1f.toString())
            }

            // Kind 0 toggles the lock. Any kind not listed above closes the audio-track panel.
            0 -> activity.toggleLock()

            else -> activity.showControlsAnimated()
        }

}
}
