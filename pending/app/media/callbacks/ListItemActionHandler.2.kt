// Rest of app.media.callbacks.ListItemActionHandler.invoke (src/main/java/app/media/callbacks/
// ListItemActionHandler.kt): the kinds of the screens not yet built (the other versions' playlist
// sheet, all audios, video folder, all videos, video playlists and recent videos). They join the
// `when` there once those screens build.
package app.media.callbacks

import com.galrito.mediaplayer.model.VideoModel
import app.playlist.RenameSuspendAction
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFolderFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems.PlaylistVideosAddingFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems.PlaylistVideosFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.recentVideos.RecentFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

            /**
             * p1 and p2 mean different things for each kind: here they are a confirmation flag and
             * a name. A null or wrongly typed value makes the cast throw.
             */
            0 -> {
                val isConfirmed = p1 as Boolean
                val newName = p2 as String
                val fragment = owner as PlaylistSheetFragment
                // An unconfirmed result does nothing. The task runs on the IO dispatcher in a
                // fresh scope, so invoke returns before it finishes.
                if (isConfirmed) {
                    // No Job is kept, so every confirmed call starts its own task and nothing here
                    // cancels it.
                    CoroutineScope(Dispatchers.IO).launch(block = StorePutTask(fragment, newName))
                }

            }
            1 -> {
                val isConfirmed = p1 as Boolean
                val newName = p2 as String
                val fragment = owner as PlaylistSheetFragment
                // Same as kind 0, except the confirmed name goes to RenameSuspendAction.
                if (isConfirmed) {
                    CoroutineScope(Dispatchers.IO).launch(block = RenameSuspendAction(fragment, newName))
                }
            }
            2 -> {
                val audioModel = p1 as AudioModel
                val menuBinding = p2 as View
                val fragment = owner as AllAudiosFragment
                // requireContext throws IllegalStateException when the fragment is not attached.
                // The menu anchors to the row view passed in p2.
                val popupMenu = PopupMenu(fragment.requireContext(), menuBinding)
                // Kinds 2, 7 and 8 share popup_menu, while kind 10 uses popmenu and kind 11 uses
                // list_popup_menu.
                popupMenu.menuInflater.inflate(R.menu.popup_menu, popupMenu.menu)
                // The third argument is a per-branch code for MenuActionListener and differs from
                // kind; for example, kind 2 passes 1.
                popupMenu.setOnMenuItemClickListener(MenuActionListener(fragment, audioModel, 1))
                // The listener is attached before show, so every choice made from the visible menu
                // reaches MenuActionListener.
                popupMenu.show()

            }
            /**
             * Kind 7 repeats kind 2 for a VideoModel row in MediaFolderFragment. In every menu
             * branch the code is kind minus one, so kind 7 passes 6.
             */
            7 -> {
                val videoModel = p1 as VideoModel
                val menuBinding = p2 as View
                val fragment = owner as MediaFolderFragment
                val popupMenu = PopupMenu(fragment.requireContext(), menuBinding)
                popupMenu.menuInflater.inflate(R.menu.popup_menu, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(MenuActionListener(fragment, videoModel, 6))
                popupMenu.show()

            }
            /**
             * This is the same as kind 7, but for MediaFragment, with code 7 for kind 8.
             */
            8 -> {
                val videoModel = p1 as VideoModel
                val menuBinding = p2 as View
                val fragment = owner as MediaFragment
                val popupMenu = PopupMenu(fragment.requireContext(), menuBinding)
                popupMenu.menuInflater.inflate(R.menu.popup_menu, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(MenuActionListener(fragment, videoModel, 7))
                popupMenu.show()
            }
            /**
             * Kind 9 opens no menu: p2 is the new checked state of the row, not an anchor view.
             */
            9 -> {
                val videoModel = p1 as VideoModel
                val isChecked = p2 as Boolean

                val fragment = owner as PlaylistVideosAddingFragment
                    // list is the fragment's own selectedItems, so the fragment sees the change
                    // directly and gets no callback.
                    val list = fragment.selectedItems
                    // Same toggle as kind 4, applied to the video selection list.
                    if (isChecked) {
                        list.add(videoModel)
                    } else {
                        // remove matches by equals, so a different but equal VideoModel instance
                        // also takes the entry out.
                        list.remove(videoModel)
                    }
                    // The whole selection is turned into a string and logged on every toggle.
                    Log.d("test_adding", "list of video : ${list}")
                }
            /**
             * Kind 10 takes a PlayListVideoModel, not a VideoModel, and passes code 9 to
             * MenuActionListener.
             */
            10 -> {
                val videoModel = p1 as PlayListVideoModel
                val menuBinding = p2 as View
                val fragment = owner as PlaylistVideosFragment
                val popupMenu = PopupMenu(fragment.requireContext(), menuBinding)
                popupMenu.menuInflater.inflate(R.menu.popmenu, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(MenuActionListener(fragment, videoModel, 9))
                popupMenu.show()
            }
            /**
             * Kind 11 takes a RecentVideoModel and list_popup_menu and passes code 10, following
             * the same kind-minus-one rule.
             */
            11 -> {
                val videoModel = p1 as RecentVideoModel
                val menuBinding = p2 as View
                val fragment = owner as RecentFragment
                val popupMenu = PopupMenu(fragment.requireContext(), menuBinding)
                popupMenu.menuInflater.inflate(R.menu.list_popup_menu, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(MenuActionListener(fragment, videoModel, 10))
                popupMenu.show()
            }
