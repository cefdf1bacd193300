/*
 * Handles the two buttons of the audio-adding screen by type. Type 0 pops the back stack. Any
 * other value adds fragment.selectedAudios to MathUtil.playlist and passes an
 * AudioAddingFragmentObserver of type 1, which pops the back stack when invoked.
 */
package app.audio.playlists

import android.view.View
import androidx.navigation.fragment.findNavController
import app.state.MathUtil
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.playlistItems.PlaylistAudioItemsAddingFragment

class AudioAddingClickListener(
    val fragment: PlaylistAudioItemsAddingFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.findNavController().popBackStack()
            }

            else -> {
                val viewModel = fragment.viewModel
                // MathUtil.playlist must be set before this click; a null value throws
                // NullPointerException here.
                viewModel.addItemsToPlaylist(
                    fragment.selectedAudios,
                    MathUtil.playlist!!,
                    AudioAddingFragmentObserver(fragment, 1)
                )
            }
        }
    }
}
