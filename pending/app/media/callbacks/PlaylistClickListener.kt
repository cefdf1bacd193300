/*
 * Handles clicks on the playlist sheet, with behaviour chosen by the action code fixed at
 * construction. The add path wraps the sheet's data in a one-item list. It records the selected
 * playlist in MathUtil.currentPlaylist and asks the shared PlaylistAudioItemsViewModel to add the
 * audio. A PlaylistSelectionCallback in mode 1 then reports whether the add succeeded.
 */
package app.media.callbacks

import android.view.View
import com.galrito.mediaplayer.model.AudioModel
import app.audio.playlists.PlaylistAudioItemsViewModel
import app.common.MathUtil
import app.dialog.VideoDialogs
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel

/**
 * action 0 dismisses the sheet, 1 opens the edit dialog with no playlist, and any other value adds
 * the sheet's audio to the selected playlist.
 */
class PlaylistClickListener(
    val fragment: PlaylistSheetFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> this@PlaylistClickListener.fragment.dismiss()
            1 -> {
                val context = this@PlaylistClickListener.fragment.requireContext()
                // The edit dialog receives a ListItemActionHandler bound to this fragment with
                // code 0.
                VideoDialogs.showAudioPlaylistEditDialog(
                    context,
                    null as AudioPlaylistModel?,
                    ListItemActionHandler(this@PlaylistClickListener.fragment, 0)
                )
            }
            else -> {
                val audioModels: MutableList<AudioModel> = ArrayList()
                // The cast throws if the sheet's item isn't an AudioModel.
                audioModels.add(this@PlaylistClickListener.fragment.data as AudioModel)
                // When no playlist is selected, the let block is skipped and the click does
                // nothing.
                val playlist =
                    this@PlaylistClickListener.fragment.selectedItem as AudioPlaylistModel?
                playlist?.let { playlistModel ->
                    MathUtil.currentPlaylist = playlistModel
                    // This cast throws if the shared view model is of any other type.
                    val viewModel =
                        this@PlaylistClickListener.fragment.sharedViewModel.value as PlaylistAudioItemsViewModel
                    // currentPlaylist was set to a non-null playlist just above, so the !! holds
                    // here.
                    viewModel.addAudioToPlaylist(audioModels, MathUtil.currentPlaylist!!, PlaylistSelectionCallback(this@PlaylistClickListener.fragment, 1))
                }
            }
        }
    }
}
