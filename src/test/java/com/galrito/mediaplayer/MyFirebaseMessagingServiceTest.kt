/*
 * Checks that a new-token intent delivered to MyFirebaseMessagingService leads to a Refreshed
 * token log line under the test_fcm tag.
 */
package com.galrito.mediaplayer

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** A new push token handed to the messaging service is logged. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    @Test
    fun newTokenIsLogged() {
        val intent = Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "tok-42")
        // startCommand passes the intent to the service. The base messaging service hands the
        // token extra to onNewToken.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)

        assertTrue(ShadowLog.getLogsForTag("test_fcm").any { it.msg == "Refreshed token: tok-42" })
    }
}
