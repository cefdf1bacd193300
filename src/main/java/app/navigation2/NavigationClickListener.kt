/*
 * One click listener class serves several controls of the playlists fragment, and caseIndex
 * selects the action. Index 0 pops the back stack, and 1 to 3 navigate to fixed destinations given
 * as raw resource ids. Index 4, 5 and any other value open the same playlist edit dialog,
 * differing only in the PlaylistMenuCallback tag (2, 1 or 0). requireContext() throws if the
 * fragment is not attached when clicked.
 */
package app.navigation2

import android.view.View
import androidx.navigation.fragment.findNavController
import app.dialog.VideoDialogs
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.AudioPlaylistsFragment

class NavigationClickListener(
    private val fragment: AudioPlaylistsFragment,
    private val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = fragment
        when (caseIndex) {
            0 -> {
                fragment.findNavController().popBackStack()
            }
            1 -> {
                fragment.findNavController().navigate(2131362947)
            }
            2 -> {
                fragment.findNavController().navigate(2131362925)
            }
            3 -> {
                fragment.findNavController().navigate(2131363021)
            }
            4 -> {
                fragment.requireContext().let {
                    VideoDialogs.showAudioPlaylistEditDialog(it, null, PlaylistMenuCallback(fragment, 2))
                }
            }
            5 -> {
                fragment.requireContext().let {
                    VideoDialogs.showAudioPlaylistEditDialog(it, null, PlaylistMenuCallback(fragment, 1))
                }
            }
            else -> {
                fragment.requireContext().let {
                    VideoDialogs.showAudioPlaylistEditDialog(it, null, PlaylistMenuCallback(fragment, 0))
                }
            }
        }
    }
}
