package app.ads

import android.app.Dialog
import android.view.View
import app.flags.AppFlags
import app.preferences.PrefKeys
import app.preferences.PreferenceRepository
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The splash of a returning user shows the loaded full-screen ad; once it is closed, the start goes on. */
@RunWith(RobolectricTestRunner::class)
class SplashAdsTest {

    @Before
    fun secondStart() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        runBlocking { PreferenceRepository(app).writeValue(PrefKeys.secondTimeUser, true) }
        // The remote limit allows an interstitial load.
        AppConfig.interstitialLoadLimit = 1
    }

    @After
    fun reset() {
        AppConfig.interstitialLoadLimit = 0
        AppConfig.zoomLevel = 0
        AppFlags.isPremium = false
        InterstitialHelper.interstitialAd = null
        InterstitialHelper.interstitialAdLoadSucceeded = false
        InterstitialHelper.interstitialAdLoadingInProgress = false
        StartHost.closeDatabase()
    }

    private fun splash(): Pair<MainActivity, Dialog?> {
        val activity = StartHost.launch(null).get()
        StartHost.run(12)
        return activity to ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    }

    private fun close(ad: Dialog) {
        val close = ArrayList<View>()
        ad.window!!.decorView.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT)
        close.first().performClick()
        StartHost.run(1)
    }

    @Test
    fun interstitialAtTheSplashIsClosedAndTheStartGoesOn() {
        val (activity, ad) = splash()
        assertEquals("splashFragment", StartHost.destination(activity))
        close(ad!!)
        assertEquals("permissionFragment", StartHost.destination(activity))
    }

    @Test
    fun appOpenAdAtTheSplashIsClosedAndTheStartGoesOn() {
        // The remote ad mode of returning users asks for the app-open ad.
        AppConfig.zoomLevel = 1
        val (activity, ad) = splash()
        assertTrue(activity.appOpenAdManagerShowing())
        close(ad!!)
        assertEquals("permissionFragment", StartHost.destination(activity))
    }

    @Test
    fun premiumUserGoesOnWithoutAnAd() {
        AppFlags.isPremium = true
        AppConfig.zoomLevel = 1
        val (activity, ad) = splash()
        assertFalse(ad != null)
        assertEquals("permissionFragment", StartHost.destination(activity))
    }

    private fun MainActivity.appOpenAdManagerShowing(): Boolean {
        val splash = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first() as com.galrito.mediaplayer.ui.splash.SplashFragment
        return splash.appOpenAdManager.isShowingAd
    }
}
