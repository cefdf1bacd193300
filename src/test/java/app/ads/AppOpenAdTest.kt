package app.ads

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.flags.AppFlags
import com.galrito.mediaplayer.adstore.AppOpenAdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {

    @After
    fun reset() {
        AppFlags.isPremium = false
    }

    private fun splashShow(manager: AppOpenAdManager, activity: AppCompatActivity): MutableList<Boolean> {
        val results = mutableListOf<Boolean>()
        manager.showAdForSplash(activity) { results.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return results
    }

    @Test
    fun appOpenAdAtSplashIsClosedAndTheSplashGoesOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val manager = AppOpenAdManager()
        manager.loadAd(activity)
        shadowOf(Looper.getMainLooper()).idle()

        val results = splashShow(manager, activity)
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        assertTrue(results.isEmpty())

        val close = ArrayList<View>()
        ad.window!!.decorView.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT)
        close.first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), results)
    }

    @Test
    fun premiumUserGetsNoAppOpenAd() {
        AppFlags.isPremium = true
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val manager = AppOpenAdManager()
        manager.loadAd(activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false), splashShow(manager, activity))
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
    }
}
