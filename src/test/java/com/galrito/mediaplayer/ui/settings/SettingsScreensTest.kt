/*
 * Reaches settings from a second-start home screen by pressing back, tapping two fixed controls
 * and then an option chosen by id, and checks each option's result. Dialog options show as a
 * DialogFragment in the host fragment, whose AlertDialog's positive button is clicked to start the
 * system intent under test; about is a plain destination with its own back button. tapOption
 * zeroes the native config fields first, and StartHost.close and the database close run after each
 * test.
 */
package com.galrito.mediaplayer.ui.settings

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ads.AppConfig
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings' permissions, share and about options, reached by tapping: home, back, the exit screen's Videos, the videos tab's settings icon. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun closeDatabase() {
        StartHost.close()
        StartHost.closeDatabase()
    }

    /** Opens settings as a returning user taps to it, then taps the option [option]. */
    private fun tapOption(option: Int): MainActivity {
        // Remote config turns the native slots of the exit screen and settings off.
        AppConfig.NATIVE_1 = 0; AppConfig.NATIVE_3 = 0
        AppConfig.queueLimit = 0; AppConfig.anchorY = 0; AppConfig.scoreLimit = 0; AppConfig.sessionLimit = 0
        val activity = StartHost.secondStartHome(tmp.newFolder("media").path)
        // The back press goes through the dispatcher, as a user's would, before the taps.
        activity.onBackPressedDispatcher.onBackPressed()
        StartHost.run(1)
        // Three clicks in order, each followed by a run, so each view exists on the screen the
        // previous click opened.
        for (id in listOf(2131362324, R.id.action_icon, option)) {
            activity.findViewById<View>(id).performClick()
            StartHost.run(1)
        }
        return activity
    }

    /** The dialog of the dialog destination on screen. */
    private fun dialog(activity: MainActivity): AlertDialog =
        (activity.supportFragmentManager.findFragmentById(R.id.mainFrame)!!.childFragmentManager.fragments.last() as DialogFragment).dialog as AlertDialog

    @Test
    fun permissionsOpensTheAppsPageInTheSystemSettings() {
        val activity = tapOption(2131362346)
        assertEquals("permissionDeniedDialogue", StartHost.destination(activity))
        dialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartHost.run(1)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The package URI names this app, so the settings page opened is this app's own.
        assertEquals("package:" + activity.packageName, intent.dataString)
    }

    @Test
    fun shareAppSendsTheStoreLink() {
        val activity = tapOption(2131362338)
        assertEquals("shareAppDialogFragment", StartHost.destination(activity))
        dialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartHost.run(1)
        // The started intent carries the send intent in EXTRA_INTENT, the way a chooser intent
        // does, and the test unwraps it.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.galrito.musicplayer.mp3player.allformat.mediaplayer",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aboutShowsTheNameAndVersionAndGoesBack() {
        val activity = tapOption(2131362355)
        assertEquals("aboutAppFragment", StartHost.destination(activity))
        // Texts anywhere under mainFrame include the app's name and its version line.
        assertTrue(StartHost.texts(activity.findViewById(R.id.mainFrame)).containsAll(listOf("Media Player", "Version 1.6.9")))
        activity.findViewById<View>(R.id.about_back).performClick()
        StartHost.run(1)
        // About's back returns to settings.
        assertEquals("settingFragment", StartHost.destination(activity))
        // Settings shows no button that nothing acts on (an OK stood below the options).
        assertTrue("OK" !in StartHost.texts(activity.findViewById(R.id.mainFrame)))
    }
}
