/*
 * Binds a custom media3 control layout to a MediaController and forwards most user actions to an
 * IPlayerListener, keeping the button icons and highlights in step with player state. Construction
 * runs three steps in order. inits hides the title for network streams. initListeners wires the
 * scrub bar, buttons and center toggles, registers this object as a Player.Listener and hands
 * trackList to the listener. initSensor attaches gesture detectors to two touch areas, where
 * vertical swipes adjust brightness or volume and double taps nudge the position. The views are
 * looked up once from playerView and read by every handler. The public update methods let the host
 * refresh icons after it changes speed, background play or resize mode.
 */
package com.galrito.mediaplayer.ui.player.controller

import android.app.Activity
import android.net.Uri
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.session.MediaController
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import androidx.media3.ui.TimeBar
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.player.StreamType
import com.galrito.mediaplayer.ui.player.VideoSource
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.visible

/**
 * controller is a var and every handler reads it when the event fires, so assigning a new one
 * redirects later seeks and pauses. The addListener call in initListeners stays registered on the
 * instance that was current at construction.
 */
class PlayerController(
    var controller: MediaController,
    val streamType: StreamType,
    val globalUri: Uri?,
    val activity: Activity,
    val playerView: PlayerView,
    val iPlayerListener: IPlayerListener,
) : Player.Listener {

    /**
     * Every view is resolved once while the object is built, so playerView must already hold the
     * custom layout with these ids; a missing id is only noticed when that field is first used.
     */
    private val exo_root_view = playerView.findViewById<ConstraintLayout>(R.id.rootView)
    /**
     * Minimum distance in pixels between the finger's first touch and its current point before a
     * scroll counts as a swipe.
     */
    private val SWIPE_THRESHOLD = 100
    private val SWIPE_VELOCITY_THRESHOLD = 100

    private val exo_header_back_button =
        playerView.findViewById<ImageView>(R.id.img_back_button)
    private val exo_header_title_text =
        playerView.findViewById<TextView>(R.id.tv_title_video)
    private val exo_header_audio_image =
        playerView.findViewById<ImageView>(R.id.img_audio)
    private val exo_header_more_image =
        playerView.findViewById<ImageView>(R.id.img_share)

    private val exo_center_shuffle_mode =
        playerView.findViewById<ImageView>(R.id.img_shuffle)
    private val exo_center_mute_mode =
        playerView.findViewById<ImageView>(R.id.img_mute)
    private val exo_center_playback_speed_mode =
        playerView.findViewById<ImageFilterView>(R.id.img_playback_speed)
    private val exo_center_playback_speed_text =
        playerView.findViewById<TextView>(R.id.tv_playback_speed)
    private val exo_center_pip_mode =
        playerView.findViewById<ImageView>(R.id.img_pip_mode)
    private val exo_center_repeat_mode =
        playerView.findViewById<ImageView>(R.id.img_loop_mode)
    private val exo_center_aspect_ratio_mode =
        playerView.findViewById<ImageView>(R.id.img_ratio_mode)
    private val exo_center_background_play_mode =
        playerView.findViewById<ImageView>(R.id.img_background_mode)
    private val exo_center_seek_next = playerView.findViewById<ImageView>(R.id.img_seek_next)
    private val exo_center_seek_prev = playerView.findViewById<ImageView>(R.id.img_seek_prev)
    private val layout_brightess_sensor = playerView.findViewById<View>(R.id.view_brightness)
    private val layout_volume_sensor = playerView.findViewById<View>(R.id.view_volume)

    private val protrait_layout_bottom =
        playerView.findViewById<ConstraintLayout>(R.id.portrait_layout_bottom)
    private val exo_bottom_child_lock = playerView.findViewById<ImageView>(R.id.portrait_img_child_lock)
    private val exo_bottom_prev = playerView.findViewById<ImageView>(androidx.media3.ui.R.id.exo_prev)
    private val exo_bottom_play_pause = playerView.findViewById<ImageView>(androidx.media3.ui.R.id.exo_play_pause)
    private val exo_bottom_next = playerView.findViewById<ImageView>(androidx.media3.ui.R.id.exo_next)
    private val exo_bottom_exo_rotate = playerView.findViewById<ImageView>(R.id.portrait_img_rotate)

    private val landscape_layout_bottom =
        playerView.findViewById<ConstraintLayout>(R.id.landscape_layout_bottom)
    private val exo_bottom_landscape_child_lock = playerView.findViewById<TextView>(R.id.landscape_img_child_lock)
    private val exo_bottom_landscape_prev = playerView.findViewById<TextView>(R.id.landscape_exo_prev)
    private val exo_bottom_landscape_play_pause = playerView.findViewById<ImageButton>(androidx.media3.ui.R.id.exo_play_pause)
    private val exo_bottom_landscape_next = playerView.findViewById<TextView>(R.id.landscape_exo_next)
    private val exo_bottom_landscape_exo_rotate = playerView.findViewById<TextView>(R.id.landscape_img_rotate)

    private val exo_time_bar_center = playerView.findViewById<DefaultTimeBar>(androidx.media3.ui.R.id.exo_progress)

    /**
     * Passed to iPlayerListener.initTrackSelector at the end of initListeners; nothing in this
     * class writes to it.
     */
    private val trackList = mutableListOf<String>()

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below the view fields and trackList, or the init functions would see them unset.
     */
    init {
        inits()
        initListeners()
        initSensor()
    }

    private fun initSensor() {

        // Detector for the brightness area: vertical swipes call brightnessControl, and a double
        // tap moves forward one second.
        val gestureDetector = GestureDetector(
            playerView.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    Log.d("test_brightness", "double tap brightness")
                    // Positions are in milliseconds, e.g. 42000 becomes 43000.
                    controller.seekTo(controller.currentPosition + 1000)
                    return true
                }

                override fun onDown(e: MotionEvent): Boolean {
                    Log.d("test_brightness", "onDown brightness")
                    return super.onDown(e)
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    Log.d("test_brightness", "onScroll brightness")
                    var result = false
                    try {

                        // The distance is measured from the gesture's first down event, not from
                        // the previous step, so once a drag passes the threshold every further
                        // scroll event fires again and a long swipe calls the listener many times.
                        // If e1 is null, the !! throws, the catch prints the stack trace and the
                        // event reports false.
                        val diffY = e2.y - e1!!.y
                        val diffX = e2.x - e1.x
                        // Mostly horizontal drags past the threshold are only logged and reported
                        // as handled; they do not change anything.
                        if (Math.abs(diffX) > Math.abs(diffY)) {
                            if (Math.abs(diffX) > SWIPE_THRESHOLD) {
                                if (diffX > 0) {
                                    Log.d("test_brightness", "onSwipeRight brightness")
                                } else {
                                    Log.d("test_brightness", "onSwipeLeft brightness")
                                }
                                result = true
                            }
                        } else if (Math.abs(diffY) > SWIPE_THRESHOLD) {
                            // Screen y grows downward, so a positive diffY is a downward drag. For
                            // example, a touch at y=500 that moves to y=380 gives diffY=-120,
                            // which passes the threshold and calls brightnessControl(true).
                            if (diffY > 0) {
                                Log.d("test_brightness", "onSwipeBottom brightness")
                                iPlayerListener.brightnessControl(false)
                            } else {
                                Log.d("test_brightness", "onSwipeTop brightness")
                                iPlayerListener.brightnessControl(true)
                            }
                            result = true
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    return result
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    Log.d("test_brightness", "onSingleTapUp brightness")
                    return super.onSingleTapUp(e)
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    Log.d("test_brightness", "onSingleTapConfirmed brightness")
                    return super.onSingleTapConfirmed(e)
                }

            })

        // Volume area detector, built like the brightness one but calling volumeControl; a double
        // tap here moves back one second, e.g. from 42000 to 41000 ms.
        val gestureDetector1 = GestureDetector(
            playerView.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    Log.d("test_volume", "double tap volume")
                    controller.seekTo(controller.currentPosition - 1000)
                    return true
                }

                override fun onDown(e: MotionEvent): Boolean {
                    Log.d("test_volume", "onDown volume")
                    return super.onDown(e)
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    Log.d("test_volume", "onScroll volume")
                    var result = false
                    try {

                        val diffY = e2.y - e1!!.y
                        val diffX = e2.x - e1.x
                        if (Math.abs(diffX) > Math.abs(diffY)) {
                            if (Math.abs(diffX) > SWIPE_THRESHOLD) {
                                if (diffX > 0) {
                                    Log.d("test_brightness", "onSwipeRight brightness")
                                } else {
                                    Log.d("test_brightness", "onSwipeLeft brightness")
                                }
                                result = true
                            }
                        } else if (Math.abs(diffY) > SWIPE_THRESHOLD) {
                            if (diffY > 0) {
                                Log.d("test_brightness", "onSwipeBottom brightness")
                                iPlayerListener.volumeControl(false)
                            } else {
                                Log.d("test_brightness", "onSwipeTop brightness")
                                iPlayerListener.volumeControl(true)
                            }
                            result = true
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    return result
                }

            })

        // Every event goes to the detector and the listener always returns true. Consuming
        // ACTION_DOWN is what lets the area receive the following move and up events that the
        // detector needs for scrolls and double taps, and it also keeps those touches from
        // reaching views underneath.
        layout_brightess_sensor.setOnTouchListener { _, event: MotionEvent ->
            gestureDetector.onTouchEvent(event)
            Log.d("test_sensor", "touch called")
            return@setOnTouchListener true
        }

        layout_volume_sensor.setOnTouchListener { _, event: MotionEvent ->
            gestureDetector1.onTouchEvent(event)
            Log.d("test_sensor", "touch called")
            return@setOnTouchListener true
        }

    }

    private fun inits() {

        // Network streams start with the title hidden; every other stream type keeps the layout's
        // own visibility.
        when (streamType) {
            StreamType.NETWORK -> {
                setVisibilityTitleView(View.GONE)
            }
            else -> {}
        }
    }

    /**
     * Shows the landscape bottom bar and the center skip buttons, and hides the portrait bar and
     * its buttons.
     */
    private fun visibleLayoutForLandscape() {
        visible(landscape_layout_bottom)
        visible(exo_center_seek_prev)
        visible(exo_center_seek_next)

        visible(exo_bottom_landscape_child_lock)
        visible(exo_bottom_landscape_prev)
        visible(exo_bottom_landscape_play_pause)
        visible(exo_bottom_landscape_next)
        visible(exo_bottom_landscape_exo_rotate)

        gone(protrait_layout_bottom)
        gone(exo_bottom_child_lock)
        gone(exo_bottom_prev)
        gone(exo_bottom_play_pause)
        // Both play/pause fields are looked up with the same media3 id, so this later call, made
        // after the portrait one is hidden, decides the button's final visibility.
        visible(exo_bottom_landscape_play_pause)
        gone(exo_bottom_next)
        gone(exo_bottom_exo_rotate)
    }

    /**
     * Reverse of the landscape switch: the portrait bar is shown and the center 10-second skip
     * buttons are hidden.
     */
    internal fun visibleLayoutForPortrait() {
        visible(protrait_layout_bottom)
        gone(exo_center_seek_prev)
        gone(exo_center_seek_next)

        visible(exo_bottom_child_lock)
        visible(exo_bottom_prev)
        visible(exo_bottom_play_pause)
        visible(exo_bottom_next)
        visible(exo_bottom_exo_rotate)

        gone(landscape_layout_bottom)
        gone(exo_bottom_landscape_child_lock)
        gone(exo_bottom_landscape_prev)
        gone(exo_bottom_landscape_play_pause)
        visible(exo_bottom_play_pause)
        // Same ordering as the landscape switch: the shared play/pause id is made visible last.
        gone(exo_bottom_landscape_next)
        gone(exo_bottom_landscape_exo_rotate)
    }

    private fun initListeners() {

        Log.d("test_timer", "exo_time_bar_center added")
        exo_time_bar_center.addListener(object : TimeBar.OnScrubListener {
            // Remembers whether playback was meant to run when the drag began, so that onScrubStop
            // can restore it.
            private var playState = false

            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                Log.d(
                    "test_play_state",
                    "when onScrubStart player is in: ${controller.playbackState}"
                )
                playState = false
                // Uses playWhenReady rather than isPlaying, so a player that was buffering with
                // play requested still resumes after the drag.
                playState = controller.playWhenReady
                controller.pause()
                Log.d("test_timer", "onScrubStart end: $playState")
            }

            // Each move seeks immediately, so the paused frame follows the thumb.
            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                controller.seekTo(position)
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                Log.d("test_play_state", "when onScrubStop player is in: ${controller.playbackState}")
                Log.d("test_timer", "onscrubstop: $playState")
                // Playback resumes only if it was requested before the drag; the canceled flag is
                // not consulted, so a cancelled scrub restores the same way.
                if (playState) {
                    controller.play()
                } else {
                    controller.pause()
                }
            }
        })

        // rotateScreen reports a Boolean through the callback; only true switches to the portrait
        // layout, and false leaves the views as they are.
        exo_bottom_exo_rotate.setOnClickListener {
            iPlayerListener.rotateScreen {
                if (it) {
                    visibleLayoutForPortrait()
                }
            }
        }

        exo_bottom_landscape_exo_rotate.setOnClickListener {
            iPlayerListener.rotateScreen {
                if (it) {
                    visibleLayoutForPortrait()
                }
            }
        }

        exo_bottom_child_lock.setOnClickListener {
            iPlayerListener.lockMode()
        }

        exo_bottom_landscape_child_lock.setOnClickListener {
            iPlayerListener.lockMode()
        }

        exo_header_back_button.setOnClickListener {
            iPlayerListener.backPressAction()
        }

        exo_header_more_image.setOnClickListener {
            iPlayerListener.shareVideo()
        }

        // Index 0 is the first entry, so nothing is requested from there.
        exo_bottom_prev.setOnClickListener {
            if (VideoSource.indexPlaying > 0) {
                iPlayerListener.prevVideo()
            }
        }

        exo_bottom_landscape_prev.setOnClickListener {
            if (VideoSource.indexPlaying > 0) {
                iPlayerListener.prevVideo()
            }
        }


        // Compared against newUriList.size; with three entries, indices 0, 1 and 2 all pass to
        // nextVideo.
        exo_bottom_next.setOnClickListener {
            if (VideoSource.indexPlaying < VideoSource.newUriList.size) {
                iPlayerListener.nextVideo()
            }
        }

        exo_bottom_prev.setOnClickListener {
            if (VideoSource.indexPlaying > 0) {
                iPlayerListener.prevVideo()
            }
        }

        exo_bottom_landscape_next.setOnClickListener {
            if (VideoSource.indexPlaying < VideoSource.newUriList.size) {
                iPlayerListener.nextVideo()
            }
        }

        // The icon is chosen from the state before the toggle: if the player is playing now,
        // pausePlay will pause it, so the play icon is shown. Both branches call the same listener
        // method; only the icon differs. onIsPlayingChanged sets the icon again once the player
        // reports the change.
        exo_bottom_play_pause.setOnClickListener {
            if (controller.isPlaying) {
                exo_bottom_landscape_play_pause.setImageDrawable(
                    ContextCompat.getDrawable(
                        playerView.context,
                        androidx.media3.ui.R.drawable.exo_icon_play
                    )
                )
                iPlayerListener.pausePlay()
            } else {
                exo_bottom_landscape_play_pause.setImageDrawable(
                    ContextCompat.getDrawable(
                        playerView.context,
                        androidx.media3.ui.R.drawable.exo_icon_pause
                    )
                )
                iPlayerListener.pausePlay()
            }
        }

        exo_bottom_landscape_play_pause.setOnClickListener {
            if (controller.isPlaying) {
                exo_bottom_landscape_play_pause.setImageDrawable(
                    ContextCompat.getDrawable(
                        playerView.context,
                        androidx.media3.ui.R.drawable.exo_icon_play
                    )
                )
                iPlayerListener.pausePlay()
            } else {
                exo_bottom_landscape_play_pause.setImageDrawable(
                    ContextCompat.getDrawable(
                        playerView.context,
                        androidx.media3.ui.R.drawable.exo_icon_pause
                    )
                )
                iPlayerListener.pausePlay()
            }
        }

        initListenersCenter()

        exo_header_audio_image.setOnClickListener {
            iPlayerListener.audioTrackView()
        }

        // Registered after the click handlers so that onIsPlayingChanged and onTracksChanged start
        // reaching this object.
        controller.addListener(this)
        iPlayerListener.initTrackSelector(trackList)
    }

    private fun initListenersCenter() {

        // The listener is called first and the controller is read afterwards, so the highlight
        // shows whatever shuffle state the listener left on the controller; resource 0 removes the
        // background.
        exo_center_shuffle_mode.setOnClickListener {
            iPlayerListener.shuffleMode()
            if (controller.shuffleModeEnabled) {
                exo_center_shuffle_mode.setBackgroundResource(R.drawable.shape_circle_purple_playlist)
            } else {
                exo_center_shuffle_mode.setBackgroundResource(0)
            }
        }

        exo_center_mute_mode.setOnClickListener {
            iPlayerListener.muteMode()
            // Only a volume of exactly 0f counts as muted and gets the highlighted mute icon; any
            // other level shows the normal speaker.
            if (controller.volume == 0f) {
                exo_center_mute_mode.setBackgroundResource(R.drawable.shape_circle_purple_playlist)
                exo_center_mute_mode.setImageResource(androidx.mediarouter.R.drawable.ic_vol_mute)
            } else {
                exo_center_mute_mode.setBackgroundResource(0)
                exo_center_mute_mode.setImageResource(R.drawable.ic_baseline_volume_up_24)
            }
        }

        exo_center_pip_mode.setOnClickListener {
            iPlayerListener.pictureInPictureMode()
        }

        exo_center_repeat_mode.setOnClickListener {
            iPlayerListener.repeatMode()
            // The icon is refreshed from the controller's repeat mode after the listener has
            // changed it.
            updateRepeatDrawAble()
        }

        exo_center_aspect_ratio_mode.setOnClickListener {
            iPlayerListener.resizeMode()
            updateRatioDrawAble()
        }

        exo_center_background_play_mode.setOnClickListener {
            // Passes the text currently shown in the title view; for network streams the view is
            // hidden, but its text is still read.
            iPlayerListener.backgroundPlay(exo_header_title_text.text.toString())
        }


        // Ten-second jumps in milliseconds, e.g. 42000 becomes 52000 and, on the previous button,
        // 32000.
        exo_center_seek_next.setOnClickListener {
            controller.seekTo(controller.currentPosition + 10000)
        }

        exo_center_seek_prev.setOnClickListener {
            controller.seekTo(controller.currentPosition - 10000)
        }

        exo_center_playback_speed_mode.setOnClickListener {
            iPlayerListener.playbackSpeed()
        }

    }

    /**
     * Exactly 1.0f shows "1.0X" with no highlight; any other speed gets the purple circle and its
     * float text, e.g. 1.5f becomes "1.5X" and 2f becomes "2.0X".
     */
    fun updatePlaybackSpeed(speed: Float) {
        if (speed == 1.0f) {
            exo_center_playback_speed_text.text = "1.0X"
            exo_center_playback_speed_mode.setBackgroundResource(0)
        } else {
            exo_center_playback_speed_mode.setBackgroundResource(R.drawable.shape_circle_purple_playlist)
            exo_center_playback_speed_text.text = "${speed}X"
        }
    }

    /**
     * Called from outside to show whether background play is on; false clears the background with
     * resource 0.
     */
    fun updateBackgroundPlaybackDrawable(isEnabaled: Boolean) {
        if (isEnabaled) {
            exo_center_background_play_mode.setBackgroundResource(R.drawable.shape_circle_purple_playlist)
        } else {
            exo_center_background_play_mode.setBackgroundResource(0)
        }

    }

    /**
     * Maps playerView's current resize mode to an icon. Any mode not listed, such as fixed width,
     * leaves the previous icon in place. It is public so the host can resync the icon after
     * changing the mode itself.
     */
    fun updateRatioDrawAble() {
        when (playerView.resizeMode) {
            AspectRatioFrameLayout.RESIZE_MODE_FIT -> {
                exo_center_aspect_ratio_mode.setImageResource(R.drawable.ic_controls_ratio_fit_screen)

            }
            AspectRatioFrameLayout.RESIZE_MODE_FILL -> {
                exo_center_aspect_ratio_mode.setImageResource(R.drawable.ic_controls_ratio_full)

            }
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> {
                exo_center_aspect_ratio_mode.setImageResource(R.drawable.ic_controls_ratio_crop)

            }
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT -> {
                exo_center_aspect_ratio_mode.setImageResource(R.drawable.ic_controls_ratio_stretch)
            }
            else -> {}
        }
    }

    /**
     * Covers the three Player repeat modes, reading the controller after the repeat button's
     * listener call.
     */
    private fun updateRepeatDrawAble() {
        when (controller.repeatMode) {
            Player.REPEAT_MODE_ONE -> {
                exo_center_repeat_mode.setImageResource(R.drawable.ic_controls_repeat_one)
            }
            Player.REPEAT_MODE_OFF -> {
                exo_center_repeat_mode.setImageResource(R.drawable.ic_controls_repeat_off)
            }
            Player.REPEAT_MODE_ALL -> {
                exo_center_repeat_mode.setImageResource(R.drawable.ic_controls_repeat_on)
            }
        }
    }

    /**
     * Keeps the landscape play/pause icon in step with playback changes that do not come from the
     * buttons, such as the pause made by onScrubStart.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            exo_bottom_landscape_play_pause.setImageDrawable(
                ContextCompat.getDrawable(
                    playerView.context,
                    androidx.media3.ui.R.drawable.exo_icon_pause
                )
            )
        } else {
            exo_bottom_landscape_play_pause.setImageDrawable(
                ContextCompat.getDrawable(
                    playerView.context,
                    androidx.media3.ui.R.drawable.exo_icon_play
                )
            )
        }
    }

    /**
     * Only logs how many track groups arrived; trackList is not updated here.
     */
    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        Log.d("test_track", "track changed: ${tracks.groups.size}")
    }


    /**
     * Sets the header text, which is also the title sent along when background play is requested.
     */
    fun setTitle(videoName: String) {
        exo_header_title_text.text = videoName
    }

    fun setVisibilityTitleView(visibility: Int) {
        exo_header_title_text.visibility = visibility
    }

}
