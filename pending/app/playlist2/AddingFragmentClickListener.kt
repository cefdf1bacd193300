package app.playlist2

import android.view.View
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.c_2
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems.PlaylistVideosAddingFragment

class AddingFragmentClickListener(private val fragment: PlaylistVideosAddingFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 0 leaves without saving. Any other kind adds selectedItems to the playlist, and
        // callback kind 1 then pops the back stack. c_2.a_4 must be set, or the !! throws.
        when (kind) {
            0 -> {
                fragment.findNavController().popBackStack()
            }
            else -> {
                (fragment.viewModel.value as PlaylistViewModel).addVideosToPlaylist(
                    fragment.selectedItems,
                    c_2.a_4!!,
                    AddingFragmentCallback(fragment, 1)
                )
            }
        }
    }
}
