/*
 * Supplies a view model factory for the playlist sheet. Each call builds a new
 * PlaylistViewModelFactory from the application's settings, passing 0 for kind 0 and 1 for any
 * other kind.
 */
package app.playlist

import app.media.callbacks.PlaylistSheetFragment
import com.galrito.mediaplayer.MyApplication
import playlist.ui.PlaylistViewModelFactory

class PlaylistRepositoryProvider(
    val fragment: PlaylistSheetFragment,
    val kind: Int
) : () -> Any? {

    /**
     * The fragment must be attached. A null context, or an application that is not MyApplication,
     * makes the cast fail.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val context = fragment.context
                val applicationContext = context?.applicationContext
                val repository = (applicationContext as MyApplication).settings
                return PlaylistViewModelFactory(repository, 0)
            }
            else -> {
                val context = fragment.context
                val applicationContext = context?.applicationContext
                val repository = (applicationContext as MyApplication).settings
                return PlaylistViewModelFactory(repository, 1)
            }
        }
    }
}
