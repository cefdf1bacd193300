/*
 * Walks the playlists screens of the main activity through clicks only, with helpers that launch
 * on two generated videos, find views once their screen is shown, read recycler rows as text lists
 * and drive popup menus through their shadow. The activity field is set by open and read by every
 * other helper, so open must run first in each test. The first test covers an empty name,
 * creating, renaming and deleting down to the create card; the second opens a playlist, adds both
 * videos, plays all, removes one, clears the rest and goes back.
 */
package com.galrito.mediaplayer.ui.playlists

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.VideosHost
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The playlists (the videos tab's Playlists page): create, rename, delete; a playlist's videos: add, remove, play all. */
@RunWith(RobolectricTestRunner::class)
class PlaylistFlowTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun closeDatabase() {
        StartHost.closeDatabase()
    }

    private lateinit var activity: MainActivity

    /** Opens the playlists: the videos tab's Playlists page. */
    private fun open(): MainActivity {
        val root = tmp.newFolder("media")
        // Two videos in different folders give the add screen two rows.
        VideosHost.mp4(File(root, "Movies/alpha.mp4"))
        VideosHost.mp4(File(root, "Camera/beta.mp4"))
        activity = VideosHost.launch(root)
        // handleIntent is called directly on the launched activity, so the extra takes effect
        // without a new launch.
        activity.handleIntent(Intent().putExtra("destination", 2))
        view(R.id.logo_view).performClick()
        // The list exists only once the page is shown, and the default Untitled Playlist row shows
        // its data has loaded.
        assertTrue(VideosHost.await { activity.findViewById<RecyclerView>(R.id.recycle_playlist) != null && rows().any { "Untitled Playlist" in it } })
        return activity
    }

    /** The view [id] once the screen holding it is shown. */
    private fun view(id: Int): View {
        // Polls until the view exists, so a screen still being shown does not yield null.
        assertTrue(VideosHost.await { activity.findViewById<View>(id) != null })
        return activity.findViewById(id)
    }

    private fun list(id: Int = R.id.recycle_playlist): RecyclerView = activity.findViewById(id)
    /** The rows' texts, without their menu button's word. */
    private fun rows(id: Int = R.id.recycle_playlist) = VideosHost.rows(list(id)).map { it - "More" }
    /**
     * Takes the first laid-out row whose texts contain name; with no match indexOfFirst gives -1
     * and getChildAt returns null.
     */
    private fun row(name: String) = list().getChildAt(rows().indexOfFirst { name in it })

    /** Creates the playlist [name] through the create button [button]'s dialog and waits for its row. */
    private fun create(name: String, button: Int = R.id.playlistCreate_plus) {
        activity.findViewById<View>(button).performClick()
        VideosHost.confirmDialog(name)
        assertTrue(VideosHost.await { rows().any { name in it } })
    }

    private fun menu(anchor: View, item: Int) {
        // The anchor's click must show a popup, since the latest popup is taken as the one just
        // opened.
        anchor.performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the menu's listener directly with the item, as choosing it would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    /** Whether the view [id] is on screen with [word] in it. */
    private fun shownWith(id: Int, word: String) =
        VideosHost.onScreen(activity.findViewById(id)) && word in StartHost.texts(activity.findViewById(id))

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun createRefusesEmptyNameThenRenamesAndDeletes() {
        open()

        // With playlists, the plus shows with its word; its name dialog's title and buttons carry theirs.
        assertTrue(shownWith(R.id.playlistCreate_plus, "+ Create playlist"))
        activity.findViewById<View>(R.id.playlistCreate_plus).performClick()
        // An empty name is submitted; the dialog still showing afterwards means the empty name was
        // refused.
        val dialog = VideosHost.confirmDialog("")
        assertTrue(dialog.isShowing && StartHost.texts(dialog.window!!.decorView).containsAll(listOf("Create playlist", "Cancel", "Create")))
        assertTrue(VideosHost.onScreen(dialog.findViewById(R.id.img_cancel)) && VideosHost.onScreen(dialog.findViewById(R.id.img_confirm)))
        // Dismissed by hand, since confirming left it open.
        dialog.dismiss()

        create("Trip")
        // Each row is compared as a set, so the order of its texts does not matter, while row
        // order does: Untitled Playlist, then Trip.
        assertEquals(listOf(setOf("Untitled Playlist", "0 Videos"), setOf("Trip", "0 Videos")), rows().map { it.toSet() })

        // A row's menu button is on screen with its word.
        assertTrue(VideosHost.onScreen(row("Trip").findViewById(R.id.img_more)) && "More" in StartHost.texts(row("Trip")))
        menu(row("Trip").findViewById(R.id.img_more), R.id.item_rename)
        VideosHost.confirmDialog("Holiday")
        // Both conditions, so the rename replaced the row rather than adding one.
        assertTrue(VideosHost.await { rows().any { "Holiday" in it } && rows().none { "Trip" in it } })

        menu(row("Holiday").findViewById(R.id.img_more), R.id.item_delete)
        // The delete item opens a confirmation alert, whose texts are checked before confirming.
        val question = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(StartHost.texts(question.window!!.decorView).containsAll(listOf("Delete playlist", "Cancel", "Delete")))
        // Confirming deletes Holiday, leaving only the default playlist.
        VideosHost.confirmDialog()
        assertTrue(VideosHost.await { rows().map { it.toSet() } == listOf(setOf("Untitled Playlist", "0 Videos")) })

        // With no playlist left, the create card shows with its word and creates one.
        menu(row("Untitled Playlist").findViewById(R.id.img_more), R.id.item_delete)
        VideosHost.confirmDialog()
        assertTrue(VideosHost.await { rows().isEmpty() })
        assertTrue(shownWith(R.id.cardButton_createPlaylist, "+ Create playlist"))
        create("Trip", R.id.cardButton_createPlaylist)
    }

    /** Whether the button [id] is on screen with its [word] lying on it. */
    private fun buttonWith(id: Int, word: String): Boolean {
        val button = view(id)
        // The button's visible area on screen, against which each label's centre is tested.
        val bounds = Rect().also { button.getGlobalVisibleRect(it) }
        // Collects every TextView under v depth-first; a view that is neither a TextView nor a
        // ViewGroup adds nothing.
        fun words(v: View): List<TextView> = (v as? TextView)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { words(g.getChildAt(it)) } }.orEmpty()
        return VideosHost.onScreen(button) && words(activity.window.decorView).any {
            val seen = Rect().also { r -> it.getGlobalVisibleRect(r) }
            // A label counts only when its text matches exactly and its visible centre lies inside
            // the button's bounds, so a word beside the button fails.
            it.text.toString() == word && bounds.contains(seen.centerX(), seen.centerY())
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aPlaylistsScreenAddsVideosPlaysAllRemovesClearsAndGoesBack() {
        open()
        create("Trip")
        row("Trip").performClick()
        // Clicking the row navigates to the playlist's videos.
        assertEquals("playlistVideosFragment", StartHost.destination(activity))

        // Empty: its name at the top, its buttons with their words and the empty text; no play all.
        val empty = activity.getString(R.string.playlist_videos_empty)
        // Play all stays off screen while the playlist is empty.
        assertTrue(VideosHost.await { !VideosHost.onScreen(view(R.id.image_filter_play_all)) })
        assertTrue(shownWith(R.id.tv_playlist_name, "Trip") && shownWith(R.id.empty_playlsit, empty))
        assertTrue(buttonWith(R.id.img_back_button, "Back") && buttonWith(R.id.imageFilter_adding_video, "Add videos") && buttonWith(R.id.img_more, "More"))

        // Adding: its title, back and Done with their words; two ticked videos are added.
        view(R.id.imageFilter_adding_video).performClick()
        // Waits for the add screen's list before counting its rows.
        view(R.id.recycler_videos)
        assertTrue(VideosHost.await { rows(R.id.recycler_videos).size == 2 })
        assertTrue(shownWith(R.id.tv_folder_name, "Add videos") && buttonWith(R.id.img_back_button, "Back") && buttonWith(R.id.btn_done, "Done"))
        // Ticks both rows, one per generated video.
        for (i in 0..1) list(R.id.recycler_videos).getChildAt(i).findViewById<View>(R.id.media_item).performClick()
        view(R.id.btn_done).performClick()
        // Done returns to the playlist, whose list now holds both videos.
        assertTrue(VideosHost.await { StartHost.destination(activity) == "playlistVideosFragment" && rows().size == 2 })

        // With videos: play all, with its word, gives the player Trip's queue.
        assertTrue(buttonWith(R.id.image_filter_play_all, "Play all") && !VideosHost.onScreen(view(R.id.empty_playlsit)))
        view(R.id.image_filter_play_all).performClick()
        // Play all starts the video player and loads both videos into PlaybackQueue.
        assertEquals(PlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(2, PlaybackQueue.mediaItems.size)

        // Removes the first row through its own menu, leaving one.
        menu(list().getChildAt(0).findViewById(R.id.img_more), R.id.item_playlist_remove)
        assertTrue(VideosHost.await { rows().size == 1 })

        // The menu's clear, confirmed, empties Trip.
        menu(view(R.id.img_more), R.id.item_playlist_delete_all)
        VideosHost.confirmDialog()
        // Cleared: the empty text shows and the list is off screen.
        assertTrue(VideosHost.await { shownWith(R.id.empty_playlsit, empty) && !VideosHost.onScreen(list()) })

        view(R.id.img_back_button).performClick()
        // Back leaves the playlist screen, and Trip's row now counts 0 Videos.
        assertTrue(VideosHost.await { StartHost.destination(activity) != "playlistVideosFragment" && rows().any { it.toSet() == setOf("Trip", "0 Videos") } })
    }
}
