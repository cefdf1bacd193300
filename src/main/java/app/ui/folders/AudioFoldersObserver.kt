/*
 * Callback on the audio folders fragment that reacts either to a change flag or to a picked
 * folder, always returning Unit.
 */
package app.ui.folders

import com.galrito.mediaplayer.model.FolderGroup
import app.dialog.VideoDialogs
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioFolders.AudioFoldersFragment

/**
 * Kind 0 expects a Boolean and refreshes the list. Any other kind expects an FolderGroup and opens
 * the audio list.
 */
class AudioFoldersObserver(val audioFoldersFragment :
                           AudioFoldersFragment,
                           val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?) : Any?  {
        when (kind) {
            0 -> {
                // An argument that is not a Boolean throws a ClassCastException here.
                val changed = p1 as Boolean
                if (changed) {
                    // A false flag leaves the list untouched, while true redraws every row.
                    audioFoldersFragment.adapter.notifyDataSetChanged()
                }
                return Unit
            }
            else -> {
                val albumModel = p1 as FolderGroup
                // The folder is stored in VideoDialogs and in the view model before navigate runs,
                // so both hold it when the audio list destination opens.
                VideoDialogs.cachedPlaylistInfo = albumModel
                audioFoldersFragment.viewModel.uiState = albumModel
                audioFoldersFragment.findNavController().navigate(R.id.action_audioFoldersFragment_to_audiosListFragment)
                return Unit
            }
        }
    }
}
