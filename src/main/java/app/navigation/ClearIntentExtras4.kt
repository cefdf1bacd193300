/*
 * After a three-second delay, strips the videoPath and destination extras from the intent.
 */
package app.navigation

import android.content.Intent

import kotlinx.coroutines.delay

suspend fun clearIntentExtras4(intent: Intent) {
    delay(3000)
    intent.removeExtra("videoPath")
    intent.removeExtra("destination")
}
