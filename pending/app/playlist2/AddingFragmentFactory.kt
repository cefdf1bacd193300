/*
 * Builds the view-model factory chosen by kind: 0 gives a PlaylistViewModelFactory from the app
 * settings, and any other kind gives a ViewModelFactory from the network helper and settings.
 */
package app.playlist2

import app.home.ui.ViewModelFactory
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems.PlaylistVideosAddingFragment
import playlist.ui.PlaylistViewModelFactory

class AddingFragmentFactory(private val fragment: PlaylistVideosAddingFragment, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The fragment must be attached and its application context must be a
                // MyApplication, or the cast throws.
                return PlaylistViewModelFactory((fragment.context?.applicationContext as MyApplication).settings, 1)
            }
            else -> {
                return ViewModelFactory((fragment.requireActivity().applicationContext as MyApplication).networkHelper, (fragment.requireActivity().applicationContext as MyApplication).settings, 1)
            }
        }
    }
}
