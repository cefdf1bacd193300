/*
 * Builds the view model factory for the audio-adding fragment from the MyApplication instance.
 * Type 0 gives a PlaylistViewModelFactory over the session; any other type gives a
 * ViewModelFactory over billingDataSource and session.
 */
package app.audio.playlists

import app.audio.folder.ViewModelFactory
import app.navigation2.PlaylistViewModelFactory
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.playlistItems.PlaylistAudioItemsAddingFragment

class AudioAddingFragmentFactory(
    val fragment: PlaylistAudioItemsAddingFragment,
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // If the fragment is detached, context is null and the cast below throws; the
                // other branch throws IllegalStateException from requireActivity instead.
                val applicationContext = fragment.context?.applicationContext
                PlaylistViewModelFactory((applicationContext as MyApplication).session, 1)
            }

            else -> {
                val audioRepository = (fragment.requireActivity().applicationContext as MyApplication).billingDataSource
                val session = (fragment.requireActivity().applicationContext as MyApplication).session
                ViewModelFactory(audioRepository, session)
            }
        }
    }
}
