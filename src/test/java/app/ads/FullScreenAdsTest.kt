/*
 * Drives MainActivity through StartHost as a returning user and checks when full-screen ads
 * appear. They can come at the splash, chosen by the remote ad mode, after a remote count of
 * bottom-navigation taps, or on coming back to the app. A test writes remote JSON with
 * StartHost.remoteConfig, launches, and advances the main looper by whole seconds with
 * StartHost.run. It then closes the shown ad with StartHost.closeAd so navigation can go on.
 * AppConfig, AppFlags, InterstitialHelper and the database are static and outlive a test, so reset
 * clears every one of them afterwards.
 */
package app.ads

import android.Manifest
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import app.flags.AppFlags
import app.preferences.PrefKeys
import app.preferences.PreferenceRepository
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A returning user's full-screen ads, as the remote values ask for them: at the splash (closed, the
 * start goes on), after the counted taps, and on return to the app.
 */
@RunWith(RobolectricTestRunner::class)
class FullScreenAdsTest {

    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    @Before
    fun secondStart() {
        // Marks the user as a returning one before each launch, so the splash leads to the
        // permission screen rather than the first-start screens.
        runBlocking { PreferenceRepository(app).writeValue(PrefKeys.secondTimeUser, true) }
    }

    @After
    fun reset() {
        StartHost.remoteConfig(null)
        AppConfig.interstitialLoadLimit = 0
        AppConfig.pollInterval = 0
        AppConfig.maxRetries = 0
        AppFlags.isPremium = false
        // InterstitialHelper keeps the loaded ad and its load flags in static fields. Left set, a
        // later test could show an ad loaded here or treat a load as still in progress.
        InterstitialHelper.interstitialAd = null
        InterstitialHelper.interstitialAdLoadSucceeded = false
        InterstitialHelper.interstitialAdLoadingInProgress = false
        StartHost.close()
        StartHost.closeDatabase()
    }

    /**
     * Launches with no media folder and runs twelve seconds. The splash tests expect an ad up and
     * the splash still the destination when this returns.
     */
    private fun splash(): MainActivity = StartHost.launch(null).get().also { StartHost.run(12) }

    @Test
    fun interstitialAtTheSplashIsClosedAndTheStartGoesOn() {
        // The splash's ad mode 0 asks for the interstitial, which the remote load limit lets load.
        StartHost.remoteConfig("""{"json_v4": {"flag_splash_interstitial_app_open": 0}, "interstitialLoadLimit": 1}""")
        val activity = splash()
        assertEquals("splashFragment", StartHost.destination(activity))
        // The splash is still showing but its app-open manager is not, so the ad on screen is the
        // interstitial. Closing it lets the start go on to the permission screen.
        assertFalse(activity.appOpenAdManagerShowing())
        StartHost.closeAd()
        assertEquals("permissionFragment", StartHost.destination(activity))
    }

    @Test
    fun appOpenAdAtTheSplashIsClosedAndTheStartGoesOn() {
        // Ad mode 1 picks the app-open ad; unlike the interstitial case, no load limit is set
        // here.
        StartHost.remoteConfig("""{"json_v4": {"flag_splash_interstitial_app_open": 1}}""")
        val activity = splash()
        assertTrue(activity.appOpenAdManagerShowing())
        StartHost.closeAd()
        assertEquals("permissionFragment", StartHost.destination(activity))
    }

    @Test
    fun premiumUserGoesOnWithoutAnAd() {
        // Premium skips the ad entirely: no closeAd is needed before the start reaches the
        // permission screen.
        AppFlags.isPremium = true
        val activity = splash()
        assertNull(StartHost.shownAd())
        assertEquals("permissionFragment", StartHost.destination(activity))
    }

    @Test
    fun countedInterstitialComesAtTheRemoteCountOfTaps() {
        // With interstitial_counter at 2, the first tab change (search) shows nothing and the
        // second (entertainment) shows the ad.
        StartHost.remoteConfig("""{"json_v4": {"interstitial_counter": 2}, "interstitialLoadLimit": 1, "pollInterval": 1}""")
        // Video access lets the returning user land on home instead of the permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        val activity = splash()
        StartHost.closeAd()
        assertEquals("homeFragment", StartHost.destination(activity))
        // Setting the selected item counts as a tap, the same as pressing the tab.
        activity.mainBinding.bottomNavigation.selectedItemId = R.id.searchFmt
        StartHost.run(1)
        assertNull(StartHost.shownAd())
        activity.mainBinding.bottomNavigation.selectedItemId = R.id.entertainmentFmt
        StartHost.run(1)
        assertNotNull(StartHost.shownAd())
    }

    @Test
    fun appOpenAdShowsOnReturnToTheApp() {
        // Must run before the launch, so the process lifecycle attaches to the application this
        // test starts.
        newProcessLifecycle()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        val controller = StartHost.launch(null)
        StartHost.run(12)
        StartHost.closeAd()
        assertEquals("homeFragment", StartHost.destination(controller.get()))
        assertFalse(app.appOpenAdManager.isShowingAd)

        // Away from the app (the process lifecycle stops 0.7 s after its last activity), then back.
        controller.pause().stop()
        // One second is past the 0.7 s delay, so the process lifecycle has reported the app as
        // stopped before it comes back.
        StartHost.run(1)
        controller.start().resume()
        StartHost.run(1)
        // The app-open ad on return belongs to the application's manager, not the splash
        // fragment's.
        assertTrue(app.appOpenAdManager.isShowingAd)
        assertNotNull(StartHost.shownAd())
    }

    /**
     * Robolectric keeps the start-up initializers' state for all the tests of the JVM, so that
     * ProcessLifecycleOwner stays with the first test's application: forget it, so that this start
     * attaches it to this application, as at the start of a process.
     */
    private fun newProcessLifecycle() {
        // Clearing the singleton makes the next start-up run build a fresh AppInitializer, which
        // attaches the process lifecycle again.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Zero counters with pause and stop marked as sent is the state of a process with no
        // started activity. The next activity start then counts as a move to the foreground.
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true))
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(ProcessLifecycleOwner.get(), value)
    }

    private fun MainActivity.appOpenAdManagerShowing(): Boolean {
        // The splash is taken as the first child of the primary navigation fragment. The cast
        // fails if another screen is there.
        val splash = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first() as com.galrito.mediaplayer.ui.splash.SplashFragment
        return splash.appOpenAdManager.isShowingAd
    }
}
