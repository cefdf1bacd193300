/*
 * Turns drags on the player's seek bar into seeks on the activity's controller, reading progress
 * as a position in milliseconds. Only user-made changes seek, so progress set by code does not
 * feed back into the player; touch start and stop are only logged.
 */
package app.player.artwork

import android.util.Log
import android.widget.SeekBar
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity

private const val TAG_SEEK = "kaiAudioTestSeekBar"

class AudioSeekBarListener (
    val activity: AudioPlayerActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        if (fromUser) {
            Log.d(TAG_SEEK, "onProgressChanged. $progress. " +
                    "controller.currentPosition: ${activity.controller.currentPosition}")
            activity.controller.seekTo(progress.toLong())
            // While paused, the activity's progress updates are stopped, so the label is set here
            // to show the dragged position; e.g. progress 65000 shows formatDuration(65000).
            if (!activity.controller.isPlaying) {
                activity.bind.titleText.text =
                    AudioPlayerActivity.formatDuration(progress.toLong())
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        Log.d(TAG_SEEK, "seek bar onStartTrackingTouch. ${seekBar?.progress}")
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        Log.d(TAG_SEEK, "seek bar onStopTrackingTouch. ${seekBar?.progress}")
    }
}
