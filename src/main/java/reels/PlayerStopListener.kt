package reels

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

// Stops and releases a preloading player once it is ready or has failed.
class PlayerStopListener(
    val player: ExoPlayer,
) : Player.Listener {

    /**
     * Only READY ends a preload. Buffering up to ready is enough, and the player is released right
     * away.
     */
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            player.stop()
            player.release()
        }
    }

    /**
     * A failed preload releases its player as well.
     */
    override fun onPlayerError(error: PlaybackException) {
        player.stop()
        player.release()
    }
}
