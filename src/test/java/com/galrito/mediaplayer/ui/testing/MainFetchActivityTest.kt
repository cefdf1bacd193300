/*
 * Video files written under a temporary folder reach the screen through the host media provider
 * and VideoRepository. The steps run in a fixed order: the folder property and provider
 * registration come first, then the load is joined and the main looper drained, and only then is
 * the activity built. The grid is laid out before its children are counted.
 */
package com.galrito.mediaplayer.ui.testing

import android.Manifest
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.fetch.VideoRepository
import com.android.providers.media.HostMediaProvider
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.VideosHost
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The fetch screen shows the fetched videos of the host MediaStore's folder in its grid. */
@RunWith(RobolectricTestRunner::class)
class MainFetchActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun gridShowsTheFetchedVideos() {
        val root = tmp.newFolder("media")
        listOf("Movies/a.mp4", "Movies/b.mp4", "Camera/c.mp4").forEach {
            VideosHost.mp4(File(root, it), durationMs = 1000, width = 64, height = 48)
        }
        // Set before the provider is queried, because the provider reads this property on every
        // query to find its folder.
        System.setProperty(HostMediaProvider.FOLDER_PROPERTY, root.path)
        Robolectric.setupContentProvider(HostMediaProvider::class.java, "media")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // join blocks until the load job ends, and the idle that follows runs any work it posted
        // to the main thread.
        runBlocking { VideoRepository.loadVideos(app).join() }
        shadowOf(Looper.getMainLooper()).idle()

        val activity = Robolectric.buildActivity(MainFetchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val grid = activity.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(3, grid.adapter!!.itemCount)
        // measure(0, 0) passes unspecified specs, and the RecyclerView creates child views only
        // during layout, so childCount is 3 only if all three items get views in the 400×800 area.
        grid.measure(0, 0); grid.layout(0, 0, 400, 800)
        assertEquals(3, grid.childCount)
    }
}
