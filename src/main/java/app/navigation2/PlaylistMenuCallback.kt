/*
 * Handles two-argument callbacks from AudioPlaylistsFragment, with kind picking the branch. Kinds
 * 0 to 2 take a confirmation flag and a title, and only when confirmed they run one of three
 * fragment rename methods in a coroutine on Dispatchers.IO. Any other kind takes a playlist and
 * the view it was clicked from, and shows the playlist options popup menu anchored to that view.
 */
package app.navigation2

import android.view.View
import android.widget.PopupMenu
import app.home.ui.MenuActionListener
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.AudioPlaylistsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistMenuCallback(
   private val fragment: AudioPlaylistsFragment,
   private val kind: Int
): Function2<Any, Any, Unit> {
    /**
     * Both arguments arrive as Any and are cast inside each branch, so passing types that do not
     * match the kind throws a ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any) {
        when(kind){
           0-> {
                val confirmed = p1 as Boolean
                val title = p2 as String
                if (confirmed){
                    // Each call creates a new CoroutineScope on Dispatchers.IO, so the rename runs
                    // off the main thread.
                    CoroutineScope(Dispatchers.IO).launch { fragment.renameAudioPlaylist(title) }
                }
           }
           1-> {
                val confirmed = p1 as Boolean
                val title = p2 as String
                if (confirmed){
                    CoroutineScope(Dispatchers.IO).launch { fragment.renameAudioPlaylistTitle(title) }
                }
           }
           2-> {
                val confirmed = p1 as Boolean
                val title = p2 as String
                if (confirmed){
                    CoroutineScope(Dispatchers.IO).launch { fragment.renameAudioPlaylistItems(title) }
                }
           }
           else-> {
                val item = p1 as AudioPlaylistModel
                val view = p2 as View
                // The popup is anchored to the clicked view, and its item clicks go to a
                // MenuActionListener that holds the fragment and the selected playlist.
                val popupMenu = PopupMenu(fragment.requireContext(), view)
                popupMenu.menuInflater.inflate(R.menu.playlist_options_menu, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(
                    MenuActionListener(
                        fragment,
                        item,
                        3
                    )
                )
                popupMenu.show()
            }
        }
    }
}
