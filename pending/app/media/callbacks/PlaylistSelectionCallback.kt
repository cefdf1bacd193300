/*
 * Receives results for the playlist sheet in one of two modes. Mode 0 takes the chosen
 * AudioPlaylistModel and stores it as the fragment's selectedItem. It clears the previously
 * highlighted adapter row, then marks the new one and redraws it. Any other mode reads the value
 * as the Boolean outcome of an add. True shows a confirmation and closes the sheet; false shows a
 * duplicate notice. Either mode returns Unit.
 */
package app.media.callbacks

import android.widget.Toast
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import core.functions.ValueCallback
import core.utils.ListUtils

class PlaylistSelectionCallback(
    val fragment: PlaylistSheetFragment,
    val mode: Int
) : ValueCallback {

    override fun invoke(value: Any): Any {
        when (mode) {
            0 -> {
                val model = value as AudioPlaylistModel
                this.fragment.selectedItem = model
                val adapter = this.fragment.adapter as PlaylistAdapter
                val model3 = adapter.selectedPlaylist
                // The old selection is found by equality, and selectedPlaylist is nulled on the
                // first match. Later rows are therefore compared against null, so only one row is
                // redrawn.
                if (model3 != null) {
                    var index = 0
                    for (next in adapter.currentList) {
                        val i = index + 1
                        // index starts at 0 and only increases, so this guard fires only if the
                        // Int counter overflows.
                        if (index < 0) {
                            ListUtils.throwIndexOverflow()
                        }
                        if (adapter.selectedPlaylist == next) {
                            adapter.selectedPlaylist = null
                            adapter.notifyItemChanged(index)
                        }
                        index = i
                    }
                }
                adapter.selectedPlaylist = model
                var position = 0
                // The second pass redraws each row equal to the new selection. For example,
                // picking the item at position 2 of 4 calls notifyItemChanged(2).
                for (next2 in adapter.currentList) {
                    val i2 = position + 1
                    if (position < 0) {
                        ListUtils.throwIndexOverflow()
                    }
                    if (next2 == adapter.selectedPlaylist) {
                        adapter.notifyItemChanged(position)
                    }
                    position = i2
                }
            }
            else -> {
                if (value as Boolean) {
                    // A duration of 0 equals Toast.LENGTH_SHORT.
                    Toast.makeText(
                        this.fragment.requireContext(),
                        "Audio has been added",
                        0
                    ).show()
                    // The sheet closes only on success; after a false result it stays open.
                    this.fragment.dismiss()
                } else {
                    Toast.makeText(
                        this.fragment.requireContext(),
                        "Already audio in this playlist..",
                        0
                    ).show()
                }
            }
        }
        return Unit
    }
}
