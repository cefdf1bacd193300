/*
 * Routes two-argument list-item callbacks to per-screen behaviour. The constructor fixes an owning
 * fragment and an integer kind, and each call casts the owner and both arguments to the types that
 * kind expects. Four of the five branches anchor a popup on the tapped view, inflate a
 * screen-specific menu and pass clicks to a listener built from the owner, the item and a numeric
 * code. Kind 4 instead edits the owner's selection list. If the kind, the owner's type or the
 * argument types do not match, the first failing cast throws.
 */
package app.media.callbacks

import android.util.Log
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import app.home.ui.MenuActionListener
import com.galrito.mediaplayer.model.AudioModel
import app.splash.SplashTaskDispatcher
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadedFragment
import com.galrito.mediaplayer.ui.mndownloader.models.Video
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.playlistItems.PlaylistAudioItemsAddingFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.playlistItems.PlaylistAudioItemsFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.recentAudios.RecentAudiosFragment

/** Two-argument list callback; [kind] selects which fragment and action the arguments belong to. */
class ListItemActionHandler(val owner: Fragment, val kind: Int) :
    (Any?, Any?) -> Unit {

    /**
     * Argument order is not uniform. Kinds 3, 5 and 6 take the item first and the anchor view
     * second, while the fallback takes the view first and the video second.
     */
    override fun invoke(p1: Any?, p2: Any?) {

        // Kinds of the screens not yet built wait in pending/app/media/callbacks/
        // ListItemActionHandler.2.kt. Every other value, negative ones included, is treated as the
        // downloads list.
        when(kind) {
            3 -> {
                val audioModel = p1 as AudioModel
                val menuBinding = p2 as View
                val fragment = owner as AudioMediaFolderFragment
                val popupMenu = PopupMenu(fragment.requireContext(), menuBinding)
                popupMenu.menuInflater.inflate(R.menu.popup_menu, popupMenu.menu)
                // The popup kinds use different menu resources and pass different codes to
                // MenuActionListener: 2 here, 4 for kind 5 and 5 for kind 6.
                popupMenu.setOnMenuItemClickListener(MenuActionListener(fragment, audioModel, 2))
                popupMenu.show()

            }
            // Here the second argument is a checkbox state. Checking adds the audio to the
            // fragment's selectedAudios and unchecking removes it, so the list follows the visible
            // checks.
            4 -> {
                val audioModel = p1 as AudioModel
                val isChecked = p2 as Boolean

                val fragment = owner as PlaylistAudioItemsAddingFragment
                val list = fragment.selectedAudios
                if (isChecked) {
                    list.add(audioModel)
                } else {
                    list.remove(audioModel)
                }
                Log.d("test_adding", "list of audios : ${list}")
            }
            5 -> {
                val audioModel = p1 as PlaylistAudioItemModel
                val menuBinding = p2 as View
                val fragment = owner as PlaylistAudioItemsFragment
                val popupMenu = PopupMenu(fragment.requireContext(), menuBinding)
                popupMenu.menuInflater.inflate(R.menu.popmenu, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(MenuActionListener(fragment, audioModel, 4))
                popupMenu.show()

            }
            6 -> {
                val audioModel = p1 as OblaLiaModel
                val menuBinding = p2 as View
                val fragment = owner as RecentAudiosFragment
                val popupMenu = PopupMenu(fragment.requireContext(), menuBinding)
                popupMenu.menuInflater.inflate(R.menu.list_popup_menu, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(MenuActionListener(fragment, audioModel, 5))
                popupMenu.show()
            }
            else -> {
                val menuBinding = p1 as View
                val video = p2 as Video
                val fragment = owner as DownloadedFragment
                Log.d(fragment.logTag, "download onMore")
                // The fallback builds the AppCompat PopupMenu rather than the framework one used
                // by the other kinds. Its clicks go to a SplashTaskDispatcher with code 26 instead
                // of a MenuActionListener.
                val popupMenu = androidx.appcompat.widget.PopupMenu(fragment.requireContext(), menuBinding)
                popupMenu.menuInflater.inflate(R.menu.popup_menu2, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(SplashTaskDispatcher(fragment, video, 26))
                popupMenu.show()
            }
        }

    }

}
