/*
 * Robolectric test of changing the language from settings. With the AppConfig values zeroed and
 * the returning-user flag stored, it launches without a media folder and gets past the splash and
 * its ad. It opens settings, enters the language screen, checks the screen's back button, enters
 * again, picks the third row and confirms. Both the stored preference and the activity the
 * controller holds must then be French. The default Locale read at construction is restored after
 * the test.
 */
package com.galrito.mediaplayer.ui.languages

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads.AppConfig
import app.preferences.PrefKeys
import app.preferences.PreferenceRepository
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.ui.VideosHost
import com.galrito.mediaplayer.utils.Pref
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.language.LanguageViewHolder

/** The language screen opened from settings: the choice is saved and the activity comes back in it. */
@RunWith(RobolectricTestRunner::class)
class LanguageFromSettingsTest {

    /**
     * Read when the test instance is created, before any language change.
     */
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        StartHost.close()
        Locale.setDefault(locale)
        StartHost.closeDatabase()
    }

    @Test
    fun choosingFrenchSavesFrAndRecreatesInFrench() {
        // Remote config turns the native slots of settings and the language screen off.
        AppConfig.queueLimit = 0; AppConfig.anchorY = 0; AppConfig.scoreLimit = 0; AppConfig.sessionLimit = 0
        AppConfig.rangeStart = 0; AppConfig.volumeLevel = 0
        // A returning user: the splash routes on and the language screen is no longer the first run's.
        runBlocking { PreferenceRepository(RuntimeEnvironment.getApplication() as MyApplication).writeValue(PrefKeys.secondTimeUser, true) }
        // No media folder is given; this flow needs none.
        val controller = StartHost.launch(null)
        StartHost.run(12)
        // The splash's ad is closed before the activity is used.
        StartHost.closeAd()
        StartHost.run(1)
        val activity = controller.get()
        StartHost.navController(activity).navigate(R.id.settingFragment)
        StartHost.run(1)
        // Settings' language option (kind 1).
        activity.findViewById<View>(2131362325).performClick()
        StartHost.run(1)
        // The destination is read by name after each click and run.
        assertEquals("languageFragment", StartHost.destination(activity))
        // Its back button shows, with its word, when opened from settings, and leads back there.
        assertTrue(VideosHost.onScreen(activity.findViewById(2131362354)))
        activity.findViewById<View>(2131362354).performClick()
        StartHost.run(1)
        assertEquals("settingFragment", StartHost.destination(activity))
        activity.findViewById<View>(2131362325).performClick()
        StartHost.run(1)

        // Adapter position 2 is the third language in the list; the test expects that row to save
        // fr.
        val list = activity.findViewById<RecyclerView>(2131362454)
        (list.findViewHolderForAdapterPosition(2) as LanguageViewHolder).binding.preferences.performClick()
        // Clicking this view after the choice is what the saved value is checked against.
        activity.findViewById<View>(2131363017).performClick()
        StartHost.run(1)

        // The choice is stored under key_selected_language as the language code.
        assertEquals("fr", Pref.preferences.getString("key_selected_language", null))
        // Read through the controller again rather than the earlier activity reference, so the
        // check sees the activity the controller holds now.
        assertEquals("fr", controller.get().resources.configuration.locales[0].language)
    }
}
