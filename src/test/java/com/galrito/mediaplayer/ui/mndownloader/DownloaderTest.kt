package com.galrito.mediaplayer.ui.mndownloader

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase
import com.galrito.mediaplayer.ui.MainActivity
import app.ads.AppConfig
import download.AppUtils
import download.HostDownloads
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.MediaApiServer
import java.io.File

/** The downloader screen from the bottom bar: a typed link is checked, asked of the media API and downloaded. */
@RunWith(RobolectricTestRunner::class)
class DownloaderTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: MediaApiServer
    private val clip = ByteArray(7000) { (it * 7).toByte() }

    @Before fun setUp() {
        val posts = folder.newFolder("posts")
        File(posts, "clip.mp4").writeBytes(clip)
        server = MediaApiServer.start(posts, folder.newFolder("reels"))
        ApiClient.apiService = null
    }

    @After fun tearDown() {
        server.stop()
        AppRoomDatabase.INSTANCE?.close()
        AppRoomDatabase.INSTANCE = null
    }

    /** Opens the downloader through the bottom bar and types [link] into its link sheet. */
    private fun typeLink(link: String): MainActivity {
        // The screen's ad slots are switched off by their remote flags; the ads have their own tests.
        AppConfig.downloaderBannerKey = 0; AppConfig.quaternaryValue = 0; AppConfig.strokeWidth = 0; AppConfig.numpieces = 0
        AppConfig.secondaryValue = 0; AppConfig.downloaderNativeKey = 0; AppConfig.downloaderNativeAltKey = 0; AppConfig.borderGap = 0
        AppConfig.melveZaBanner = 0; AppConfig.melveZaNative = 0; AppConfig.downloadingBanner = 0; AppConfig.downloadingNative = 0
        val activity = StartHost.launch(null).get()
        activity.mainBinding.bottomNavigation.selectedItemId = R.id.entertainmentFmt
        StartHost.run(1)
        assertEquals("entertainmentFragment", StartHost.destination(activity))
        activity.findViewById<View>(R.id.downloader_image9).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.linkInput).setText(link)
        sheet.findViewById<View>(R.id.linkDownload).performClick()
        return activity
    }

    /** Runs the main looper until [done] holds (the API answers from another thread), at most 20 s. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) StartHost.run(1)
    }

    @Test fun knownLinkDownloadsTheServedFile() {
        val activity = typeLink("https://www.instagram.com/reel/clip/")
        until { ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.downloadablesList) != null }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.downloadablesList)
        list.measure(1000, 1000)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.multi_type_list_quality_view).performClick()
        StartHost.run(2)
        val file = HostDownloads.runPending(activity).single()
        assertEquals(File(AppUtils.downloadDirectory).name, file.parentFile!!.name)
        assertArrayEquals(clip, file.readBytes())
    }

    @Test fun youTubeAndEmptyLinksAreRefused() {
        typeLink("https://www.youtube.com/watch?v=clip")
        StartHost.run(1)
        assertEquals("Link Can't Processed.", ShadowToast.getTextOfLatestToast())
        typeLink("")
        StartHost.run(1)
        assertEquals("Invalid Link, Please Update your link and try again", ShadowToast.getTextOfLatestToast())
    }

    @Test fun unknownLinkShowsTheFailure() {
        typeLink("https://www.instagram.com/reel/nothing/")
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Video not found, check the link and try again", ShadowToast.getTextOfLatestToast())
    }
}
