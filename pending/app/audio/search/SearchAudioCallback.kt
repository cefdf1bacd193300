package app.audio.search

import android.content.Intent
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mainAudiosScreen.searchAudio.SearchAudioFragment
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import com.galrito.mediaplayer.model.AudioModel
import app.player.artwork.PlaybackQueue
import android.util.Log

/**
 * **SearchAudioFragment**'s lambda event handler
 */
class SearchAudioCallback(
    private val fragment: SearchAudioFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                // Handle the popUpBackStack case.
                try {
                    // findNavController throws IllegalStateException when the fragment is
                    // detached, so popping is skipped then.
                    if (fragment.isAdded) { // Check if the fragment is added before attempting to pop
                        // popBackStack returns false when nothing was popped. Home is then opened
                        // so the screen is never left in place.
                        if (!fragment.findNavController().popBackStack()) { // Attempt to pop back stack
                            // If there was nothing to pop, navigate to home fragment
                            fragment.findNavController().navigate(R.id.homeFragment)
                        }
                    }
                } catch (e: Exception) { // Catch any exception
                    // Navigation errors are only logged and never rethrown.
                    Log.d("test_crash", "SearchAudioFragment. onResume popUpBackStack: " + e.message)
                }
            }
            else -> {
                // Handle the onItemSelected case.
                val selectedAudio = o as AudioModel
                // The queue call comes before the player activity is started.
                PlaybackQueue.loadVideoQueue(fragment.requireContext(), selectedAudio)

                fragment.apply {
                    startActivity(
                        Intent(
                            requireActivity(),
                            AudioPlayerActivity::class.java
                        )
                    )
                }
            }
        }
    }
}
