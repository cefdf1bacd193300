package app.ads

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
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
class InterstitialFlowTest {

    @After
    fun reset() {
        InterstitialHelper.interstitialAd = null
        InterstitialHelper.interstitialAdLoadSucceeded = false
        InterstitialHelper.interstitialAdLoadingInProgress = false
        AppConfig.interstitialLoadLimit = 0
    }

    @Test
    fun interstitialShownBeforeNextScreenIsClosedAndTheAppGoesOn() {
        // The remote limit allows interstitial loads.
        AppConfig.interstitialLoadLimit = 1
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        InterstitialHelper.advanceLoadInterstitialAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(InterstitialHelper.interstitialAdLoadSucceeded)

        val next = Intent(activity, AppCompatActivity::class.java)
        InterstitialHelper.showInterstitialAdViaIntent(activity, 1, next)
        shadowOf(Looper.getMainLooper()).idle()
        // The ad covers the screen; the app has not moved on yet.
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        assertFalse(activity.isFinishing)

        val close = ArrayList<View>()
        ad.window!!.decorView.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT)
        close.first().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(ad.isShowing)
        assertEquals(next.component, shadowOf(activity).nextStartedActivity.component)
        assertTrue(activity.isFinishing)
    }
}
