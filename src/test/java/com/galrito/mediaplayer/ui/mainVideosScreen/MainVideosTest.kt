/*
 * Robolectric tests for MainActivity's videos tab and its two-page pager, page 0 listing all
 * videos and page 1 the folders. The helpers reach a page through mainFrame's fragment, its
 * primary navigation fragment (the tab) and the tab's child manager, where the pager tags page
 * fragments by position, then read a RecyclerView's rows through VideosHost.rows. One test checks
 * what is on screen and the contrast of the white words; the other leaves and reopens the tab
 * several times to check that only one videos page exists. Every test closes StartHost and then
 * the database.
 */
package com.galrito.mediaplayer.ui.mainVideosScreen

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.fetch.VideoRepository
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.VideosHost
import com.galrito.mediaplayer.ui.media.MediaFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The videos tab (MainActivity's destination 2): its pager opens on all videos, the folders tab shows the folders, and the tab can be left and reopened. */
@RunWith(RobolectricTestRunner::class)
class MainVideosTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun closeDatabase() {
        // StartHost is closed before the database, so no screen is left using the database when it
        // closes.
        StartHost.close()
        StartHost.closeDatabase()
    }

    /** The pager's page [page] of the tab on screen (its fragment is tagged "f<page>"). */
    private fun page(activity: MainActivity, page: Int) = activity.supportFragmentManager.findFragmentById(R.id.mainFrame)!!
        .childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("f$page")

    /** Whether a white word reads on [view]'s colour (4.5:1 or more). */
    private fun wordReads(view: View) = ColorUtils.calculateContrast(0xFFFFFFFF.toInt(), (view.background as ColorDrawable).color) >= 4.5

    /** The rows of the list [listId] on the pager's page [page]. */
    private fun rows(activity: MainActivity, page: Int, listId: Int): List<List<String>> =
        page(activity, page)?.view?.findViewById<RecyclerView>(listId)?.let { VideosHost.rows(it) }.orEmpty()

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone screen, with the tab's and the pages' ads
    fun opensOnAllVideosAndTheFoldersTabShowsTheFolders() {
        val root = tmp.newFolder("media")
        VideosHost.mp4(File(root, "Movies/alpha.mp4"))
        VideosHost.mp4(File(root, "Movies/beta.mp4"))
        val activity = VideosHost.launch(root)
        // The activity's intent handler is called directly with destination 2, the videos tab,
        // instead of delivering a new intent.
        activity.handleIntent(Intent().putExtra("destination", 2))
        assertEquals("videoFrag", StartHost.destination(activity))

        assertTrue(VideosHost.await { rows(activity, 0, R.id.recycler_videos).flatten().containsAll(listOf("alpha.mp4", "beta.mp4")) })
        // Search, recent and settings carry their words.
        assertTrue(StartHost.texts(activity.findViewById(R.id.tools_row)).containsAll(listOf("Search", "Recent", "Settings")))
        assertTrue(listOf(R.id.imageView, R.id.pager_icon, R.id.action_icon).all { wordReads(activity.findViewById(it)) })
        // The pager and its first page's list are on screen below the tabs.
        assertTrue(VideosHost.onScreen(activity.findViewById(R.id.v_pager)))
        assertTrue(VideosHost.onScreen(page(activity, 0)!!.requireView().findViewById(R.id.recycler_videos)))
        // The divider_line view acts as the Folders tab; clicking it must move the pager to page
        // 1.
        activity.findViewById<TextView>(R.id.divider_line).performClick()
        assertTrue(VideosHost.await { activity.findViewById<ViewPager2>(R.id.v_pager).currentItem == 1 })
        // Both videos are in Movies, so the folders page must hold exactly one row: Movies with a
        // count of 2.
        assertTrue(VideosHost.await { rows(activity, 1, R.id.recyclerView) == listOf(listOf("Movies", "2")) })
        // The folder is on screen in the page, above the page's ads.
        assertTrue(VideosHost.onScreen(page(activity, 1)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)))
        assertTrue(wordReads(page(activity, 1)!!.requireView().findViewById(R.id.animationView)))
    }

    /** Home, back to the exit screen, its Videos, then a folder opened from the Folders page and back, three times. */
    @Test
    fun returningToTheTabFromAFolderManyTimesKeepsItsOwnPages() {
        val root = tmp.newFolder("media")
        VideosHost.mp4(File(root, "Movies/alpha.mp4"))
        // The host is started a second time onto home, so a back press leads to the exit screen
        // used next.
        val activity = StartHost.secondStartHome(root.path)
        // The repository's fetched flag must turn true first, so the folders page has a folder to
        // open.
        assertTrue(VideosHost.await { VideoRepository.allFilesFetched.value == true })
        activity.onBackPressedDispatcher.onBackPressed()
        StartHost.run(1)
        activity.findViewById<View>(2131362324).performClick() // the exit screen's Videos
        // Each pass checks the tab has been reopened, switches to Folders, opens the single folder
        // and goes back.
        repeat(3) {
            StartHost.run(1)
            assertEquals("main_container_fragment", StartHost.destination(activity))
            activity.findViewById<TextView>(R.id.divider_line).performClick()
            // The Folders page is the tab's own (the pages were the activity's).
            val folders = { page(activity, 1)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
            // Exactly one folder row is expected, since the only video sits in Movies.
            assertTrue(VideosHost.await { folders()?.childCount == 1 })
            folders()!!.getChildAt(0).performClick()
            StartHost.run(1)
            assertEquals("mediaFolderFragment", StartHost.destination(activity))
            activity.onBackPressedDispatcher.onBackPressed()
        }
        StartHost.run(1)
        // One videos page only: the pages of the tab's earlier views, kept running beside the new
        // ones, observed videosChanged with the same observer and crashed the app.
        assertEquals(1, page(activity, 0)!!.parentFragmentManager.fragments.count { it is MediaFragment })
    }
}
