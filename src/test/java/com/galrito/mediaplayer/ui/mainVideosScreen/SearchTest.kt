/*
 * A Robolectric test of video search opened from the bottom navigation. Two videos are written,
 * the search item is selected, and once both rows show, a query narrows the list; the remaining
 * row's click records a PlayerActivity start and loads the playback queue. The list and the names
 * are re-read through lambdas on every use, since the search screen is created after launch, and
 * the database is closed after the test.
 */
package com.galrito.mediaplayer.ui.mainVideosScreen

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Video search (the bottom bar's search item): typing keeps the videos whose name matches. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun closeDatabase() {
        StartHost.closeDatabase()
    }

    @Test
    fun typingBKeepsOneAndItPlays() {
        val root = tmp.newFolder("media")
        VideosHost.mp4(File(root, "Movies/alpha.mp4"))
        VideosHost.mp4(File(root, "Camera/beta.mp4"))
        val activity = VideosHost.launch(root)
        // Setting the selected item id acts as a tap on the search item and navigates to the
        // search destination.
        activity.mainBinding.bottomNavigation.selectedItemId = R.id.searchFmt
        assertTrue(VideosHost.await { StartHost.destination(activity) == "searchFragment2" })

        val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
        val names = {
            VideosHost.rows(list())
            (0 until list().childCount).map { list().getChildAt(it).findViewById<TextView>(R.id.tv_video_name).text.toString() }
        }
        // Both videos must show before the query, or the filter would be checked against an empty
        // list.
        assertTrue(VideosHost.await { names().size == 2 })
        // The query is set without submitting, so only the text change drives the filter.
        activity.findViewById<SearchView>(R.id.searchView).setQuery("b", false)
        // Read at once, without waiting: "alpha.mp4" holds no b and "beta.mp4" does, so only beta
        // stays.
        assertEquals(listOf("beta.mp4"), names())

        list().getChildAt(0).findViewById<View>(R.id.media_item).performClick()
        // The start is read from the application's shadow, where this click's startActivity is
        // recorded.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        // The queue holds only the one video left by the filter, not both of the host's videos.
        assertEquals(1, PlaybackQueue.mediaItems.size)
    }
}
