/*
 * Follows MainActivity's start through StartHost, from the splash to the screens each route leads
 * to. A first start goes to language, then to intro, premium or home as remote config asks. A
 * second start goes through permission and privacy to home. Along the way the tests check
 * scanning, layout and text contrast. Each test advances the looper in whole seconds and closes
 * the splash ad with closeAd before moving on. Before each test both preference flags are set
 * false. Afterwards the activity, remote config, the AppConfig fields, IntroPagerAdapter.adShown
 * and the database are reset, because all of them are static.
 */
package com.galrito.mediaplayer

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.AppConfig
import app.flags.AppFlags
import app.intro.IntroPagerAdapter
import app.intro.IntroSlideFragment
import com.galrito.mediaplayer.ui.VideosHost
import com.galrito.mediaplayer.ui.player.TestMedia
import java.io.File
import com.galrito.mediaplayer.utils.Pref
import org.robolectric.RuntimeEnvironment
import app.preferences.PrefKeys
import app.preferences.PreferenceRepository
import com.galrito.mediaplayer.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The start from the launcher: the splash routes by first or second start and media access; the media is scanned once access is there. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    /** The preference store's cache outlives other tests in Robolectric's class loader: start afresh. */
    @Before
    fun firstStartStores() = runBlocking {
        PreferenceRepository(app).writeValue(PrefKeys.secondTimeUser, false)
        PreferenceRepository(app).writeValue(PrefKeys.hasPrivacyAccepted, false)
    }

    /** The database singleton outlives the test in Robolectric's class loader: close it for the next. */
    @After
    fun closeDatabase() {
        StartHost.close()
        StartHost.remoteConfig(null)
        // Remote config sets these fields in some tests below; zeroing them keeps later tests off
        // the intro, premium and ad-page routes.
        AppConfig.scoreStep = 0
        AppConfig.bannerGap = 0
        AppConfig.gridX = 0
        // adShown is static, so an intro ad shown in one test would otherwise carry into the next.
        IntroPagerAdapter.adShown = false
        StartHost.closeDatabase()
    }

    private fun secondStart() = runBlocking { PreferenceRepository(app).writeValue(PrefKeys.secondTimeUser, true) }

    @Test
    fun firstStartGoesFromSplashToLanguage() {
        val activity = StartHost.launch(null).get()
        StartHost.run(12)
        // Continue shows the app-open ad (remote config's default ad mode); closed, the start goes on.
        activity.findViewById<Button>(R.id.actionButton).performClick()
        StartHost.run(1)
        StartHost.closeAd()
        assertEquals("languageFragment", StartHost.destination(activity))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun choosingALanguageOnFirstStartGoesOnToHome() {
        // The language screen's native slots on (remote config's default), which earlier tests turn off.
        AppConfig.rangeStart = 1; AppConfig.volumeLevel = 1
        val activity = StartHost.launch(null).get()
        StartHost.run(12)
        activity.findViewById<Button>(R.id.actionButton).performClick()
        StartHost.run(1)
        StartHost.closeAd()
        val languages = activity.findViewById<RecyclerView>(R.id.languagerecycle)
        // On a phone screen the list has its room, the ads after it; the native ad's "Ad" badge reads on its tint.
        assertTrue(VideosHost.await { activity.findViewById<TextView>(R.id.ad_attribution) != null })
        // On a 360 × 640 dp screen at least four language rows must be on screen at once.
        assertTrue((0 until languages.childCount).count { VideosHost.onScreen(languages.getChildAt(it)) } >= 4)
        // The banner must start at or below the list's bottom, so it never covers a row.
        assertTrue(activity.findViewById<View>(R.id.include_banner).top >= languages.bottom)
        val badge = activity.findViewById<TextView>(R.id.ad_attribution)
        // The badge text must reach a contrast of at least 4.5 to 1 against its background tint's
        // default colour.
        assertTrue(badge.background != null && ColorUtils.calculateContrast(badge.currentTextColor, badge.backgroundTintList!!.defaultColor) >= 4.5)
        VideosHost.rows(languages)
        // Picks the second row through its first clickable descendant, since the row itself may
        // carry no listener.
        clickable(languages.getChildAt(1))!!.performClick()
        activity.findViewById<Button>(R.id.language_done_button).performClick()
        StartHost.run(2)
        assertEquals("homeFragment", StartHost.destination(activity))
        // The chosen row's language code is stored under key_selected_language.
        assertEquals("fa", Pref.preferences.getString("key_selected_language", null))
        // No media access yet: home shows its permission card.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.include_permission).visibility)
    }

    /**
     * Depth-first search: returns the view if it has a click listener, otherwise the first
     * clickable descendant in child order, or null if there is none.
     */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    /** A media folder holding one video and one audio. */
    private fun mediaFolder(): String {
        val root = tmp.newFolder("media")
        VideosHost.mp4(File(root, "Movies/alpha.mp4"))
        TestMedia.tinyWav(tmp.newFolder("media", "Music"), "song.wav", 30)
        return root.path
    }

    /**
     * Null while the grid is not inflated yet, which keeps await polling.
     */
    private fun homeVideoRows(activity: MainActivity) =
        activity.findViewById<RecyclerView>(R.id.gridLayout)?.let { VideosHost.rows(it).size }

    @Test
    fun secondStartWithMediaAccessGoesFromSplashToHomeWithTheMediaScanned() {
        secondStart()
        // Both permissions are granted before the launch, so the splash goes straight to home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val controller = StartHost.launch(mediaFolder())
        val activity = controller.get()
        StartHost.run(12)
        StartHost.closeAd()
        assertEquals("homeFragment", StartHost.destination(activity))

        // The start scanned the folder: home's all-videos row and the audios tab list it.
        assertTrue(VideosHost.await { homeVideoRows(activity) == 1 })
        // The new intent's destination extra moves the activity to the screen holding
        // all_audios_list.
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("destination", 3))
        assertTrue(VideosHost.await {
            // The rows are flattened to their texts, and the audio file's name must be among them.
            activity.findViewById<RecyclerView>(R.id.all_audios_list)?.let { VideosHost.rows(it).flatten() }?.contains("song.wav") == true
        })
    }

    /** On the permission screen: Allow, and the access asked for is given. */
    private fun allowOnPermissionScreen(activity: MainActivity) {
        assertEquals("permissionFragment", StartHost.destination(activity))
        activity.findViewById<View>(R.id.img_filter_permission_allow).performClick()
        StartHost.run(1)
        // Grants exactly what the screen asked for, then hands the result to the activity by
        // calling onRequestPermissionsResult directly.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED },
        )
        StartHost.run(1)
    }

    @Test
    fun secondStartWithoutMediaAccessAsksForIt() {
        secondStart()
        val activity = StartHost.launch(null).get()
        assertEquals("splashFragment", StartHost.destination(activity))
        StartHost.run(12)
        StartHost.closeAd()

        // Asked and given: the privacy policy is not accepted yet, so it comes next.
        allowOnPermissionScreen(activity)
        assertEquals("privacyPolicyFragment", StartHost.destination(activity))

        // The privacy policy starts the consent: back there asks before leaving the app.
        activity.onBackPressedDispatcher.onBackPressed()
        StartHost.run(1)
        // Back does not leave the privacy screen; it raises the exit confirmation dialog instead.
        assertEquals("privacyPolicyFragment", StartHost.destination(activity))
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Are you sure you want to exit?", dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun acceptingThePrivacyPolicyGoesHomeWithTheMediaScanned() {
        secondStart()
        val activity = StartHost.launch(mediaFolder()).get()
        StartHost.run(12)
        StartHost.closeAd()
        allowOnPermissionScreen(activity)
        assertEquals("privacyPolicyFragment", StartHost.destination(activity))

        // The policy is readable, and its accept button is on screen with its word.
        val accept = activity.findViewById<View>(R.id.img_filter_permission_allow)
        val shown = Rect()
        // The visible rectangle must equal the button's full size, so it is neither clipped nor
        // off screen.
        assertTrue(accept.getGlobalVisibleRect(shown) && shown.width() == accept.width && shown.height() == accept.height && accept.height > 0)
        assertTrue(StartHost.texts(activity.window.decorView).containsAll(
            listOf("Privacy policy", "Read the privacy policy", "Accept and continue")))

        accept.performClick()
        assertTrue(VideosHost.await { StartHost.destination(activity) == "homeFragment" })
        // Accepting the policy leads to the media scan, so home's grid must end up with the
        // folder's one video.
        assertTrue(VideosHost.await { homeVideoRows(activity) == 1 })
    }

    /** Through the splash to the language screen, then Done with the first language. */
    private fun firstStartToLanguageDone(): MainActivity {
        // Forces the first-launch route; AppFlags keeps this value for the tests that run after
        // this one.
        AppFlags.firstLaunch = true
        val activity = StartHost.launch(null).get()
        StartHost.run(12)
        activity.findViewById<Button>(R.id.actionButton).performClick()
        StartHost.run(1)
        StartHost.closeAd()
        activity.findViewById<Button>(R.id.language_done_button).performClick()
        StartHost.run(1)
        return activity
    }

    @Test
    fun languageDoneLeadsThroughTheIntroSlides() {
        // Remote config's intro step: the language screen's Done goes on to the intro.
        StartHost.remoteConfig("""{"scoreStep": 1}""")
        val activity = firstStartToLanguageDone()
        assertEquals("introFragment", StartHost.destination(activity))
        val pager = activity.findViewById<ViewPager2>(R.id.vp_intro)
        val next = activity.findViewById<TextView>(R.id.intro_next_text)
        val back = activity.findViewById<TextView>(R.id.intro_back_text)
        assertTrue(StartHost.texts(activity.window.decorView).contains("All your videos"))
        assertEquals(View.INVISIBLE, back.visibility)

        // A tap on the slide's picture turns the page too.
        (activity.supportFragmentManager.findFragmentByTag("f0") as IntroSlideFragment).binding.first.performClick()
        StartHost.run(1)
        assertEquals(1, pager.currentItem)
        next.performClick()
        StartHost.run(1)
        assertEquals(2, pager.currentItem)
        // On the last slide Next reads Done and Skip is hidden.
        assertEquals("Done", next.text.toString())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.intro_skip_text).visibility)
        assertTrue(StartHost.texts(activity.window.decorView).contains("Playlists and music"))

        // Back turns the page back, as the Back text does.
        activity.onBackPressedDispatcher.onBackPressed()
        StartHost.run(1)
        assertEquals(1, pager.currentItem)
        assertEquals("Next", next.text.toString())

        // Skip ends the intro: home, and the intro is over for good.
        activity.findViewById<View>(R.id.intro_skip_text).performClick()
        StartHost.run(2)
        assertEquals("homeFragment", StartHost.destination(activity))
        // Skip stores key_first_time_user as false, so the intro is not shown on later starts.
        assertEquals(false, Pref.preferences.getBoolean("key_first_time_user", true))
    }

    @Test
    fun closingPremiumAfterTheLanguageGoesOnToHome() {
        // Remote config's premium step: the language screen's Done opens premium; its Close leads on.
        StartHost.remoteConfig("""{"scoreStep": 1, "bannerGap": 1}""")
        val activity = firstStartToLanguageDone()
        assertEquals("nav_purchase_fragment", StartHost.destination(activity))
        // Close's word lies on its button; the plans not chosen read on the white screen.
        val close = Rect().also { activity.findViewById<View>(R.id.premium_primary_button).getGlobalVisibleRect(it) }
        // The first TextView reading Close must lie wholly inside the button's visible rectangle.
        val word = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Close", View.FIND_VIEWS_WITH_TEXT) }.first { it is TextView }
        assertTrue(close.contains(Rect().also { word.getGlobalVisibleRect(it) }))
        // The unchosen plans' text must reach a contrast of at least 4.5 to 1 against white.
        assertTrue(ColorUtils.calculateContrast(activity.findViewById<TextView>(R.id.premium_text4).currentTextColor, 0xFFFFFFFF.toInt()) >= 4.5)
        activity.findViewById<View>(R.id.premium_primary_button).performClick()
        StartHost.run(1)
        assertEquals("homeFragment", StartHost.destination(activity))
    }

    @Test
    fun introAdPageComesThirdWhenRemoteConfigAsksForIt() {
        StartHost.remoteConfig("""{"scoreStep": 1, "gridX": 1}""")
        val activity = firstStartToLanguageDone()
        assertEquals("introFragment", StartHost.destination(activity))
        val pager = activity.findViewById<ViewPager2>(R.id.vp_intro)
        // With gridX on there are four pages, and the third one, at index 2, is the ad.
        assertEquals(4, pager.adapter!!.itemCount)
        pager.currentItem = 2
        StartHost.run(1)
        // The ad page: the intro's buttons and dots make way for it.
        assertTrue(StartHost.texts(pager).contains("Ad"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.intro_next_text).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.intro_indicator).visibility)
        // The page after the ad is the last slide, where Next reads Done again.
        pager.currentItem = 3
        StartHost.run(1)
        assertEquals("Done", activity.findViewById<TextView>(R.id.intro_next_text).text.toString())
        assertTrue(StartHost.texts(pager).contains("Playlists and music"))
    }
}
