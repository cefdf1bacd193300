/*
 * A result callback for the playlist sheet. Kind 0 takes a tapped PlayListModel, stores it as the
 * sheet's selection and moves the adapter's highlight to it. Any other kind takes the Boolean from
 * an add-to-playlist call and shows a toast, closing the sheet only on success.
 */
package app.playlist

import android.widget.Toast
import app.media.callbacks.PlaylistSheetFragment
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel

class PlaylistSelectionCallback(val fragment: PlaylistSheetFragment, val kind: Int) :
    (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val playlistModel = obj as PlayListModel
                val sheet = fragment
                sheet.selectedItem = playlistModel
                val adapter = sheet.adapter as MultiTypeListAdapter
                val PlaylistModel = adapter.selected as PlayListModel?
                val arrayList = adapter.items
                // Clear the highlight of the previously selected playlist
                if (PlaylistModel != null) {
                    // Rows equal to the old selection are refreshed. Because selected is cleared
                    // at the first match, any later equal row compares against null and is not
                    // refreshed.
                    for ((i2, aSquare) in arrayList.withIndex()) {
                        val i = i2
                        if ((adapter.selected as PlayListModel?) == (aSquare as PlayListModel)) {
                            adapter.selected = null
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
                // selected is set before the second loop, so each row equal to the new choice
                // redraws highlighted. Matching uses PlayListModel equality.
                adapter.selected = playlistModel
                for ((i2, bSquare) in arrayList.withIndex()) {
                    val i = i2
                    if ((bSquare as PlayListModel) == (adapter.selected as PlayListModel?)) {
                        adapter.notifyItemChanged(i)
                    }
                }
                return Unit
            }
            else -> {
                val booleanValue = obj as Boolean
                val sheet = fragment
                if (booleanValue) {
                    // 0 is Toast.LENGTH_SHORT. The sheet closes only after a successful add, so on
                    // a duplicate the user can pick another playlist.
                    Toast.makeText(sheet.requireContext(), "Video has been added", 0)
                        .show()
                    sheet.dismiss()
                } else {
                    Toast.makeText(
                        sheet.requireContext(),
                        "Already video in this playlist..",
                        0
                    ).show()
                }
                return Unit
            }
        }
    }
}
