/*
 * Waits three seconds, then drops the videoPath and destination extras from the intent.
 */
package app.navigation

import android.content.Intent

import kotlinx.coroutines.delay

suspend fun clearIntentExtras2(intent: Intent) {
    delay(3000)
    intent.removeExtra("videoPath")
    intent.removeExtra("destination")
}
