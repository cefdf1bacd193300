/*
 * Checks that the playlists screen's banner slot follows RemoteHandle.flag_playlist_banner and the
 * purchase state. A temporary media folder with one video is launched through VideosHost, and the
 * start gets one second. The flag is then set and the screen opened, and the slot is returned once
 * the list is inflated. reset restores the flag to 1, clears premium and closes the database,
 * since all of them are static.
 */
package app.ads

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.flags.AppFlags
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.remote.RemoteHandle
import com.galrito.mediaplayer.ui.VideosHost
import com.google.android.gms.ads.AdView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The playlists screen's banner slot follows its remote flag and the purchase state. */
@RunWith(RobolectricTestRunner::class)
class PlaylistBannerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun reset() {
        AppFlags.isPremium = false
        RemoteHandle.flag_playlist_banner = 1
        StartHost.closeDatabase()
    }

    /**
     * Opens the playlists screen with the remote banner flag [flag] (set once the start has read
     * remote config) and returns its banner slot once the screen is shown.
     */
    private fun bannerSlot(flag: Int): FrameLayout {
        val root = tmp.newFolder("media")
        VideosHost.mp4(File(root, "Movies/alpha.mp4"))
        val activity = VideosHost.launch(root)
        StartHost.run(1)
        // Set only after the first second of the start, so the start's own reading of remote
        // config comes first.
        RemoteHandle.flag_playlist_banner = flag
        StartHost.navController(activity).navigate(R.id.fragmentPlaylist)
        // await polls until the list view exists and returns false if it never does, which fails
        // the test.
        assertTrue(VideosHost.await { activity.findViewById<View>(R.id.recycle_playlist) != null })
        StartHost.run(1)
        // The banner frame is found from the window's root view because it lies outside the list's
        // own subtree.
        return activity.findViewById<View>(R.id.recycle_playlist).rootView.findViewById(R.id.frameLayout_bannerAd)
    }

    @Test
    fun flagOnSlotHoldsTheBannerAfterLoad() {
        val slot = bannerSlot(1)
        val banner = slot.getChildAt(0) as AdView
        assertEquals("Ad", (banner.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun flagOffSlotStaysEmpty() {
        val slot = bannerSlot(0)
        assertEquals(0, slot.childCount)
        // In the empty cases it is the frame's parent that is GONE, so the whole banner area takes
        // no room.
        assertEquals(View.GONE, (slot.parent as View).visibility)
    }

    @Test
    fun premiumUserSlotStaysEmpty() {
        AppFlags.isPremium = true
        val slot = bannerSlot(1)
        assertEquals(0, slot.childCount)
        assertEquals(View.GONE, (slot.parent as View).visibility)
    }
}
