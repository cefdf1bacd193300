/*
 * Seeds the recent videos repository with one existing file and one path never written, launches
 * the main activity on the media folder and navigates to the recent destination. The shown names
 * must leave out the missing file; tapping the remaining row starts the video player with a
 * one-item queue, and removing it through the row's popup empties both the list and the
 * repository, showing the empty text. Back then leaves the recent destination.
 */
package com.galrito.mediaplayer.ui.recents

import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.ui.VideosHost
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** Recent videos (home's recent route): played videos listed, a gone file cleaned up, play and remove. */
@RunWith(RobolectricTestRunner::class)
class RecentFragmentTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun closeDatabase() {
        StartHost.closeDatabase()
    }

    @Test
    fun listsPlayedVideosDropsGoneFilesPlaysAndRemoves() {
        val root = tmp.newFolder("media")
        // Only alpha exists on disk; gone.mp4 is never written.
        val alpha = File(root, "Movies/alpha.mp4").also { VideosHost.mp4(it) }
        val recents = (RuntimeEnvironment.getApplication() as MyApplication).recentRepository
        runBlocking {
            // Seeded before launch, so the screen has these rows when it first shows.
            recents.insertOrUpdate(RecentVideoModel(0, "alpha.mp4", alpha.path, 2000, 600, 0, 1))
            recents.insertOrUpdate(RecentVideoModel(0, "gone.mp4", File(root, "gone.mp4").path, 2000, 600, 0, 2))
        }
        val activity = VideosHost.launch(root)
        StartHost.navController(activity).navigate(R.id.recentFragment)

        // Null until the list exists, then the names of its laid-out rows; VideosHost.rows is
        // called before reading them and its result is discarded.
        val names = {
            activity.findViewById<RecyclerView>(R.id.recycler_videos)?.let { list ->
                VideosHost.rows(list)
                (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_video_name).text.toString() }
            }
        }
        // Only alpha.mp4 is listed, so the missing file's entry is not shown.
        assertTrue(VideosHost.await { names() == listOf("alpha.mp4") })
        // Taken once the list has settled and reused for both the play tap and the menu.
        val row = activity.findViewById<RecyclerView>(R.id.recycler_videos).getChildAt(0)

        row.findViewById<View>(R.id.media_item).performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The queue holds just the tapped video.
        assertTrue(VideosHost.await { PlaybackQueue.mediaItems.size == 1 })

        row.findViewById<View>(R.id.img_more).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.item_remove_from_recent))
        assertTrue(VideosHost.await { names() == emptyList<String>() })
        // Zero entries also shows the gone file's row was deleted from storage, not only hidden.
        assertEquals(0, runBlocking { recents.getAllData() }.size)
        assertEquals(listOf("No recent videos yet"), StartHost.texts(activity.findViewById(R.id.empty_playlsit)))

        // Back is on screen with its word, and leaves the recent videos.
        val back = activity.findViewById<View>(R.id.img_back_button)
        // Back's word is found in its parent, not on the button view itself.
        assertTrue(VideosHost.onScreen(back) && "Back" in StartHost.texts(back.parent as View))
        back.performClick()
        assertTrue(VideosHost.await { StartHost.destination(activity) != "recentFragment" })
    }
}
