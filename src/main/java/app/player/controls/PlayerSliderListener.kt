/*
 * Applies playback-speed slider changes. The value is rounded to two decimals, sent to the
 * controller only when it lies inside 0.1..4.0, and always written to the speed label and selector
 * text. Both kind branches do the same, and fromUser is ignored, so programmatic slider changes
 * also reach the player.
 */
package app.player.controls

import android.util.Log
import com.google.android.material.slider.Slider
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import java.util.Locale

class PlayerSliderListener(private val activity: PlayerActivity, private val kind: Int) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {

        when(kind){

            0->{
                val speed = String.format(Locale.US, "%.2f", value).toFloat()

                Log.d("test_slide" , "value set: $speed")

                // Only apply speeds within the supported range
                if (speed in 0.1f..4.0f) {
                    Log.d("test_slide" , "player speed: $speed")
                    activity.controller.setPlaybackSpeed(speed)

                }

                // This runs even for out-of-range values, so e.g. 0.05 is shown while the player
                // keeps its previous speed.
                activity.playerControl.updateSpeedLabel(speed)
                activity.binding!!.includePlaybackSelector.tvSelectedSpeed.text = speed.toString()
            }

            else -> {
                val speed = String.format(Locale.US, "%.2f", value).toFloat()

                Log.d("test_slide" , "value set: $speed")

                // Only apply speeds within the supported range
                if (speed in 0.1f..4.0f) {
                    Log.d("test_slide" , "player speed: $speed")
                    activity.controller.setPlaybackSpeed(speed)
                }
                activity.playerControl.updateSpeedLabel(speed)
                activity.binding!!.includePlaybackSelector.tvSelectedSpeed.text = speed.toString()
            }
        }
}
}
