/*
 * Binds a Media3 MediaController to the custom views inside a PlayerView. It looks up the
 * controls, gives each clickable view a click listener, puts a scrub listener on the time bar, and
 * attaches one GestureDetector each to the brightness and volume areas. It registers itself on the
 * controller so play state changes swap the play button icon. brightnessLevel and volumeLevel are
 * state shared with GestureHandler, which reads and writes them during scrolls. Every looked-up id
 * must exist in playerView, because each result is stored as a non-null view and a missing one
 * throws during construction.
 */
package app.player.controls2

import android.app.Activity
import android.util.Log
import android.view.GestureDetector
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
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import app.common.AdLogger
import app.player.controls.VideoSourceType
import com.galrito.mediaplayer.ui.player.controller.IPlayerListener
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone

/**
 * controller receives the seeks, pauses and plays issued by the gesture and scrub listeners;
 * playerListener is cast to PlayerActivity by GestureHandler.
 */
class PlayerControls(
    val controller: MediaController,
    streamType: VideoSourceType,
    val activity: Activity,
    val playerView: PlayerView,
    val playerListener: IPlayerListener
) : Player.Listener {
    /**
     * Written by GestureHandler's brightness scroll, which keeps it within 0..maxBrightness; it
     * starts at 1 rather than being read from the window.
     */
    var brightnessLevel = 1
    val maxBrightness = 30
    /**
     * Written by GestureHandler's volume scroll within 0..maxVolume and passed on unchanged as the
     * music stream index.
     */
    var volumeLevel = 1
    val maxVolume = 25
    val videoNameView: TextView = playerView.findViewById(R.id.tv_title_video)
    private val lockFrame: ConstraintLayout = playerView.findViewById(R.id.rootView)
    val fullscreenButton: ImageView = playerView.findViewById(R.id.img_shuffle)
    val lockButton: ImageView = playerView.findViewById(R.id.img_mute)
    val aspectButton: ImageView = playerView.findViewById(R.id.img_loop_mode)
    val zoomButton: ImageView = playerView.findViewById(R.id.img_ratio_mode)
    val repeatButton: ImageView = playerView.findViewById(R.id.img_background_mode)
    val subtitleButton: ImageView = playerView.findViewById(R.id.img_seek_next)
    val audioButton: ImageView = playerView.findViewById(R.id.img_seek_prev)
    val speedButton: ImageFilterView = playerView.findViewById(R.id.img_playback_speed)
    val speedText: TextView = playerView.findViewById(R.id.tv_playback_speed)
    val brightnessArea: View = playerView.findViewById(R.id.view_brightness)
    val volumeArea: View = playerView.findViewById(R.id.view_volume)
    val topControls: ConstraintLayout = playerView.findViewById(R.id.portrait_layout_bottom)
    val backButton: ImageView = playerView.findViewById(R.id.portrait_img_child_lock)
    val prevButton: ImageView = playerView.findViewById(androidx.media3.ui.R.id.exo_prev)
    val playPauseButton: ImageView = playerView.findViewById(androidx.media3.ui.R.id.exo_play_pause)
    val nextButton: ImageView = playerView.findViewById(androidx.media3.ui.R.id.exo_next)
    val moreButton: ImageView = playerView.findViewById(R.id.portrait_img_rotate)
    val bottomControls: ConstraintLayout = playerView.findViewById(R.id.landscape_layout_bottom)
    val positionText: TextView = playerView.findViewById(R.id.landscape_img_child_lock)
    private val timeBar: DefaultTimeBar = playerView.findViewById(androidx.media3.ui.R.id.exo_progress)
    val durationText: TextView = playerView.findViewById(R.id.landscape_exo_prev)
    val playButton: ImageButton = playerView.findViewById(androidx.media3.ui.R.id.exo_play_pause)
    val elapsedText: TextView = playerView.findViewById(R.id.landscape_exo_next)
    val remainingText: TextView = playerView.findViewById(R.id.landscape_img_rotate)

    init {
        val shortcutButton: ImageView = playerView.findViewById(2131362355)
        val toolButton: ImageView = playerView.findViewById(2131362352)
        val extraButton: ImageView = playerView.findViewById(2131362386)
        val optionButton: ImageView = playerView.findViewById(2131362376)
        ArrayList<Any>()
        // Ordinal 0 hides the video name, 1 and 2 keep it, and any other ordinal throws
        // NoWhenBranchMatchedException.
        when (streamType.ordinal) {
            0 -> videoNameView.visibility = View.GONE
            1, 2 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
        Log.d("test_timer", "exo_time_bar_center added")
        // The scrub listener pauses playback while dragging and seeks on each move.
        timeBar.addListener(ScrubListener(this))
        // Each clickable view gets a PlayerControlClickListener built with this instance and its
        // own number.
        moreButton.setOnClickListener(PlayerControlClickListener(this, 0))
        remainingText.setOnClickListener(PlayerControlClickListener(this, 18))
        backButton.setOnClickListener(PlayerControlClickListener(this, 19))
        positionText.setOnClickListener(PlayerControlClickListener(this, 20))
        shortcutButton.setOnClickListener(PlayerControlClickListener(this, 21))
        extraButton.setOnClickListener(PlayerControlClickListener(this, 22))
        prevButton.setOnClickListener(PlayerControlClickListener(this, 1))
        durationText.setOnClickListener(PlayerControlClickListener(this, 2))
        nextButton.setOnClickListener(PlayerControlClickListener(this, 3))
        prevButton.setOnClickListener(PlayerControlClickListener(this, 4))
        elapsedText.setOnClickListener(PlayerControlClickListener(this, 9))
        playPauseButton.setOnClickListener(PlayerControlClickListener(this, 15))
        playButton.setOnClickListener(PlayerControlClickListener(this, 16))
        fullscreenButton.setOnClickListener(PlayerControlClickListener(this, 5))
        lockButton.setOnClickListener(PlayerControlClickListener(this, 6))
        optionButton.setOnClickListener(PlayerControlClickListener(this, 7))
        aspectButton.setOnClickListener(PlayerControlClickListener(this, 8))
        zoomButton.setOnClickListener(PlayerControlClickListener(this, 10))
        repeatButton.setOnClickListener(PlayerControlClickListener(this, 11))
        subtitleButton.setOnClickListener(PlayerControlClickListener(this, 12))
        audioButton.setOnClickListener(PlayerControlClickListener(this, 13))
        speedButton.setOnClickListener(PlayerControlClickListener(this, 14))
        toolButton.setOnClickListener(PlayerControlClickListener(this, 17))
        // Registering on the controller is what delivers onIsPlayingChanged and onTracksChanged
        // below.
        controller.addListener(this)
        // Each area gets its own detector, so the two GestureHandler modes keep separate gesture
        // state; in the matching PlayerTouchListener modes, mode 0 swallows any exception the
        // detector throws and mode 1 lets it propagate.
        val brightnessDetector = GestureDetector(playerView.context, GestureHandler(this, 0))
        val volumeDetector = GestureDetector(playerView.context, GestureHandler(this, 1))
        brightnessArea.setOnTouchListener(PlayerTouchListener(brightnessDetector, 0))
        volumeArea.setOnTouchListener(PlayerTouchListener(volumeDetector, 1))
    }

    fun setVideoName(videoName: String) {
        videoNameView.text = videoName
    }

    fun updateSpeedLabel(speed: Float) {
        // Only exactly 1.0f counts as normal speed: it shows 1.0X and setBackgroundResource(0)
        // clears the button background, while 1.5f shows 1.5X with the background resource set.
        if (speed == 1.0f) {
            speedText.text = "1.0X"
            speedButton.setBackgroundResource(0)
        } else {
            speedButton.setBackgroundResource(2131231978)
            speedText.text = "${speed}X"
        }
    }

    /**
     * Called by ControlsVisibilityCallback whenever it receives true; it calls visible() on the
     * top group and its back, previous, play/pause, next, more and play buttons, and gone() on the
     * bottom group, its texts and the audio and subtitle buttons.
     */
    fun updateControlVisibility() {
        topControls.visible()
        audioButton.gone()
        subtitleButton.gone()
        backButton.visible()
        prevButton.visible()
        playPauseButton.visible()
        nextButton.visible()
        moreButton.visible()
        bottomControls.gone()
        positionText.gone()
        durationText.gone()
        playButton.visible()
        elapsedText.gone()
        remainingText.gone()
    }

    override fun onIsPlayingChanged(playing: Boolean) {
        super.onIsPlayingChanged(playing)
        // Picks the pause icon while playing and the play icon otherwise, and applies it to
        // playButton on each change of the controller's playing state.
        val icon = if (playing) {
            ContextCompat.getDrawable(
                playerView.context,
                androidx.media3.ui.R.drawable.exo_icon_pause
            )
        } else {
            ContextCompat.getDrawable(
                playerView.context,
                androidx.media3.ui.R.drawable.exo_icon_play
            )
        }
        playButton.setImageDrawable(icon)
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        // Only the number of track groups is logged; no view reacts to track changes.
        AdLogger.log(tracks.groups.size, "track changed: ", "test_track")
    }
}
