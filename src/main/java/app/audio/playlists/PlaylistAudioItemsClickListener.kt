/*
 * Dispatches clicks on the playlist items screen by type. Type 0 navigates to a fixed destination
 * id when audio permission is granted, 1 goes back, 2 plays the whole playlist, and any other type
 * opens a popup menu. Each branch reads live state from the fragment and its view model at click
 * time, so the listener keeps nothing beyond the fragment and type.
 */
package app.audio.playlists

import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.fetch.VideoRepository
import app.player.artwork.PlaybackQueue
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.playlistItems.PlaylistAudioItemsFragment
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity

class PlaylistAudioItemsClickListener(
    val fragment: PlaylistAudioItemsFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                if (VideoRepository.hasAudioPermission(fragment.requireActivity())) {
                    fragment.findNavController().navigate(2131362908)
                } else Toast.makeText(
                    fragment.activity,
                    "please grant permissions to continue",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            1 -> {
                fragment.findNavController().popBackStack()
            }

            2 -> {
                // Plays only when the items are loaded and non-empty: the queue is loaded with
                // true and no chosen item, the player activity starts, and return skips the toast.
                // A null or empty list falls through to the toast.
                if (fragment.viewModel.playlistItems.value != null) {
                    val value = fragment.viewModel.playlistItems.value
                    if (value!!.size > 0) {
                        PlaybackQueue.loadPlaylistQueue(true, null, fragment.viewModel.playlistItems.value!!)
                        fragment.startActivity(Intent(fragment.requireActivity(), AudioPlayerActivity::class.java))
                        return
                    }
                }
                Toast.makeText(
                    fragment.requireContext(),
                    "Kindly add video and try again..",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            else -> {
                // v must be non-null because the menu anchors to the clicked view; choices from
                // the menu go to PlaylistMenuItemClickListener type 0.
                val menu = PopupMenu(fragment.requireContext(), v!!)
                menu.menuInflater.inflate(2131689478, menu.menu)
                menu.setOnMenuItemClickListener(PlaylistMenuItemClickListener(fragment, 0))
                menu.show()
            }
        }
    }
}
