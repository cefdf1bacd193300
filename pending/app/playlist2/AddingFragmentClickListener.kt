package app.playlist2

import android.view.View
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems.PlaylistVideosAddingFragment
import com.galrito.mediaplayer.ui.playlists.PlaylistSingleton

class AddingFragmentClickListener(private val fragment: PlaylistVideosAddingFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 0 leaves without saving. Any other kind adds selectedItems to the playlist, and
        // callback kind 1 then pops the back stack. PlaylistSingleton.selectedPlaylist must be set, or the !! throws.
        when (kind) {
            0 -> {
                fragment.findNavController().popBackStack()
            }
            else -> {
                (fragment.viewModel.value as PlaylistViewModel).addVideosToPlaylist(
                    fragment.selectedItems,
                    PlaylistSingleton.selectedPlaylist!!,
                    AddingFragmentCallback(fragment, 1)
                )
            }
        }
    }
}
