/*
 * Click listener that navigates from the audio folders fragment: id 0 opens the audios destination
 * and any other id opens the playlist destination, both through the fragment's NavController.
 */
package app.ui.folders

import android.view.View
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioFolders.AudioFoldersFragment

class NavigateClickListener(
    val audioFoldersFragment: AudioFoldersFragment,
    val id: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                audioFoldersFragment.findNavController().navigate(R.id.audiosFragment)
            }
            else -> {
                audioFoldersFragment.findNavController().navigate(R.id.playlistFragment)
            }
        }
    }
}
