/*
 * Receives each refreshed Firebase Cloud Messaging registration token and only logs it.
 */
package com.galrito.mediaplayer

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService

class MyFirebaseMessagingService: FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        Log.d("test_fcm", "Refreshed token: $token")
    }
}
