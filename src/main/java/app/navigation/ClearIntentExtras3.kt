/*
 * Suspends three seconds before removing the intent's videoPath and destination extras.
 */
package app.navigation

import android.content.Intent

import kotlinx.coroutines.delay

suspend fun clearIntentExtras3(intent: Intent) {
    delay(3000)
    intent.removeExtra("videoPath")
    intent.removeExtra("destination")
}
