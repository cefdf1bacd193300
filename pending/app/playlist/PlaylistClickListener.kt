/*
 * A click handler for the playlist sheet whose action depends on kind. Kind 1 opens the playlist
 * edit dialog, kind 0 closes the sheet, and any other kind adds the sheet's video to the chosen
 * playlist through the view model. The outcome of the add goes to PlaylistSelectionCallback.
 */
package app.playlist

import android.view.View
import app.dialog.VideoDialogs
import app.media.callbacks.ListItemActionHandler
import app.media.callbacks.PlaylistSheetFragment
import app.playlist2.PlaylistViewModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.ui.playlists.PlaylistSingleton

class PlaylistClickListener(val fragment: PlaylistSheetFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val ctx = fragment.requireContext()
                // Passes null as the playlist. The dialog's outcome goes to a
                // ListItemActionHandler bound to this fragment.
                VideoDialogs.showPlaylistEditDialog(ctx, null, ListItemActionHandler(fragment, 1))
            }
            0 -> {
                fragment.dismiss()
            }
            else -> {
                val sheet = fragment
                val arrayList = ArrayList<VideoModel>()
                // The list passed holds the sheet's video alone. With no playlist selected,
                // nothing is added.
                arrayList.add(sheet.data as VideoModel)
                val playlistModel = sheet.selectedItem
                if (playlistModel != null) {
                    // The choice is stored in the shared PlaylistSingleton first and then read
                    // back from there for the add call.
                    PlaylistSingleton.selectedPlaylist = playlistModel as PlayListModel
                    val viewModel = (sheet.playlistViewModel.value as PlaylistViewModel)
                    val selectedPlaylist = PlaylistSingleton.selectedPlaylist
                    // The callback receives a Boolean. True shows the added toast and closes the
                    // sheet, and false shows the duplicate toast.
                    viewModel.addVideosToPlaylist(arrayList, selectedPlaylist!!, PlaylistSelectionCallback(sheet, 1))
                }
            }
        }
    }
}
