package com.galrito.mediaplayer.ui.mainVideosScreen

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.VideosHost
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The videos tab (MainActivity's destination 2): its pager opens on all videos, and the folders tab shows the folders. */
@RunWith(RobolectricTestRunner::class)
class MainVideosTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun closeDatabase() {
        StartHost.closeDatabase()
    }

    /** The rows of the list [listId] on the pager's page [page] (its fragment is tagged "f<page>"). */
    private fun rows(activity: MainActivity, page: Int, listId: Int): List<List<String>> =
        activity.supportFragmentManager.findFragmentByTag("f$page")?.view?.findViewById<RecyclerView>(listId)
            ?.let { VideosHost.rows(it) }.orEmpty()

    @Test
    fun opensOnAllVideosAndTheFoldersTabShowsTheFolders() {
        val root = tmp.newFolder("media")
        VideosHost.mp4(File(root, "Movies/alpha.mp4"))
        VideosHost.mp4(File(root, "Movies/beta.mp4"))
        val activity = VideosHost.launch(root)
        activity.handleIntent(Intent().putExtra("destination", 2))
        assertEquals("videoFrag", StartHost.destination(activity))

        assertTrue(VideosHost.await { rows(activity, 0, R.id.recycler_videos).flatten().containsAll(listOf("alpha.mp4", "beta.mp4")) })
        // Search, recent and settings carry their words.
        assertTrue(StartHost.texts(activity.findViewById(R.id.tools_row)).containsAll(listOf("Search", "Recent", "Settings")))
        // The pager and its first page's list are on screen below the tabs.
        assertTrue(VideosHost.onScreen(activity.findViewById(R.id.v_pager)))
        assertTrue(VideosHost.onScreen(activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById(R.id.recycler_videos)))
        activity.findViewById<TextView>(R.id.divider_line).performClick()
        assertTrue(VideosHost.await { activity.findViewById<ViewPager2>(R.id.v_pager).currentItem == 1 })
        assertTrue(VideosHost.await { rows(activity, 1, R.id.recyclerView) == listOf(listOf("Movies", "2")) })
    }
}
