/*
 * Pauses playback while the time bar is dragged and restores it afterwards. onScrubStart records
 * playWhenReady and pauses, each onScrubMove seeks to the dragged position, and onScrubStop plays
 * again only if playWhenReady was true at the start. The canceled flag and stop position are not
 * read, so the last move's seek stands.
 */
package app.player.controls2

import androidx.media3.ui.TimeBar
import app.common.AdLogger
import android.util.Log

class ScrubListener(val controls: PlayerControls) : TimeBar.OnScrubListener {
    var resumeAfterScrub = false
    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        controls.controller.seekTo(position)
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        AdLogger.log(
            controls.controller.playbackState,
            "when onScrubStart player is in: ",
            "test_play_state"
        )
        resumeAfterScrub = false
        resumeAfterScrub = controls.controller.playWhenReady
        controls.controller.pause()
        Log.d("test_timer", "onScrubStart end: " + resumeAfterScrub)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        AdLogger.log(
            controls.controller.playbackState,
            "when onScrubStop player is in: ",
            "test_play_state"
        )
        Log.d("test_timer", "onscrubstop: " + resumeAfterScrub)
        if (resumeAfterScrub) controls.controller.play() else controls.controller.pause()
    }
}
