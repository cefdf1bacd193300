/*
 * Robolectric tests that drive MainActivity's audios tab over WAV files written into a temporary
 * media folder. openAudiosTab writes two files, grants audio access, launches the host on that
 * folder, waits for the repository's audio load and then sends the destination-3 intent, so every
 * test starts on a filled list. A row click records an AudioPlayerActivity start, which the tests
 * build from that intent so the player session and the main activity's mini player are both live.
 * The recents are read from the application's billingDataSource flow, and the audio rule's service
 * and database hooks wrap every test.
 */
package com.galrito.mediaplayer.ui.mainAudiosScreen

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.AppConfig
import app.fetch.VideoRepository
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.VideosHost
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment
import com.galrito.mediaplayer.ui.player.TestMedia
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import androidx.media3.common.Player
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.annotation.Config
import com.galrito.mediaplayer.ui.player.ArtRetriever
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** The audios tab (destination 3): the host MediaStore's audios listed; one played shows in the mini player (which pauses it) and in recents; the tab reopened keeps one page of its own. */
@RunWith(RobolectricTestRunner::class)
class MainAudiosTest {
    /**
     * Each new test gets a fresh temporary folder, so the media files of one test never reach the
     * next.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    @get:Rule
    val audiosTab = AudiosTabRule()

    /**
     * The order matters: the files must exist and access must be granted before the launch, and
     * the repository load must finish before the destination is set, or the list could open empty.
     */
    private fun openAudiosTab(): MainActivity {
        val root = tmp.newFolder("media")
        // newFolder("media", "Music") creates Music inside the media root, and the next line
        // reuses that same folder through a plain File.
        TestMedia.tinyWav(tmp.newFolder("media", "Music"), "first.wav", 30)
        TestMedia.tinyWav(java.io.File(root, "Music"), "second.wav", 30)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val controller = StartHost.launch(root.path)
        runBlocking { VideoRepository.loadAudios(controller.get()).join() }
        // newIntent hands the running activity a second intent rather than starting a new one; its
        // destination extra 3 selects the audios tab.
        controller.newIntent(Intent(controller.get(), MainActivity::class.java).putExtra("destination", 3))
        return controller.get()
    }

