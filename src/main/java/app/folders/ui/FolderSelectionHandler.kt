/*
 * One callback class whose behaviour depends on action: action 0 expects a Boolean and refreshes
 * the folder adapter, and any other action expects the tapped FolderGroup and opens the videos
 * screen.
 */
package app.folders.ui

import com.galrito.mediaplayer.model.FolderGroup

import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mainVideosScreen.folders.FragmentFolder

import androidx.navigation.fragment.findNavController

class FolderSelectionHandler(val folder: FragmentFolder, val action: Int): ValueCallback {
    override fun invoke(value: Any?): Any {
        when(this@FolderSelectionHandler.action) {
            0 -> {
                // The value must be a Boolean here, or the cast throws ClassCastException.
                val hasDownloads = value as Boolean
                if (hasDownloads) {
                    folder.adapter.notifyDataSetChanged()
                }
                return Unit
            }
            else -> {
                val selectedFolder = value as FolderGroup
                // The chosen group is stored in the view model's sortOption before navigating.
                folder.viewModel.sortOption = selectedFolder
                folder.findNavController().navigate(R.id.videosFragment)
                return Unit
            }
        }
    }
}
