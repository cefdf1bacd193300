/*
 * Dispatches a two-argument callback by the type fixed at construction. Type 0 receives a playlist
 * and its menu button and shows the playlist context popup, sending menu clicks to a
 * MenuActionListener. Types 1, 2 and any other value receive a Boolean and a String, as the
 * handlers passed to VideoDialogs.showPlaylistEditDialog by PlaylistButtonClickListener. They
 * launch RenamePlaylistCoroutine, RenameVideoCoroutine or RenameFolderCoroutine on the IO
 * dispatcher, but only when the Boolean is true.
 */
package playlist.ui

import android.view.View
import android.widget.PopupMenu
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.PlaylistFragment
import app.home.ui.MenuActionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistFragmentHandler(private val fra: PlaylistFragment, private val type: Int) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when(type) {
            0 -> {
                val playlist = p1 as PlayListModel
                val menuButton = p2 as View

                // The popup is anchored to the tapped menu button view.
                val popupMenu = PopupMenu(fra.requireContext(), menuButton)
                val inflater = popupMenu.menuInflater
                inflater.inflate(R.menu.context_menu_playlist, popupMenu.menu)

                popupMenu.setOnMenuItemClickListener(MenuActionListener(fra, playlist, 8))
                popupMenu.show()
            }

            1 -> {
                val canProceed = p1 as Boolean
                val playlistName = p2 as String

                if (canProceed) {
                    // A new CoroutineScope is created on each call, so this work is not cancelled
                    // when the fragment is destroyed.
                    CoroutineScope(Dispatchers.IO).launch {
                        RenamePlaylistCoroutine(fra, playlistName)()
                    }
                }
            }

            2 -> {
                val canProceed = p1 as Boolean
                val playlistName = p2 as String

                if (canProceed) {
                    CoroutineScope(Dispatchers.IO).launch {
                        RenameVideoCoroutine(fra, playlistName)()
                    }
                }
            }

            else -> {
                // Both casts throw if the caller passes values of other types or a null, since
                // neither is a nullable cast.
                val canProceed = p1 as Boolean
                val playlistName = p2 as String
                if (canProceed) {
                    CoroutineScope(Dispatchers.IO).launch {
                        RenameFolderCoroutine(fra, playlistName)()
                    }
                }
            }
        }
        return Unit
    }
}
