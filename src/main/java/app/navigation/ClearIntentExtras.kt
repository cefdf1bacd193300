/*
 * After suspending three seconds, removes the videoPath and destination extras from the intent.
 */
package app.navigation

import android.content.Intent

import kotlinx.coroutines.delay

suspend fun clearIntentExtras(intent: Intent) {
    delay(3000)
        intent.removeExtra("videoPath")
        intent.removeExtra("destination")
}
