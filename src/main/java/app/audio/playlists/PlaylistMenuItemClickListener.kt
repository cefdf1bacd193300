/*
 * Handles popup menu choices for the playlist items screen; only type 0 has behaviour, and it
 * needs a PlaylistAudioItemsFragment. Every path returns true, so each click counts as handled,
 * including item ids and types with no branch.
 */
package app.audio.playlists

import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.playlistItems.PlaylistAudioItemsFragment
import app.dialog.VideoDialogs

/**
 * The fragment must match the type. Type 0 casts to PlaylistAudioItemsFragment; the video
 * playlist's type waits in pending/app/audio/playlists/PlaylistMenuItemClickListener.2.kt.
 */
class PlaylistMenuItemClickListener(
    val fragment: Fragment,
    val type: Int
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            0 -> {
                val called = fragment as PlaylistAudioItemsFragment
                when (item.itemId) {
                    R.id.sort_name_asc -> {
                        // Uses the same destination id as type 0 of
                        // PlaylistAudioItemsClickListener.
                        called.findNavController().navigate(2131362908)
                    }

                    R.id.rename_item_playlist -> {
                        // A null items list makes size null, and size!! then throws
                        // NullPointerException. A non-empty list asks for confirmation, whose
                        // result goes to PlaylistAudioItemsObserver type 0 to decrement the
                        // playlist counters.
                        val data = called.viewModel.playlistItems.value
                        val size = data?.size
                        if (size!! > 0) {
                            VideoDialogs.showConfirmationDialog(
                                called.requireContext(), PlaylistAudioItemsObserver(called, 0)
                            )
                        } else Toast.makeText(
                            called.requireContext(), "No media in this playlist..", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                return true
            }

        }
        return true
    }
}
