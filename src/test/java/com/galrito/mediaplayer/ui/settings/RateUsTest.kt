/*
 * Opens rate us through settings, submits a star rating and checks where the app goes: five stars
 * start a view intent for the store page, two stars start no activity and navigate to help and
 * feedback. The shared rate helper zeroes the listed AppConfig fields before launching, then taps
 * the settings option and the submit view by resource id, calling StartHost.run(1) after each
 * action. The database is closed after each test.
 */
package com.galrito.mediaplayer.ui.settings

import android.content.Intent
import android.widget.RatingBar
import app.ads.AppConfig
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Rate us, opened from settings: the stars given decide between the store page and help and feedback. */
@RunWith(RobolectricTestRunner::class)
class RateUsTest {

    @After
    fun closeDatabase() {
        StartHost.closeDatabase()
    }

    private fun rate(stars: Float): com.galrito.mediaplayer.ui.MainActivity {
        // Remote config turns the native slots of settings and rate us off.
        AppConfig.queueLimit = 0; AppConfig.anchorY = 0; AppConfig.scoreLimit = 0; AppConfig.sessionLimit = 0
        AppConfig.pauseLimit = 0; AppConfig.cacheLimit = 0; AppConfig.helpFeedbackNative = 0; AppConfig.helpFeedbackNativeAlt = 0
        val activity = StartHost.launch(null).get()
        StartHost.navController(activity).navigate(R.id.settingFragment)
        StartHost.run(1)
        // Settings' rate-us option (kind 2) opens the screen.
        val settings = activity.supportFragmentManager.findFragmentById(R.id.mainFrame)!!.childFragmentManager.fragments[0]
        settings.requireView().findViewById<android.view.View>(2131362324).performClick()
        StartHost.run(1)
        assertEquals("rateUsFragment", StartHost.destination(activity))
        // The rating is set on the bar directly, then the submit view is clicked.
        activity.findViewById<RatingBar>(2131362945).rating = stars
        activity.findViewById<android.view.View>(2131362357).performClick()
        StartHost.run(1)
        return activity
    }

    @Test
    fun fiveStarsOpenTheStorePage() {
        val activity = rate(5f)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.galrito.musicplayer.mp3player.allformat.mediaplayer", intent.dataString)
    }

    @Test
    fun twoStarsOpenHelpAndFeedback() {
        val activity = rate(2f)
        // No activity is started for a low rating; the app stays in place and navigates.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("helpAndFeedbackFragment", StartHost.destination(activity))
    }
}
