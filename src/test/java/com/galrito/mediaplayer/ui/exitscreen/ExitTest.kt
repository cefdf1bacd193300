package com.galrito.mediaplayer.ui.exitscreen

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Leaving the app: MainActivity's exit dialog and the exit screen. */
@RunWith(RobolectricTestRunner::class)
class ExitTest {

    @After
    fun closeDatabase() {
        StartHost.closeDatabase()
    }

    @Test
    fun yesOnTheExitDialogFinishesNoStays() {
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
        StartHost.navController(activity).navigate(R.id.fragmentExit)
        StartHost.run(1)
        assertEquals("fragmentExit", StartHost.destination(activity))
        // The exit icon (action 1) leaves the app.
        activity.findViewById<android.view.View>(2131362368).performClick()
        assertTrue(activity.isFinishing)
    }
}
