/*
 * Serves a 5000-byte reel from a local MediaApiServer and drives ReelDownloader from an activity.
 * The flow goes through its quality sheet to a queued download, which HostDownloads.runPending
 * carries out. The test then checks the stored file's bytes and the final notification text. The
 * server is started over temporary folders before each test and stopped after.
 */
package app.melveza

import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import app.ads.AppConfig
import download.AppUtils
import download.HostDownloads
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.MediaApiServer
import java.io.File

/** A download started by ReelDownloader lands in the app's download folder with the served bytes. */
@RunWith(RobolectricTestRunner::class)
class ReelDownloaderTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: MediaApiServer
    /**
     * Each byte is the index times 3, cut to a byte, so a truncated or shifted copy fails the
     * array comparison.
     */
    private val clip = ByteArray(5000) { (it * 3).toByte() }

    @Before fun setUp() {
        val reels = folder.newFolder("reels")
        File(reels, "a.mp4").writeBytes(clip)
        // The posts folder stays empty; only the reels folder serves a.mp4.
        server = MediaApiServer.start(folder.newFolder("posts"), reels)
    }

    @After fun tearDown() = server.stop()

    @Test fun downloadedReelStoresItsBytes() {
        // The sheets' ad slots are switched off by their remote flags; the ads have their own tests.
        AppConfig.melveZaBanner = 0
        AppConfig.melveZaNative = 0
        AppConfig.downloadingBanner = 0
        AppConfig.downloadingNative = 0
        val activity = StartHost.launch(null).get()
        val downloader = ReelDownloader()
        // The downloader must be attached to the activity before downloadReel shows its sheet.
        downloader.attach(activity)

        // The quality sheet offers the reel's link; picking its row starts the download.
        ReelDownloader.downloadReel(downloader, server.baseUrl() + "reels/a.mp4", true)
        StartHost.run(1)
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.downloadablesList)
        // The dialog's list is measured and laid out by hand; until then
        // findViewHolderForAdapterPosition returns null.
        list.measure(1000, 1000)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.multi_type_list_quality_view).performClick()
        StartHost.run(2)
        // single() fails unless exactly one queued download ran.
        val file = HostDownloads.runPending(activity).single()
        StartHost.run(1)

        // The stored file keeps the URL's last path segment as its name.
        assertEquals(File(AppUtils.downloadDirectory, "a.mp4"), file)
        assertArrayEquals(clip, file.readBytes())
        // The final notification is posted from the progress check's IO coroutine.
        val manager = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        fun text() = manager.allNotifications.map { shadowOf(it).contentText.toString() }
        // Polls for up to twenty seconds, running the looper a second at a time, until the only
        // notification is the completion one.
        val end = System.currentTimeMillis() + 20_000
        while (text() != listOf("Download Complete, Tap to play the video") && System.currentTimeMillis() < end) StartHost.run(1)
        assertEquals(listOf("Download Complete, Tap to play the video"), text())
    }
}
