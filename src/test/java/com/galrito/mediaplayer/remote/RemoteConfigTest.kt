/*
 * Checks that RemoteConfig.getRemoteConfigValues reads the JSON file named by
 * FirebaseRemoteConfig.FILE_PROPERTY and spreads its values. Ad ids and flags in the nested
 * json_v4 object go to RemoteHandle and the Pref store, and top-level keys go to AppConfig
 * settings. The results are read after the main looper is idled.
 */
package com.galrito.mediaplayer.remote

import android.content.Context
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import app.ads.AppConfig
import org.robolectric.RuntimeEnvironment
import com.galrito.mediaplayer.utils.Pref
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @After
    fun tearDown() {
        // The property and the AppConfig fields are process-wide, so they are reset here and later
        // tests do not inherit this test's file or values.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        AppConfig.languageCode = ""
        AppConfig.buttonRadius = 0f
    }

    @Test
    fun fetchedValuesReachRemoteHandleAndPreferences() {
        val context = RuntimeEnvironment.getApplication()
        // Pref.preferences is set before the fetch, since the counters and flags are read back
        // from it.
        Pref.preferences = context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE)
        val json = """{"app_open_id":"open","native_id":"native","banner_id":"banner",
            "interstitialAd_id":"inter","interstitial_ad_splash_id":"splash","banner_medium_id":"medium",
            "interstitial_counter":5,"flag_splash_interstitial_app_open":0,"flag_privacy_banner_native":2,
            "flag_intro_banner_native":3,"flag_language_banner_native":4}"""
        val file = File.createTempFile("remote", ".json").apply {
            // The ad keys sit inside json_v4, while languageCode, buttonRadius and maxRetries sit
            // at the top level next to it.
            writeText("""{"json_v4": $json, "languageCode": "inter-own", "buttonRadius": 2.5, "maxRetries": 7}""")
            deleteOnExit()
        }
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)

        // This value is read before the fetch. The equality check after the fetch shows that the
        // file's maxRetries of 7 left it unchanged.
        val taps = AppConfig.maxRetries
        RemoteConfig.getRemoteConfigValues()
        // Runs what the fetch posted to the main thread, so the asserts below see its results.
        ShadowLooper.idleMainLooper()

        assertEquals("inter", RemoteHandle.interstitial_ad_id)
        assertEquals("splash", RemoteHandle.interstitial_ad_splash_id)
        // The file's interstitial_counter of 5 is expected both in AppConfig.qualityLevel and
        // under key_interstitial_counter.
        assertEquals(5, AppConfig.qualityLevel)
        assertEquals(5, Pref.preferences.getInt("key_interstitial_counter", 0))
        assertEquals(4, Pref.preferences.getInt("key_language_banner_native", 0))
        // A key json_v4 lacks keeps its default.
        assertEquals(1, RemoteHandle.flag_home_up_banner_native)
        // AppConfig's settings from the keys of their own names; a counter is no setting.
        assertEquals("inter-own", AppConfig.languageCode)
        assertEquals(2.5f, AppConfig.buttonRadius, 0f)
        assertEquals(taps, AppConfig.maxRetries)
        // Without a native design, the default one's words read on their backgrounds.
        val style = RemoteHandle.adNativeStyleRemote
        for ((text, back) in listOf(style.native_color_text_headline to style.native_color_bg,
                style.native_color_text_body to style.native_color_bg, style.native_color_button_text to style.native_color_button_bg))
            // 4.5 is the WCAG AA minimum contrast ratio for normal-size text.
            assertTrue(ColorUtils.calculateContrast(Color.parseColor(text), Color.parseColor(back)) >= 4.5)
    }
}
