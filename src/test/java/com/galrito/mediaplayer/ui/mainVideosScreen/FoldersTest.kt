/*
 * Robolectric tests for the video folders screen over MP4 files written into a temporary media
 * root. Three videos in two folders give the folder rows Movies 2 and Camera 1; tapping Movies
 * navigates to its folder page, and back returns to the folders with their footer. VideosHost.rows
 * yields each row as its list of texts, and a lambda re-finds the RecyclerView on every read
 * because navigation swaps the view under the same id. The database is closed after each test.
 */
package com.galrito.mediaplayer.ui.mainVideosScreen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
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

/** Video folders: the host's folders with their counts; a tapped folder lists its videos; How to download opens its screen. */
@RunWith(RobolectricTestRunner::class)
class FoldersTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun closeDatabase() {
        StartHost.closeDatabase()
    }

    @Test
    fun twoVideosOfAFolderShowInThatFolder() {
        val root = tmp.newFolder("media")
        VideosHost.mp4(File(root, "Movies/alpha.mp4"))
        VideosHost.mp4(File(root, "Movies/beta.mp4"))
        // The third video sits in another folder, so the two folders carry different counts:
        // Movies 2 and Camera 1.
        VideosHost.mp4(File(root, "Camera/gamma.mp4"))
        val activity = VideosHost.launch(root)
        StartHost.navController(activity).navigate(R.id.fragmentFolder)

        val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
        // The list is polled until it exists and has two rows, since the folder scan ends
        // asynchronously.
        assertTrue(VideosHost.await { list() != null && VideosHost.rows(list()).size == 2 })
        val rows = VideosHost.rows(list())
        // Each row is compared as its list of texts, folder name then count; the rows' text is the
        // failure message.
        assertTrue(rows.toString(), listOf("Movies", "2") in rows && listOf("Camera", "1") in rows)

        // The Movies row is located by its texts, since the order of the two folders is not fixed.
        list().getChildAt(rows.indexOf(listOf("Movies", "2"))).performClick()
        assertEquals("mediaFolderFragment", StartHost.destination(activity))
        val names = {
            VideosHost.rows(list())
            (0 until list().childCount).map { list().getChildAt(it).findViewById<TextView>(R.id.tv_video_name).text.toString() }
        }
        // The folder page shows exactly the two Movies videos and never gamma.mp4, which lies in
        // Camera.
        assertTrue(VideosHost.await { names().sorted() == listOf("alpha.mp4", "beta.mp4") })
        assertEquals("Movies", activity.findViewById<TextView>(R.id.titleTextView).text.toString())

        // Back on the folders, both buttons carry their words, and How to download opens its screen (it threw).
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(VideosHost.await { activity.findViewById<View>(R.id.iconView) != null })
        assertTrue(StartHost.texts(activity.findViewById(R.id.footerLayout)).containsAll(listOf("How to download", "Downloads")))
        activity.findViewById<View>(R.id.iconView).performClick()
        assertEquals("tutorialFragment", StartHost.destination(activity))
    }
}
