package com.galrito.mediaplayer.ui.testing

import android.Manifest
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.fetch.VideoRepository
import com.android.providers.media.HostMediaProvider
import com.galrito.mediaplayer.R
import java.io.File
import java.nio.ByteBuffer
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

    /** A header-only MP4 of one second at 64x48 (the MediaStore lists a video with its resolution). */
    private fun mp4(): ByteArray {
        fun box(type: String, body: ByteArray) = ByteArray(8 + body.size).also {
            ByteBuffer.wrap(it).putInt(it.size).put(type.toByteArray()).put(body)
        }
        val mvhd = ByteBuffer.allocate(100).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(1000).array()
        val tkhd = ByteBuffer.allocate(84).putInt(7).position(76).let { it as ByteBuffer }
            .putInt(64 shl 16).putInt(48 shl 16).array()
        return box("ftyp", "isom\u0000\u0000\u0002\u0000isom".toByteArray()) +
            box("moov", box("mvhd", mvhd) + box("trak", box("tkhd", tkhd)))
    }

    @Test
    fun gridShowsTheFetchedVideos() {
        val root = tmp.newFolder("media")
        listOf("Movies/a.mp4", "Movies/b.mp4", "Camera/c.mp4").forEach {
            File(root, it).apply { parentFile!!.mkdirs() }.writeBytes(mp4())
        }
        System.setProperty(HostMediaProvider.FOLDER_PROPERTY, root.path)
        Robolectric.setupContentProvider(HostMediaProvider::class.java, "media")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        runBlocking { VideoRepository.loadVideos(app).join() }
        shadowOf(Looper.getMainLooper()).idle()

        val activity = Robolectric.buildActivity(MainFetchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val grid = activity.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(3, grid.adapter!!.itemCount)
        grid.measure(0, 0); grid.layout(0, 0, 400, 800)
        assertEquals(3, grid.childCount)
    }
}
