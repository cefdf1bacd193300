package com.galrito.mediaplayer.ui.playlists

import android.content.Intent
import android.view.View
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

    /** Opens the playlists: the videos tab's Playlists page ([fromTab]), else the graph's playlists screen. */
    private fun open(fromTab: Boolean = false): MainActivity {
        val root = tmp.newFolder("media")
        VideosHost.mp4(File(root, "Movies/alpha.mp4"))
        VideosHost.mp4(File(root, "Camera/beta.mp4"))
        activity = VideosHost.launch(root)
        if (fromTab) {
            activity.handleIntent(Intent().putExtra("destination", 2))
            view(R.id.logo_view).performClick()
        } else StartHost.navController(activity).navigate(R.id.fragmentPlaylist)
        assertTrue(VideosHost.await { activity.findViewById<RecyclerView>(R.id.recycle_playlist) != null && rows().any { "Untitled Playlist" in it } })
        return activity
    }

    /** The view [id] once the screen holding it is shown. */
    private fun view(id: Int): View {
        assertTrue(VideosHost.await { activity.findViewById<View>(id) != null })
        return activity.findViewById(id)
    }

    private fun list(id: Int = R.id.recycle_playlist): RecyclerView = activity.findViewById(id)
    /** The rows' texts, without their menu button's word. */
    private fun rows(id: Int = R.id.recycle_playlist) = VideosHost.rows(list(id)).map { it - "More" }
    private fun row(name: String) = list().getChildAt(rows().indexOfFirst { name in it })

    /** Creates the playlist [name] through the create button [button]'s dialog and waits for its row. */
    private fun create(name: String, button: Int = R.id.playlistCreate_plus) {
        activity.findViewById<View>(button).performClick()
        VideosHost.confirmDialog(name)
        assertTrue(VideosHost.await { rows().any { name in it } })
    }

    private fun menu(anchor: View, item: Int) {
        anchor.performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    /** Whether the view [id] is on screen with [word] in it. */
    private fun shownWith(id: Int, word: String) =
        VideosHost.onScreen(activity.findViewById(id)) && word in StartHost.texts(activity.findViewById(id))

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun createRefusesEmptyNameThenRenamesAndDeletes() {
        open(fromTab = true)

        // With playlists, the plus shows with its word; its name dialog's title and buttons carry theirs.
        assertTrue(shownWith(R.id.playlistCreate_plus, "+ Create playlist"))
        activity.findViewById<View>(R.id.playlistCreate_plus).performClick()
        val dialog = VideosHost.confirmDialog("")
        assertTrue(dialog.isShowing && StartHost.texts(dialog.window!!.decorView).containsAll(listOf("Create playlist", "Cancel", "Create")))
        assertTrue(VideosHost.onScreen(dialog.findViewById(R.id.img_cancel)) && VideosHost.onScreen(dialog.findViewById(R.id.img_confirm)))
        dialog.dismiss()

        create("Trip")
        assertEquals(listOf(setOf("Untitled Playlist", "0 Videos"), setOf("Trip", "0 Videos")), rows().map { it.toSet() })

        // A row's menu button is on screen with its word.
        assertTrue(VideosHost.onScreen(row("Trip").findViewById(R.id.img_more)) && "More" in StartHost.texts(row("Trip")))
        menu(row("Trip").findViewById(R.id.img_more), R.id.item_rename)
        VideosHost.confirmDialog("Holiday")
        assertTrue(VideosHost.await { rows().any { "Holiday" in it } && rows().none { "Trip" in it } })

        menu(row("Holiday").findViewById(R.id.img_more), R.id.item_delete)
        val question = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(StartHost.texts(question.window!!.decorView).containsAll(listOf("Delete playlist", "Cancel", "Delete")))
        VideosHost.confirmDialog()
        assertTrue(VideosHost.await { rows().map { it.toSet() } == listOf(setOf("Untitled Playlist", "0 Videos")) })

        // With no playlist left, the create card shows with its word and creates one.
        menu(row("Untitled Playlist").findViewById(R.id.img_more), R.id.item_delete)
        VideosHost.confirmDialog()
        assertTrue(VideosHost.await { rows().isEmpty() })
        assertTrue(shownWith(R.id.cardButton_createPlaylist, "+ Create playlist"))
        create("Trip", R.id.cardButton_createPlaylist)
    }

    @Test
    fun addTwoVideosRemoveOneAndPlayAll() {
        open()
        create("Trip")
        row("Trip").performClick()
        assertEquals("playlistVideosFragment", StartHost.destination(activity))

        view(R.id.imageFilter_adding_video).performClick()
        view(R.id.recycler_videos)
        assertTrue(VideosHost.await { rows(R.id.recycler_videos).size == 2 })
        for (i in 0..1) list(R.id.recycler_videos).getChildAt(i).findViewById<View>(R.id.media_item).performClick()
        view(R.id.btn_done).performClick()
        assertTrue(VideosHost.await { StartHost.destination(activity) == "playlistVideosFragment" && rows().size == 2 })

        menu(list().getChildAt(0).findViewById(R.id.img_more), R.id.item_playlist_remove)
        assertTrue(VideosHost.await { rows().size == 1 })

        activity.findViewById<View>(R.id.image_filter_play_all).performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(1, PlaybackQueue.mediaItems.size)

        StartHost.navController(activity).popBackStack()
        assertTrue(VideosHost.await { rows().any { it.toSet() == setOf("Trip", "1 Videos") } })
    }
}
