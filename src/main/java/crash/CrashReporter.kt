/*
 * Logs each call to Logcat under AppLogger.currentTag, read fresh at each call. Every method logs
 * at error level except log(), which uses warning, and setPlan(), which uses info. report() and
 * record() join their arguments with spaces, so a null argument appears as "null".
 */
package crash

import android.util.Log
import logging.AppLogger

/**
 * Crash and non-fatal reports; they are written to the log under AppLogger's current tag.
 */
object CrashReporter {

    fun report(vararg message: Any?) {
        Log.e(AppLogger.currentTag, "report " + message.joinToString(" "))
    }

    fun record(vararg message: Any?) {
        Log.e(AppLogger.currentTag, "record " + message.joinToString(" "))
    }

    fun recordError(message: String?) {
        Log.e(AppLogger.currentTag, "error $message")
    }

    fun log(message: String?) {
        Log.w(AppLogger.currentTag, message ?: "")
    }

    /** The purchased plan, kept as a key of the next reports. */
    fun setPlan(plan: String?) {
        Log.i(AppLogger.currentTag, "plan $plan")
    }
}
