/*
 * Robolectric tests that launch the main activity through StartHost, switch the bottom bar to the
 * reels destination, and check the feed built from the three files MediaApiServer serves out of a
 * temporary folder. setUp writes those files and points AppConfig at the server before any
 * activity starts, so every test reads the same config. tearDown closes StartHost before stopping
 * the server. Each test waits with TestMedia.await until the fragment's player is playing, and
 * only then swipes, taps, downloads or reads the pager's view holders.
 */
package com.galrito.mediaplayer.ui.mnreels

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.AppConfig
import app.ads2.BannerViewHolder
import app.ads2.NativeViewHolder
import app.databinding.NativeAdLayoutBinding
import app.databinding.PlayerViewBinding
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.player.TestMedia
import download.HostDownloads
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.MediaApiServer
import java.io.File

/** The reels feed, opened from the bottom bar, over three videos served by the reels API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReelsFragmentTest {
    /**
     * The rule makes a fresh folder for each test and deletes it afterwards, so served files and
     * the posts folder never carry over from one test to the next.
     */
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: MediaApiServer
    private lateinit var reels: File

    @Before fun setUp() {
        reels = folder.newFolder("reels")
        // Silent audio under video names: the player times it by its own clock.
        listOf("a.mp4", "b.mp4", "c.mp4").forEach { TestMedia.tinyWav(reels, it) }
        server = MediaApiServer.start(folder.newFolder("posts"), reels)
        AppConfig.apiBaseUrl = server.baseUrl()
        // AppConfig is static and shared by every test; clearing entries before launch means the
        // entries asserted later are only those this test's load put there.
        AppConfig.entries = null
        // One ad slot after every two reels; the screen's own banner and native slots off.
        AppConfig.cardGap = 2
        // getField(...).setInt(null, 0) works only on public static int fields, so each name must
        // exist on AppConfig in that form, or the lookup throws before any test runs.
        listOf("minWidth", "indicatorGap", "maxLines", "seekOffset").forEach {
            AppConfig::class.java.getField(it).setInt(null, 0)
        }
    }

    @After fun tearDown() {
        StartHost.close()
        server.stop()
    }

    /**
     * Calls StartHost.run with 3 before selecting the reels item and with 2 after it. It returns
     * whether the destination is reelsFragment instead of asserting, so the offline test can check
     * the false case.
     */
    private fun openReels(activity: MainActivity): Boolean {
        StartHost.run(3)
        activity.mainBinding.bottomNavigation.selectedItemId = R.id.reelsFmt
        StartHost.run(2)
        return StartHost.destination(activity) == "reelsFragment"
    }

    /**
     * Takes the first child of the activity's primary navigation fragment and casts it. Call it
     * only after openReels returned true, or the !! or the cast throws.
     */
    private fun reelsFragment(activity: MainActivity) =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first() as ReelsFragment

    /**
     * For example, url("b.mp4") is server.baseUrl() followed by "reels/b.mp4", which is the form
     * the entries' videoUrl values are compared against.
     */
    private fun url(name: String) = server.baseUrl() + "reels/" + name

    @Test fun threeServedVideosGiveThreeReelsAndTheFirstPlays() {
        val activity = StartHost.launch(null).get()
        assertTrue(openReels(activity))
        val fragment = reelsFragment(activity)
        // Playback is awaited first because the entries, the pager's item count and the player's
        // current item are all read only after the load has run.
        assertTrue(TestMedia.await { fragment.player?.isPlaying == true })
        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4").map(::url), AppConfig.entries!!.map { it.videoUrl })
        assertEquals(3, (fragment.bind.spinnerView as ViewPager2).adapter!!.itemCount)
        // The playing item is the first entry, so the feed starts at a.mp4.
        assertEquals(url("a.mp4"), fragment.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The reels cache was built and the first reels buffered into it.
        assertTrue(TestMedia.await { MyApplication.simpleCache!!.keys.contains(url("a.mp4")) })
    }

    @Test fun swipeMovesPlaybackToTheSecond() {
        val activity = StartHost.launch(null).get()
        assertTrue(openReels(activity))
        val fragment = reelsFragment(activity)
        assertTrue(TestMedia.await { fragment.player?.isPlaying == true })
        val first = fragment.player!!
        (fragment.bind.spinnerView as ViewPager2).currentItem = 1
        // The player must be a different object from the first one and also be playing, which
        // shows the swipe gives page 1 its own player.
        assertTrue(TestMedia.await { fragment.player !== first && fragment.player!!.isPlaying })
        assertEquals(url("b.mp4"), fragment.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test fun everyThirdPageIsANativeAdSlotForAnUnpaidUser() {
        val activity = StartHost.launch(null).get()
        assertTrue(openReels(activity))
        val fragment = reelsFragment(activity)
        assertTrue(TestMedia.await { fragment.player?.isPlaying == true })
        val pager = fragment.bind.spinnerView as ViewPager2
        pager.currentItem = 2
        // ViewPager2 keeps its pages in a RecyclerView as its first child, so view holders are
        // looked up there by adapter position.
        val pages = pager.getChildAt(0) as RecyclerView
        // The holder for position 2 is awaited because setting currentItem does not bind that page
        // at once.
        assertTrue(TestMedia.await { pages.findViewHolderForAdapterPosition(2) != null })
        // With cardGap 2, position 2, the third page, is the ad slot. Its BannerViewHolder
        // listener is cast to the native ad binding, and the ad view is awaited as the single
        // child of bottomFrame.
        val slot = (pages.findViewHolderForAdapterPosition(2) as BannerViewHolder).listener as NativeAdLayoutBinding
        assertTrue(TestMedia.await { slot.bottomFrame.childCount == 1 })
        // Its "Ad" badge has the background the ad's badge colour tints, readable under its text.
        val badge = slot.bottomFrame.findViewById<TextView>(R.id.ad_advertiser)
        // 4.5 is the WCAG AA contrast ratio for normal text. backgroundTintList must be set, or
        // the !! throws.
        assertTrue(badge.background != null && ColorUtils.calculateContrast(badge.currentTextColor, badge.backgroundTintList!!.defaultColor) >= 4.5)
        // The reel player is not playing while the ad page is current.
        assertEquals(false, fragment.player!!.isPlaying)
    }

    @Test fun tapPausesTheReelAndShowsThePlayIcon() {
        val activity = StartHost.launch(null).get()
        assertTrue(openReels(activity))
        val fragment = reelsFragment(activity)
        assertTrue(TestMedia.await { fragment.player?.isPlaying == true })
        val pages = (fragment.bind.spinnerView as ViewPager2).getChildAt(0) as RecyclerView
        val page = (pages.findViewHolderForAdapterPosition(0) as NativeViewHolder).listener as PlayerViewBinding

        // The first click is checked at once through playWhenReady. The second click resumes
        // playback, which is awaited together with the icon going to GONE.
        page.playerView.performClick()
        assertEquals(false, fragment.player!!.playWhenReady)
        assertEquals(View.VISIBLE, page.imageView.visibility)
        page.playerView.performClick()
        assertTrue(TestMedia.await { fragment.player!!.isPlaying && page.imageView.visibility == View.GONE })
    }

    @Test fun downloadStoresTheReelsBytes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // These four fields are set to 0 before launch, in the same way as the fields zeroed in
        // setUp.
        AppConfig.melveZaBanner = 0
        AppConfig.melveZaNative = 0
        AppConfig.downloadingBanner = 0
        AppConfig.downloadingNative = 0
        val activity = StartHost.launch(null).get()
        assertTrue(openReels(activity))
        val fragment = reelsFragment(activity)
        assertTrue(TestMedia.await { fragment.player?.isPlaying == true })

        fragment.bind.subtitleView.performClick()
        StartHost.run(1)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.downloadablesList)
        // The dialog's list is measured and laid out by hand so that it creates a holder for
        // position 0; without a layout pass the lookup returns null and the !! throws.
        list.measure(1000, 1000)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.multi_type_list_quality_view).performClick()
        StartHost.run(2)
        // single() fails if the pending download run stores no file or more than one.
        val file = HostDownloads.runPending(activity).single()
        // Into the app's download folder (its name depends on what an earlier download left there).
        assertTrue(file.path.contains("Downloaded Videos"))
        // Byte equality with a.mp4 shows that the reel being played is the one stored.
        assertArrayEquals(File(reels, "a.mp4").readBytes(), file.readBytes())
    }

    @Test fun offlineTheReelsItemDoesNotOpenTheFeed() {
        val activity = StartHost.launch(null).get()
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the default network and the active network info are turned off, so the connectivity
        // check sees no network.
        shadowOf(manager).setDefaultNetworkActive(false)
        shadowOf(manager).setActiveNetworkInfo(null)
        assertTrue(!openReels(activity))
        // The bottom bar's selection must not move to the reels item.
        assertNotEquals(R.id.reelsFmt, activity.mainBinding.bottomNavigation.selectedItemId)
    }
}
