/*
 * Turns touch gestures into player actions, with mode 0 acting on brightness and any other mode on
 * volume. A double tap seeks 5 seconds back in mode 0 and forward otherwise. A scroll changes the
 * level shared through PlayerControls and pushes it to the PlayerActivity's brightness or volume
 * controller. It then shows that level in an indicator whose hide runnable is reposted two seconds
 * after each scroll step. Downs and taps only log and return the SimpleOnGestureListener default.
 */
package app.player.controls2

import android.app.Activity
import android.media.AudioManager
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.common.AdLogger
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import kotlin.math.abs

/**
 * controls supplies the controller, the shared levels and their maxima; its playerListener must be
 * a PlayerActivity or any scroll throws ClassCastException.
 */
class GestureHandler(val controls: PlayerControls, val mode: Int) :
    GestureDetector.SimpleOnGestureListener() {
    /**
     * Both modes return the default of false and differ only in the log tag.
     */
    override fun onDown(event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                Log.d("test_brightness", "onDown brightness")
                super.onDown(event)
            }

            else -> {
                Log.d("test_volume", "onDown volume")
                super.onDown(event)
            }
        }
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                Log.d("test_brightness", "onSingleTapConfirmed brightness")
                super.onSingleTapConfirmed(event)
            }

            else -> super.onSingleTapConfirmed(event)
        }
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                Log.d("test_brightness", "onSingleTapUp brightness")
                super.onSingleTapUp(event)
            }

            else -> super.onSingleTapUp(event)
        }
    }

    /**
     * Each branch returns true so the double tap counts as consumed; at 60000 ms, mode 0 seeks to
     * 55000 and other modes to 65000.
     */
    override fun onDoubleTap(event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                Log.d("test_brightness", "double tap brightness")
                controls.controller.seekTo(controls.controller.currentPosition - 5000)
                true
            }

            else -> {
                Log.d("test_volume", "double tap volume")
                controls.controller.seekTo(controls.controller.currentPosition + 5000)
                true
            }
        }
    }

    override fun onScroll(
        start: MotionEvent?,
        move: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return when (mode) {
            0 -> {
                Log.d("test_brightness", "onScroll brightness")
                // Brightness reacts only when the vertical step outweighs the horizontal one; a
                // mostly sideways scroll returns false and changes nothing.
                val ySquare = abs(distanceY)
                val xSquare = abs(distanceX)
                if (ySquare > xSquare) {
                    // distanceY is the previous minus the current y, so dragging upward raises the
                    // level: level 10 with distanceY 12 gives 12 * 0.2 = 2.4, truncated to 2, so
                    // 12; steps under 5 pixels truncate to 0, and the sum is clamped to
                    // 0..maxBrightness.
                    val delta = (controls.brightnessLevel + (distanceY * 0.20f).toInt())
                        .coerceIn(0, controls.maxBrightness)
                    controls.brightnessLevel = delta
                    val playerActivity = controls.playerListener as PlayerActivity
                    val brightnessController = playerActivity.brightnessController
                    var params: WindowManager.LayoutParams? = null
                    val window = brightnessController.activity.window
                    if (window != null) {
                        params = window.attributes
                    }
                    if (params != null) {
                        // Screen brightness follows a quadratic curve over the stored level.
                        val scaled = brightnessController.currentBrightness * 0.031200000000000002 + 0.064
                        params.screenBrightness = (scaled * scaled).toFloat()
                    }
                    brightnessController.currentBrightness = delta
                    playerActivity.window.setAttributes(params)
                    val shownLevel = brightnessController.currentBrightness
                    val indicatorHost = brightnessController.iPlayerListener as PlayerActivity
                    val hideIndicator = indicatorHost.hideIndicatorRunnable
                    // Cancelling the pending hide before reposting it keeps the indicator up until
                    // two seconds after the last scroll step.
                    indicatorHost.handler.removeCallbacks(hideIndicator)
                    // binding must be set on the PlayerActivity, since !! throws
                    // NullPointerException otherwise; only one of the two panels is visible at a
                    // time.
                    indicatorHost.binding!!.constraintBrightnessView.visibility = View.VISIBLE
                    indicatorHost.binding!!.constraintVolumeView.visibility = View.GONE
                    indicatorHost.binding!!.tvProgress.text = shownLevel.toString()
                    indicatorHost.handler.postDelayed(hideIndicator, 2000L)
                    AdLogger.log(
                        controls.brightnessLevel,
                        "current onScroll brightness: ",
                        "test_brightness"
                    )
                    true
                } else {
                    false
                }
            }

            else -> {
                Log.d("test_volume", "onScroll volume")
                // Volume has no direction check, so any scroll applies; a purely horizontal one
                // has distanceY 0 and leaves the level unchanged.
                val delta = (controls.volumeLevel + (distanceY * 0.20f).toInt())
                    .coerceIn(0, controls.maxVolume)
                controls.volumeLevel = delta
                val volumeController = (controls.playerListener as PlayerActivity).volumeController
                volumeController.currentVolume = delta
                // The clamped level goes straight in as the STREAM_MUSIC index, with flags 0 so no
                // system volume UI appears.
                volumeController.mAudioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    delta,
                    0
                )
                val shownLevel = volumeController.currentVolume
                val indicatorHost = volumeController.iPlayerListener as PlayerActivity
                val hideIndicator = indicatorHost.hideIndicatorRunnable
                indicatorHost.handler.removeCallbacks(hideIndicator)
                indicatorHost.binding!!.constraintVolumeView.visibility = View.VISIBLE
                indicatorHost.binding!!.constraintBrightnessView.visibility = View.GONE
                indicatorHost.binding!!.tvVolumeProgress.text = shownLevel.toString()
                indicatorHost.handler.postDelayed(hideIndicator, 2000L)
                AdLogger.log(controls.volumeLevel, "current onScroll volume: ", "test_volume")
                true
            }
        }
    }
}
