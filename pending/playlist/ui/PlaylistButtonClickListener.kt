/*
 * Turns a button click into one action picked by the type fixed at construction: going back,
 * moving to one of three navigation destinations, or opening the playlist edit dialog with a
 * PlaylistFragmentHandler. That handler's own type decides what happens once the dialog hands back
 * its result.
 */
package playlist.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.PlaylistFragment
import app.dialog.VideoDialogs

class PlaylistButtonClickListener(private val fra: PlaylistFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {

        // The clicked view is ignored, so the same listener type behaves the same whichever button
        // it is attached to.
        when(type) {
            0 -> {
                fra.findNavController().popBackStack()
            }

            1 -> {
                fra.findNavController().navigate(R.id.fragmentGlobalSearch1)
            }

            2 -> {
                fra.findNavController().navigate(R.id.fragmentMostPlayed)
            }

            3 -> {
                fra.findNavController().navigate(R.id.fragmentRecentlyAddedVideos)
            }

            // Types 4, 5 and any other unmatched value pass handler types 2, 3 and 1. For example,
            // type 4 gives handler type 2, which launches RenameVideoCoroutine when the dialog
            // reports true.
            4 -> {
                VideoDialogs.showPlaylistEditDialog(
                    fra.requireContext(),
                    null,
                    PlaylistFragmentHandler(fra, 2)
                )
            }

            5 -> {
                VideoDialogs.showPlaylistEditDialog(
                    fra.requireContext(),
                    null,
                    PlaylistFragmentHandler(fra, 3)
                )
            }

            else -> {
                VideoDialogs.showPlaylistEditDialog(
                    fra.requireContext(),
                    null,
                    PlaylistFragmentHandler(fra, 1)
                )
            }
        }
    }
}
