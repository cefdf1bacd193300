/*
 * Runs deferred setup and hide steps on the player screen, reaching the activity's binding and
 * state through with(activity). Each instance runs one fixed kind, so callers post a separate
 * instance for each step.
 */
package player

import android.view.View
import app.player.controls2.PlayerControls
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import com.galrito.mediaplayer.utils.gone

/**
 * The player screen's posted steps; kind picks one: 0 hides the lock overlay, 1 the resize
 * message, 2 the brightness and volume indicators, 3 takes the connected controller and starts
 * playback, anything else hides the audio-track panel after its slide-out.
 */
class PlayerRunnable(private val activity: PlayerActivity, private val kind: Int) : Runnable {
    override fun run() {
        with(activity) {
            when (kind) {
                0 -> {
                    binding.lockedView.gone()
                    // The flag is cleared together with the view, so later checks see the overlay
                    // as hidden.
                    lockedViewShown = false
                }
                1 -> binding.messageShow.gone()
                2 -> {
                    binding.constraintBrightnessView.visibility = View.GONE
                    binding.constraintVolumeView.visibility = View.GONE
                }
                3 -> {
                    // The controls need the controller, and initPlayer hands them to the view
                    // model, so they are built before the queue is set.
                    controller = controllerFuture.get()
                    // The activity is registered as a listener before playback is configured, so
                    // it receives the events these settings raise.
                    controller.addListener(this)
                    playerControl = PlayerControls(controller, sourceViewModel.source, this, binding.player, this)
                    controller.playWhenReady = true
                    controller.repeatMode = repeatMode
                    // The saved repeat mode, position, shuffle, speed and resize mode are applied
                    // from the activity's fields before the view gets the controller.
                    controller.seekTo(savedPosition)
                    controller.shuffleModeEnabled = shuffleEnabled
                    controller.setPlaybackSpeed(playbackSpeed)
                    binding.player.resizeMode = resizeMode
                    binding.player.player = controller
                    // initPlayer runs after the view is attached to the controller and before
                    // prepare; play then starts playback.
                    initPlayer()
                    controller.prepare()
                    controller.play()
                }
                else -> binding.trackSelectorLayout.visibility = View.GONE
            }
        }
    }
}
