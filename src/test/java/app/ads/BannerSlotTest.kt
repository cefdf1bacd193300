/*
 * Checks that BannerAds fills a screen's ad slot according to a remote flag and the purchase
 * state. Each test builds a fresh activity and binds the native ad layout as its content. It asks
 * BannerAds for a banner, idles the main looper, and then reads the slot's top frame.
 * AppFlags.isPremium is static and shared by every test, so reset puts it back to false after each
 * one.
 */
package app.ads

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.databinding.NativeAdLayoutBinding
import app.flags.AppFlags
import com.galrito.mediaplayer.R
import com.google.android.gms.ads.AdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerSlotTest {

    @After
    fun reset() {
        AppFlags.isPremium = false
    }

    /** A screen's ad slot asks BannerAds for the banner its remote flag names. */
    private fun slotWithFlag(flag: Int): NativeAdLayoutBinding {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val slot = NativeAdLayoutBinding.bind(LayoutInflater.from(activity).inflate(R.layout.native_ad_layout, null))
        activity.setContentView(slot.root)
        BannerAds.displayBanner(flag, activity, activity, slot, false)
        // The assertions read the slot only after the queued main-thread work has run, including
        // whatever the banner load posts.
        shadowOf(Looper.getMainLooper()).idle()
        return slot
    }

    @Test
    fun flagOnSlotHoldsTheBannerAfterLoad() {
        val slot = slotWithFlag(1)
        // A loaded banner is expected as the frame's first child, holding a TextView that reads Ad
        // as its own first child. Either cast fails the test if the slot is laid out differently.
        val banner = slot.topFrame.getChildAt(0) as AdView
        assertEquals("Ad", (banner.getChildAt(0) as TextView).text.toString())
        assertEquals(View.VISIBLE, slot.topFrame.visibility)
    }

    @Test
    fun flagOffSlotStaysEmpty() {
        val slot = slotWithFlag(0)
        // With flag 0 nothing is added, and the frame is GONE rather than INVISIBLE, so it takes
        // no room.
        assertEquals(0, slot.topFrame.childCount)
        assertEquals(View.GONE, slot.topFrame.visibility)
    }

    @Test
    fun premiumUserSlotStaysEmpty() {
        AppFlags.isPremium = true
        val slot = slotWithFlag(1)
        assertEquals(0, slot.topFrame.childCount)
        assertEquals(View.GONE, slot.topFrame.visibility)
    }
}
