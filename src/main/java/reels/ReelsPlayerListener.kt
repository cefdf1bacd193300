/*
 * Player listener for the reels screen. It hides the fragment's loader when playback actually
 * starts, and on any playback error it logs the message and shows a short retry toast.
 */
package reels

import android.view.View
import android.widget.Toast
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.galrito.mediaplayer.ui.mnreels.ReelsFragment
import android.util.Log

class ReelsPlayerListener(
    val fragment: ReelsFragment,
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Only the switch to playing hides the loader. Pausing or buffering later does not show it
        // again.
        if (isPlaying) {
            (fragment.bind.loader as CircularProgressIndicator).visibility = View.GONE
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        Log.d("maniTesting", "onPlayerError in reels frag: " + error.message)
        // requireContext throws IllegalStateException if the error arrives after the fragment is
        // detached.
        Toast.makeText(fragment.requireContext(), "please try again", Toast.LENGTH_SHORT).show()
    }
}
