package app.common

import android.util.Log

/**
 * Log lines of the ad and list code: a value after its label, under a tag.
 */
object AdLogger {

    fun log(value: Any?, label: String, tag: String) {
        Log.d(tag, label + value)
    }

    fun logLoad(value: Any?, label: String, tag: String) {
        Log.d(tag, label + value)
    }

    /** The label followed by the value, for a log line the caller writes. */
    fun getAdView(value: Any?, label: String): String = label + value
}
