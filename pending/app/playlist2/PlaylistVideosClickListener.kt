/*
 * Handles clicks on the playlist screen, choosing the action by kind: 0 opens the add-videos
 * screen, 1 goes back, 2 plays the whole playlist, and any other kind opens a selection popup
 * menu.
 */
package app.playlist2

import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.audio.playlists.PlaylistMenuItemClickListener
import app.permissions.hasPermissions
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems.PlaylistVideosFragment
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity

class PlaylistVideosClickListener(private val fragment: PlaylistVideosFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Navigation to the add screen happens only when hasPermissions passes; otherwise
                // a short toast asks for the permissions.
                if (hasPermissions(fragment.requireContext())) {
                    fragment.findNavController().navigate(R.id.addPlaylistVideosFragment)
                } else {
                    Toast.makeText(fragment.activity, "please grant permissions to continue", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                fragment.findNavController().popBackStack()
            }
            2 -> {
                // Play-all needs a non-empty list; kind 1 of PlaylistVideosCallback instead passes
                // false and a tapped model, where this passes true and null.
                if (fragment.viewModel.playlistLiveData.value != null && (fragment.viewModel.playlistLiveData.value!!).size > 0) {
                    PlaybackQueue.playPlaylist(true, null, fragment.viewModel.playlistLiveData.value!!)
                    fragment.startActivity(Intent(fragment.requireActivity(), PlayerActivity::class.java))
                } else {
                    Toast.makeText(fragment.requireContext(), "Kindly add video and try again..", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // The popup anchors to the clicked view, which must be non-null here; its item
                // clicks go to PlaylistMenuItemClickListener kind 1.
                val popup = PopupMenu(fragment.requireContext(), view!!)
                popup.menuInflater.inflate(R.menu.menu_select, popup.menu)
                popup.setOnMenuItemClickListener(PlaylistMenuItemClickListener(fragment, 1))
                popup.show()
            }
        }
    }
}
