/*
 * Robolectric tests for the downloader screen, its link sheet and the downloads screen. A local
 * MediaApiServer serves an MP4 from a temporary posts folder, and the public storage directory of
 * the Robolectric environment is moved so that AppUtils.downloadDirectory lies inside it. typeLink
 * switches every ad flag off, opens the downloader from the bottom bar and sends a link through
 * its sheet, typed or from the clipboard. Because the API answers on another thread, until keeps
 * running the main looper under a time limit while a test waits for the next sheet, toast or list.
 * After each test the server stops, the media store folder property is cleared and the database is
 * closed.
 */
package com.galrito.mediaplayer.ui.mndownloader

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.VideosHost
import app.ads.AppConfig
import download.AppUtils
import download.HostDownloads
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import android.widget.ListView
import android.view.ViewGroup
import server.MediaApiServer
import java.io.File

/** The downloader screen from the bottom bar: a typed or copied link is checked, asked of the media API and downloaded. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class DownloaderTest {
    /**
     * Holds the posts and reels folders that the API server serves from.
     */
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: MediaApiServer

    @Before fun setUp() {
        val posts = folder.newFolder("posts")
        VideosHost.mp4(File(posts, "clip.mp4"))
        // The server serves files from the posts folder, which holds clip.mp4, and from an empty
        // reels folder.
        server = MediaApiServer.start(posts, folder.newFolder("reels"))
        // ApiClient's held service is cleared at the start of each test.
        ApiClient.apiService = null
        // AppUtils.downloadDirectory is read once per test JVM (once per process on a device); the
        // public directories of this test's host follow it, so downloads land where the app looks.
        ShadowEnvironment.setExternalStoragePublicDirectory(File(AppUtils.downloadDirectory).parentFile!!.parentFile!!.parentFile!!.toPath())
    }

    @After fun tearDown() {
        server.stop()
        // Clears the media store folder that the first test sets, so later tests do not list the
        // download folder by it.
        System.clearProperty("mediastore.folder")
        StartHost.closeDatabase()
    }

    /** The downloader's and downloads' ad slots are switched off by their remote flags; the ads have their own tests. */
    private fun adsOff() {
        // Every listed flag is set to 0; a test that needs some ads sets those flags back to 1
        // after calling this.
        AppConfig.downloaderBannerKey = 0; AppConfig.quaternaryValue = 0; AppConfig.strokeWidth = 0; AppConfig.numpieces = 0
        AppConfig.secondaryValue = 0; AppConfig.downloaderNativeKey = 0; AppConfig.downloaderNativeAltKey = 0; AppConfig.borderGap = 0
        AppConfig.melveZaBanner = 0; AppConfig.melveZaNative = 0; AppConfig.downloadingBanner = 0; AppConfig.downloadingNative = 0
        AppConfig.cacheGap = 0; AppConfig.badgeGap = 0; AppConfig.themeGap = 0; AppConfig.bufferGap = 0
        AppConfig.uiGap = 0; AppConfig.windowGap = 0; AppConfig.viewGap = 0; AppConfig.xpGap = 0
        AppConfig.splashAdFull = 0; AppConfig.adSplashAccessCounter = 0; AppConfig.popUpAdLimit = 0; AppConfig.adShorterDisabler = 0
        AppConfig.headlineGap = 0; AppConfig.menuGap = 0; AppConfig.ratingGap = 0; AppConfig.spacingTop = 0
        AppConfig.featureGap = 0; AppConfig.navGap = 0; AppConfig.thumbGap = 0; AppConfig.spacingStart = 0
    }

    /**
     * Opens the downloader through the bottom bar and types [link] into its link sheet, or, when
     * [copied], copies it (in a longer text) before and finds the sheet holding it.
     */
    private fun typeLink(link: String, copied: Boolean = false): MainActivity {
        // Ads are switched off before the launch, so no screen is built with its ads on.
        adsOff()
        // The link is put inside a longer text, so the sheet must pick the link out of the
        // clipboard text.
        if (copied) RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(ClipData.newPlainText("", "Look at this: $link"))
        // A null media root is passed, since these screens need no media files.
        val activity = StartHost.launch(null).get()
        activity.mainBinding.bottomNavigation.selectedItemId = R.id.entertainmentFmt
        StartHost.run(1)
        assertEquals("entertainmentFragment", StartHost.destination(activity))
        // Each control is on screen with its word; the field only shows links, as typing there is read by nothing.
        assertTrue(StartHost.texts(activity.window.decorView).containsAll(listOf("About", "Recent", "Link", "Paste link and download", "Browser App", "Locker App", "Hide Apps")))
        for (id in listOf(R.id.downloader_image12, R.id.downloader_image4, R.id.downloader_image5, R.id.downloader_edit, R.id.downloader_image9,
                R.id.downloader_image11, R.id.downloader_image10, R.id.downloader_image8)) assertTrue(VideosHost.onScreen(activity.findViewById(id)))
        assertFalse(activity.findViewById<View>(R.id.downloader_edit).isFocusableInTouchMode)
        activity.findViewById<View>(R.id.downloader_image9).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // With a copied link, the sheet must be filled with the link alone, without the text
        // around it.
        if (copied) assertEquals(link, sheet.findViewById<EditText>(R.id.linkInput).text.toString())
        else sheet.findViewById<EditText>(R.id.linkInput).setText(link)
        // The download button starts the link check; what happens next is read by the caller from
        // dialogs or toasts.
        sheet.findViewById<View>(R.id.linkDownload).performClick()
        return activity
    }

    /** Runs the main looper until [done] holds (the API answers from another thread), at most 20 s. */
    private fun until(done: () -> Boolean) {
        // The deadline is 20,000 ms; when it passes, the loop just returns, and the assertion
        // after it fails.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) StartHost.run(1)
    }

    @Test fun knownLinkDownloadsTheServedFileIntoTheDownloadedTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // Video access is granted above so the Downloaded tab can later list the saved file.
        val activity = typeLink("https://www.instagram.com/reel/clip/")
        // The downloading sheet's, the downloads screen's and the In processing page's ads show, as they do for a user.
        AppConfig.downloadingBanner = 1; AppConfig.downloadingNative = 1; AppConfig.cacheGap = 1; AppConfig.badgeGap = 1
        AppConfig.themeGap = 1; AppConfig.bufferGap = 1; AppConfig.uiGap = 1; AppConfig.windowGap = 1; AppConfig.viewGap = 1; AppConfig.xpGap = 1
        // Waits until the latest dialog holds the list of downloadable options, which appears only
        // after the API answers.
        until { ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.downloadablesList) != null }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.downloadablesList)
        // A raw 1000 as a MeasureSpec has mode bits zero, which is UNSPECIFIED with size 1000; the
        // layout then creates the first view holder.
        list.measure(1000, 1000)
        list.layout(0, 0, 1000, 1000)
        // The first option's quality view starts the download.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.multi_type_list_quality_view).performClick()
        StartHost.run(2)
        // The downloading sheet shows its button above its ad, and its close button's word.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(VideosHost.onScreen(sheet.findViewById(R.id.actionButton)))
        // Exactly two Close texts are expected in the downloading sheet.
        assertEquals(2, StartHost.texts(sheet.window!!.decorView).count { it == "Close" })
        // The downloading sheet's button opens the downloads, on the In processing tab while it runs.
        sheet.findViewById<View>(R.id.actionButton).performClick()
        StartHost.run(1)
        assertEquals("downloadFragment", StartHost.destination(activity))
        assertTrue(StartHost.texts(activity.window.decorView).contains("Back") && VideosHost.onScreen(activity.findViewById(R.id.downloads_back_button)))
        // The lists of the downloads' pages (the downloads screen's own layout holds an empty one too).
        fun page(id: Int) = activity.findViewById<View>(R.id.downloads_pager).findViewById<RecyclerView>(id).let { VideosHost.rows(it) }
        // The running download's list shows between the ads (inside the pager's page, above the page's own).
        assertTrue(VideosHost.onScreen(activity.findViewById<View>(R.id.downloads_pager).findViewById(R.id.in_processing_recycler_view)))
        // The running download must be the only row on the In processing page.
        assertEquals(1, page(R.id.in_processing_recycler_view).size)

        // Runs the queued downloads to the end; single makes it fail unless exactly one file was
        // written.
        val file = HostDownloads.runPending(activity).single()
        // The file must land directly in the download directory, not in a subfolder.
        assertEquals(File(AppUtils.downloadDirectory), file.parentFile)
        // The saved bytes must equal the file the server served from posts.
        assertArrayEquals(File(folder.root, "posts/clip.mp4").readBytes(), file.readBytes())
        StartHost.run(1)
        // Once finished, the download leaves the In processing list.
        assertEquals(0, page(R.id.in_processing_recycler_view).size)

        // The Downloaded tab lists the file from the device's media store (the host's over the download folder).
        System.setProperty("mediastore.folder", AppUtils.downloadDirectory)
        activity.findViewById<View>(R.id.downloads_tab_downloaded).performClick()
        // Polls until the Downloaded page's list exists and has at least one row.
        until { activity.findViewById<View>(R.id.downloads_pager).findViewById<RecyclerView>(R.id.downloaded_recycler_view)?.let { page(R.id.downloaded_recycler_view).isNotEmpty() } == true }
        // Each row's first text is the file name; only the downloaded file may be listed.
        assertEquals(listOf(file.name), page(R.id.downloaded_recycler_view).map { it.first() })
        // The row can be tapped (it plays) and its menu button shows its word.
        val row = activity.findViewById<View>(R.id.downloads_pager).findViewById<RecyclerView>(R.id.downloaded_recycler_view).getChildAt(0)
        assertTrue(VideosHost.onScreen(row.findViewById(R.id.video_list_layout_view)) && VideosHost.onScreen(row.findViewById(R.id.video_list_more_view)))
        assertTrue(StartHost.texts(row).contains("More"))
    }

    @Test fun youTubeAndEmptyLinksAreRefused() {
        // A watch link is refused at once with a toast, and no API request is awaited.
        val activity = typeLink("https://www.youtube.com/watch?v=clip")
        StartHost.run(1)
        assertEquals("Link Can't Processed.", ShadowToast.getTextOfLatestToast())
        // A promotion opens its detail on the screen (it hid the whole screen): its buttons show, and its Download names it.
        activity.findViewById<View>(R.id.downloader_image11).performClick()
        activity.findViewById<View>(R.id.downloader_button).performClick()
        StartHost.run(1)
        for (id in listOf(R.id.downloader_text3, R.id.downloader_button, R.id.downloader_button3)) assertTrue(VideosHost.onScreen(activity.findViewById(id)))
        assertTrue(StartHost.texts(activity.window.decorView).containsAll(listOf("Browser App", "Download", "Copy link")))
        (activity.findViewById<View>(R.id.downloader_text3).parent as View).performClick()
        // Recent opens the recent videos, and back returns to the downloader without them.
        activity.findViewById<View>(R.id.downloader_image4).performClick()
        StartHost.run(1)
        assertEquals("recentFragment", StartHost.destination(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        StartHost.run(1)
        assertEquals("entertainmentFragment", StartHost.destination(activity))
        // After returning, the recents' empty text must not remain on the downloader screen.
        assertFalse(StartHost.texts(activity.window.decorView).contains(activity.getString(R.string.recent_empty)))
        // typeLink launches a fresh host, and an empty link must give the invalid-link toast.
        typeLink("")
        StartHost.run(1)
        assertEquals("Invalid Link, Please Update your link and try again", ShadowToast.getTextOfLatestToast())
    }

    @Test fun copiedUnknownLinkShowsTheFailure() {
        typeLink("https://www.instagram.com/reel/nothing/", copied = true)
        // Polls until any toast appears, since the not-found answer comes back from the server
        // thread.
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Video not found, check the link and try again", ShadowToast.getTextOfLatestToast())
    }

    @Test fun aDownloadedRowsMenuDeletesTheVideo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        adsOff()
        // saved.mp4 is written straight into the download directory, the only file expected in the
        // list.
        val file = File(AppUtils.downloadDirectory, "saved.mp4").also { VideosHost.mp4(it) }
        // A folder whose name starts the same, and one inside, are not the downloads folder.
        val others = listOf(File(AppUtils.downloadDirectory + "2"), File(AppUtils.downloadDirectory, "inner"))
        VideosHost.mp4(File(others[0], "other.mp4"))
        VideosHost.mp4(File(others[1], "nested.mp4"))
        // The media root is the download directory's parent, so the scan also reaches the sibling
        // ending in 2 and the inner folder, and the list must still keep out their videos.
        val activity = StartHost.launch(File(AppUtils.downloadDirectory).parent).get()
        StartHost.navController(activity).navigate(R.id.downloadFragment)
        StartHost.run(1)
        activity.findViewById<View>(R.id.downloads_tab_downloaded).performClick()
        val list = { activity.findViewById<View>(R.id.downloads_pager).findViewById<RecyclerView>(R.id.downloaded_recycler_view) }
        // Waits until the list holds exactly saved.mp4, which excludes other.mp4 and nested.mp4.
        until { list()?.let { VideosHost.rows(it).map { row -> row.first() } == listOf("saved.mp4") } == true }
        assertEquals(listOf("saved.mp4"), VideosHost.rows(list()).map { it.first() })
        // The row (which plays the video) and its menu button, with its word, are on screen.
        assertTrue(VideosHost.onScreen(list().getChildAt(0).findViewById(R.id.video_list_layout_view)))
        assertTrue(VideosHost.onScreen(list().getChildAt(0).findViewById(R.id.video_list_more_view)))
        assertTrue("More" in StartHost.texts(list().getChildAt(0)))

        list().getChildAt(0).findViewById<View>(R.id.video_list_more_view).performClick()
        // The row's menu is a popup window, whose content view is read from the application's
        // shadow.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Searches the view tree depth first and returns the first ListView found, or null when
        // there is none.
        fun items(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { items(g.getChildAt(it)) } }
        val items = items(menu)!!
        // The Delete entry is found by the menu_delete string, so its position in the menu does
        // not matter.
        val delete = (0 until items.adapter.count).first { items.adapter.getItem(it).toString() == activity.getString(R.string.menu_delete) }
        // Clicking the entry through the ListView runs the menu's item listener just as a tap
        // would.
        items.performItemClick(null, delete, items.adapter.getItemId(delete))

        // The page reloads without it: the emptied list gives way to the no-videos text.
        until { !file.exists() && list().visibility == View.GONE }
        assertTrue(!file.exists())
        assertEquals(View.GONE, list().visibility)
        // These folders lie under the download directory, outside the temporary folder, so they
        // are removed here by hand.
        others.forEach { it.deleteRecursively() }
    }

    /**
     * Checks that back closes the locker page before it closes the screen.
     */
    @Test fun backFromTheLockerPageShowsTheDownloaderAndThenAsksToExit() {
        adsOff()
        val activity = StartHost.launch(null).get()
        activity.mainBinding.bottomNavigation.selectedItemId = R.id.entertainmentFmt
        StartHost.run(1)
        activity.findViewById<View>(R.id.downloader_image10).performClick()
        // The locker page covers the downloader, so the link button is off screen.
        assertFalse(VideosHost.onScreen(activity.findViewById(R.id.downloader_image9)))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(VideosHost.onScreen(activity.findViewById(R.id.downloader_image9)))
        activity.onBackPressedDispatcher.onBackPressed()
        // A second back, on the plain downloader, must open the exit confirmation dialog.
        assertTrue(StartHost.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Are you sure you want to exit?"))
    }

    @Test fun refusingMediaAccessOnTheDownloadsAsksToOpenTheSettings() {
        adsOff()
        val activity = StartHost.launch(null).get()
        StartHost.navController(activity).navigate(R.id.downloadFragment)
        StartHost.run(1)
        // The user refuses the access the screen asks for: its dialog (whose bare buttons threw) says why, with its words.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.mainFrame)!!.childFragmentManager.fragments.last()
        // The permission result is delivered directly with request code 1000 and a denial, as if
        // the user refused.
        screen.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.READ_MEDIA_VIDEO), intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(StartHost.texts(dialog.window!!.decorView).containsAll(listOf(activity.getString(R.string.storage_permission_message), "Open settings", "Cancel")))
        assertTrue(VideosHost.onScreen(dialog.findViewById(R.id.storage_permission_permission_ok)))
        // The whole reason shows: the lines that its width needs fit in what is seen of it (the dialog was as narrow as Open settings).
        val reason = (dialog.findViewById<View>(R.id.storage_permission_permission_ok).parent as ViewGroup).getChildAt(0) as android.widget.TextView
        val seen = android.graphics.Rect().also { reason.getGlobalVisibleRect(it) }
        // The lines needed are the text's width divided by the width left after padding, rounded
        // up: 900 px of text in 400 px needs 3 lines.
        val lines = Math.ceil(reason.paint.measureText(reason.text.toString()).toDouble() / (reason.width - reason.totalPaddingLeft - reason.totalPaddingRight))
        // What is visible of the reason must be at least that many lines tall.
        assertTrue(seen.height() >= lines * reason.lineHeight)
        dialog.findViewById<View>(R.id.storage_permission_permission_ok).performClick()
        // Open settings must start the app details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test fun emptyDownloadedTabLeadsToTheHowToScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        adsOff()
        // The downloads screen's and the Downloaded page's native ads show, as they do for a user.
        AppConfig.themeGap = 1; AppConfig.bufferGap = 1; AppConfig.popUpAdLimit = 1; AppConfig.adShorterDisabler = 1
        val activity = StartHost.launch(null).get()
        StartHost.navController(activity).navigate(R.id.downloadFragment)
        StartHost.run(1)
        // The empty In processing page says so, and its link names the screen it opens.
        val processing = activity.findViewById<View>(R.id.downloads_pager).findViewById<View>(R.id.in_processing_recycler_view).parent as View
        assertTrue(StartHost.texts(processing).containsAll(listOf(activity.getString(R.string.dl2_nothing_in_processing), "Downloads")))
        activity.findViewById<View>(R.id.downloads_tab_downloaded).performClick()
        // The Downloaded page (the one with the swipe refresh) offers the how-to when it is empty.
        until { activity.findViewById<View>(R.id.downloaded_swipe_refresh) != null }
        val empty = activity.findViewById<View>(R.id.downloaded_swipe_refresh).parent as View
        // Waits until the Downloaded page finds no videos and shows its no-data text.
        until { empty.findViewById<View>(R.id.downloaded_rl_no_data_text).visibility == View.VISIBLE }
        assertTrue(VideosHost.onScreen(empty.findViewById(R.id.downloaded_empty_message)) && VideosHost.onScreen(empty.findViewById(R.id.downloaded_download)))
        empty.findViewById<View>(R.id.downloaded_download).performClick()
        StartHost.run(1)
        // The empty page's download link must navigate to the how-to screen.
        assertEquals("howToDownloadFragment", StartHost.destination(activity))
        assertTrue(StartHost.texts(activity.window.decorView).containsAll(listOf("Back", activity.getString(R.string.dl2_how_to_step2))))
        assertTrue(VideosHost.onScreen(activity.findViewById(R.id.how_to_download_back_button)))
        // The how-to's back button must return to the downloads screen.
        activity.findViewById<View>(R.id.how_to_download_back_button).performClick()
        StartHost.run(1)
        assertEquals("downloadFragment", StartHost.destination(activity))
    }
}