    /**
     * Gives null while the list is not yet in the layout, so callers can poll it. VideosHost.rows
     * runs first and its result is discarded; the titles come from the list's attached children,
     * so only rows present as children are counted.
     */
    private fun titles(activity: MainActivity): List<String>? =
        activity.findViewById<RecyclerView>(R.id.all_audios_list)?.let { list ->
            VideosHost.rows(list)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txt_audio_title).text.toString() }
        }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun listsTheAudiosAndAPlayedOneShowsInTheMiniPlayerAndInRecents() {
        AppConfig.mainAudiosTopNative = 1; AppConfig.mainAudiosBottomNative = 1 // the tab's two ads shown, on a phone screen
        val activity = openAudiosTab()
        assertEquals("audioFrag", StartHost.destination(activity))
        // The titles are sorted before comparing because the test does not fix the order in which
        // the two files are listed.
        assertTrue(VideosHost.await { titles(activity)?.sorted() == listOf("first.wav", "second.wav") })
        assertTrue(StartHost.texts(activity.window.decorView).containsAll(listOf("Albums", "Playlists", "Settings")))
        // Settings' white word (as the rows' More) reads on its colour.
        val settings = activity.findViewById<ImageView>(R.id.more_button).drawable as android.graphics.drawable.ColorDrawable
        // 4.5:1 is the WCAG AA contrast minimum for normal text, which is checked here for white
        // on the button's solid colour.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(0xFFFFFFFF.toInt(), settings.color) >= 4.5)
        // The all-audios tab's button is on screen under its word.
        val allAudios = activity.findViewById<View>(R.id.play_all_button)
        // The tab word's visible rectangle must contain the button's whole visible rectangle, so a
        // button drawn partly outside its word fails.
        val word = android.graphics.Rect().also { activity.findViewById<View>(R.id.tab_one).getGlobalVisibleRect(it) }
        assertTrue(VideosHost.onScreen(allAudios) && word.contains(android.graphics.Rect().also { allAudios.getGlobalVisibleRect(it) }))

        val list = activity.findViewById<RecyclerView>(R.id.all_audios_list)
        val row = list.getChildAt(0)
        // Between the ads the list is on screen (not the access card, access being given), and a
        // name has its grid cell's width.
        assertTrue(VideosHost.onScreen(row))
        assertFalse(activity.findViewById<View>(R.id.include_permission).isShown)
        // The title must take at least half of the row's width; a row 360 px wide needs a title of
        // 180 px or more.
        assertTrue(row.findViewById<View>(R.id.txt_audio_title).width >= row.width / 2)
        val title = row.findViewById<TextView>(R.id.txt_audio_title).text.toString()
        row.performClick()
        // Robolectric records the startActivity call instead of running it; nextStartedActivity
        // takes that recorded intent off the queue.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, started.component!!.className)
        // The player is built from the recorded intent and taken through setup, so its controller
        // really connects to the bound playback service.
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, started).setup().get()

        val bar = activity.findViewById<TextView>(R.id.tv_title)
        // The mini player fills in asynchronously, so the check polls until the bar shows the
        // exact title of the clicked row.
        assertTrue(TestMedia.await { bar.isShown && bar.text.toString() == title })
        assertTrue(VideosHost.onScreen(activity.findViewById(R.id.iv_play_pause)))
        assertTrue(StartHost.texts(activity.findViewById(R.id.layout_bottom_music_bar)).containsAll(listOf("Play/Pause", "Next")))
        assertTrue(StartHost.texts(player.window.decorView).containsAll(listOf("Shuffle", "Previous", "Play/Pause", "Next", "Repeat")))
        val recents = (activity.application as MyApplication).billingDataSource
        // The path comes from the repository entry whose title matches the clicked row, because
        // the recents store paths, not titles.
        val path = VideoRepository.audios.first { it.title == title }.path
        // Exactly one recent entry, holding that path, is expected; an empty list or any extra
        // entry keeps the wait failing.
        assertTrue(TestMedia.await { runBlocking { recents.allRecentAudios.first() }.map { it.audioPath } == listOf(path) })
        // A seek buffers and readies the player again: the audio stays one entry of the recents.
        player.controller.seekTo(10_000)
        assertTrue(TestMedia.await { player.controller.currentPosition >= 10_000 && player.controller.playbackState == Player.STATE_READY })
        // Advancing the main looper lets any write queued by the seek land before the recents are
        // read.
        StartHost.run(1)
        // This is a single read, not a poll, so a second entry added by the seek would fail here.
        assertEquals(listOf(path), runBlocking { recents.allRecentAudios.first() }.map { it.audioPath })

        // The mini player's button pauses the player's session through the controller handed on.
        assertTrue(TestMedia.await { player.controller.isPlaying })
        assertEquals(View.INVISIBLE, player.bind.headerLayout.visibility) // no art: the player's placeholder
        activity.findViewById<View>(R.id.iv_play_pause).performClick()
        assertTrue(TestMedia.await { !player.controller.isPlaying })
    }

    @Test
    @Config(shadows = [ArtRetriever::class])
    fun theArtOfThePlayedAudioShowsInThePlayerAndTheMiniPlayer() {
        val activity = openAudiosTab()
        assertTrue(VideosHost.await { titles(activity)?.size == 2 })
        // A 4 by 4 RGB image is encoded as PNG through javax ImageIO on the test JVM, which gives
        // real image bytes to decode.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        // Art is registered for every audio under its URI string, so whichever row ends up first
        // has art when it is clicked.
        VideoRepository.audios.forEach { ArtRetriever.art[it.uri.toString()] = png.toByteArray() }

        activity.findViewById<RecyclerView>(R.id.all_audios_list).getChildAt(0).performClick()
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()

        // With art present the header becomes VISIBLE, unlike the INVISIBLE placeholder state in
        // the first test.
        assertTrue(TestMedia.await { player.bind.headerLayout.visibility == View.VISIBLE })
        val mini = activity.findViewById<ImageView>(R.id.thumbnail_image)
        // The mini player's thumbnail must end up holding a decoded bitmap, not a placeholder
        // drawable.
        assertTrue(TestMedia.await { mini.isShown && mini.drawable is BitmapDrawable })
    }

    @Test
    fun pullingTheListDownEndsWithItsSpinnerStopped() {
        val activity = openAudiosTab()
        assertTrue(VideosHost.await { titles(activity)?.size == 2 })
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.all_audios_swipe_refresh)
        VideosHost.pullDown(swipe)
        // The spinner is checked once, straight after the pull returns, with no waiting.
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun deleteFromARowsMenuRemovesTheAudioAndItsFile() {
        val activity = openAudiosTab()
        assertTrue(VideosHost.await { titles(activity)?.sorted() == listOf("first.wav", "second.wav") })
        val list = activity.findViewById<RecyclerView>(R.id.all_audios_list)
        // The row is picked by its title, since the position of first.wav in the list is not
        // fixed.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txt_audio_title).text.toString() == "first.wav" }
        // The file is taken from the repository's path for that title, so the check below looks at
        // the actual file on disk.
        val file = java.io.File(VideoRepository.audios.first { it.title == "first.wav" }.path)

        row.findViewById<View>(R.id.img_more).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // The listener is called directly with the menu's second item, which this test relies on
        // being Delete.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(1))

        assertTrue(VideosHost.await { titles(activity) == listOf("second.wav") })
        // Deleting must remove the WAV from the temporary folder, not only the row from the list.
        assertFalse(file.exists())
        // The repository's rescan after the delete keeps only the other audio.
        assertTrue(VideosHost.await { VideoRepository.audios.map { it.title } == listOf("second.wav") })
    }

    @Test
    fun theAudiosTabReopenedFromItsAlbumsHasItsOwnPageAndBackGoesHome() {
        val activity = openAudiosTab()
        // Three round trips through the albums and back; if each return added another page, the
        // count checked after the loop would show it.
        repeat(3) {
            assertTrue(VideosHost.await { titles(activity)?.size == 2 })
            activity.findViewById<View>(R.id.back_button).performClick() // the albums
            StartHost.run(1)
            assertEquals("audioFoldersFragment", StartHost.destination(activity))
            activity.onBackPressedDispatcher.onBackPressed()
            StartHost.run(1)
        }
        assertTrue(VideosHost.await { titles(activity)?.size == 2 })
        // The page is the tab's own, and the only one (the pages were the activity's, each view's kept).
        val tab = activity.supportFragmentManager.findFragmentById(R.id.mainFrame)!!.childFragmentManager.primaryNavigationFragment!!
        assertEquals(listOf(AllAudiosFragment::class.java), tab.childFragmentManager.fragments.map { it.javaClass })
        activity.onBackPressedDispatcher.onBackPressed()
        // A final back press from the tab must lead to the home destination, which is polled for
        // because navigation can finish late.
        assertTrue(VideosHost.await { StartHost.destination(activity) == "homeFragment" })
    }
}
