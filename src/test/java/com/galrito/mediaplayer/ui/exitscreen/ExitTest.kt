/*
 * Covers leaving the app two ways: the exit dialog MainActivity shows, and the exit screen reached
 * by pressing back on home, whose three shortcuts each open a screen that back leaves for home.
 * Each test launches its own activity and afterwards closes it and the database through StartHost,
 * so the next test starts fresh.
 */
package com.galrito.mediaplayer.ui.exitscreen

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Leaving the app: MainActivity's exit dialog and the exit screen. */
@RunWith(RobolectricTestRunner::class)
class ExitTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun closeDatabase() {
        StartHost.close()
        StartHost.closeDatabase()
    }

    /** A second start to home, then back there: the exit screen. */
    private fun backOnHome(): com.galrito.mediaplayer.ui.MainActivity {
        // Set before launch; AppConfig is process-wide, so these values stay for later tests too.
        app.ads.AppConfig.NATIVE_1 = 0; app.ads.AppConfig.NATIVE_3 = 0
        val activity = StartHost.secondStartHome(tmp.newFolder("media").path)
        assertEquals("homeFragment", StartHost.destination(activity))
        // Back goes through the dispatcher as the system back key would, and a second of looper
        // time lets the navigation finish.
        activity.onBackPressedDispatcher.onBackPressed()
        StartHost.run(1)
        return activity
    }

    @Test
    fun backOnHomeOpensTheExitScreen() {
        val activity = backOnHome()
        assertEquals("fragmentExit", StartHost.destination(activity))
        assertTrue(StartHost.texts(activity.window.decorView).containsAll(listOf("Album", "Videos", "Folders")))
    }

    @Test
    fun theExitScreensAlbumVideosAndFoldersOpenTheAudioAlbumsTheVideosTabAndTheFolders() {
        val activity = backOnHome()
        // A lambda so the current screen is looked up again after each click: the last child
        // fragment of the fragment at mainFrame.
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.mainFrame)!!.childFragmentManager.fragments.last() }
        // Each pair is a view id and the class name of the screen that view must open.
        for ((button, shown) in listOf(2131362325 to "AudioFoldersFragment", 2131362324 to "MainVideosFragment", 2131362338 to "FragmentFolder")) {
            activity.findViewById<android.view.View>(button).performClick()
            StartHost.run(1)
            assertEquals(shown, screen().javaClass.simpleName)
            // Back from each goes home, and back there to the exit screen again.
            activity.onBackPressedDispatcher.onBackPressed()
            StartHost.run(1)
            assertEquals("homeFragment", StartHost.destination(activity))
            // Back from home returns to the exit screen, so the next button in the list is on
            // screen.
            activity.onBackPressedDispatcher.onBackPressed()
            StartHost.run(1)
        }
    }

    @Test
    fun yesOnTheExitDialogFinishesNoStays() {
        // launch(null) uses no folder and grants no permissions; the dialog is shown directly,
        // whatever screen is up.
        val activity = StartHost.launch(null).get()
        activity.showExitDialog()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        StartHost.run(1)
        assertFalse(activity.isFinishing)
        activity.showExitDialog()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartHost.run(1)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exitOnTheExitScreenFinishesTheApp() {
        app.ads.AppConfig.NATIVE_1 = 0; app.ads.AppConfig.NATIVE_3 = 0
        val activity = StartHost.launch(null).get()
        // Navigates straight to the exit screen without going through home.
        StartHost.navController(activity).navigate(R.id.fragmentExit)
        StartHost.run(1)
        assertEquals("fragmentExit", StartHost.destination(activity))
        // The exit icon (action 1) leaves the app.
        activity.findViewById<android.view.View>(2131362368).performClick()
        // No looper run comes before this check: the click finishes the activity at once.
        assertTrue(activity.isFinishing)
    }
}
