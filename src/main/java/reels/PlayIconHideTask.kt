/*
 * Checks the player when the task runs, hiding the icon only while it plays and leaving it shown
 * if playback has stopped.
 */
package reels

import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import app.databinding.PlayerViewBinding

/** Hides a reel's play/pause icon a moment after playback resumed, unless it was paused again. */
class PlayIconHideTask(
    val player: ExoPlayer,
    val binding: PlayerViewBinding,
) : Runnable {
    override fun run() {
        if (player.isPlaying) binding.imageView.visibility = View.GONE
    }
}
