/*
 * Supplies a view model factory for the home fragment when invoked. It reads shared objects from
 * the application instance and returns one of two factories, chosen by the kind fixed at
 * construction.
 */
package app.home.ui

import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.home.HomeFragment
import functions.NoArgFunction
import playlist.ui.PlaylistViewModelFactory

class ViewModelInitializer(private val fragment: HomeFragment, private val kind: Int) :
    NoArgFunction {
    override fun invoke(): Any {
        return when (kind) {
            // Kind 0 passes both networkHelper and settings. Every other kind passes only
            // settings. Both factories also receive a literal 0.
            0 -> {
                val recentVideosRepository = (fragment.requireActivity().applicationContext as MyApplication).networkHelper
                val playlistRepository = (fragment.requireActivity().applicationContext as MyApplication).settings
                ViewModelFactory(recentVideosRepository, playlistRepository, 0)
            }
            else -> {
                val playlistRepository = (fragment.context?.applicationContext as MyApplication).settings
                PlaylistViewModelFactory(playlistRepository, 0)
            }
        }
    }

}
