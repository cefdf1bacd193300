/*
 * Writes debug, error and info lines to Logcat under one tag that stays in force until the next
 * tag() or setTag() call.
 */
package logging

import android.util.Log

/**
 * Debug logger in the tag-then-message style: tag() or setTag() picks the tag that the next
 * messages (here and in CrashReporter) are written under.
 */
object AppLogger {
    /**
     * Shared by every caller, so a tag set by one screen also labels lines written afterwards by
     * any other.
     */
    internal var currentTag = "AppLogger"

    val instance: AppLogger get() = this
    val logger: AppLogger get() = this

    fun tag(tag: String) {
        currentTag = tag
    }

    fun setTag(tag: String) {
        currentTag = tag
    }

    fun log(vararg message: Any?) {
        // The arguments are joined with single spaces: log("size", 3, null) writes "size 3 null".
        Log.d(currentTag, message.joinToString(" "))
    }

    fun error(vararg message: Any?) {
        Log.e(currentTag, message.joinToString(" "))
    }

    /** Analytics event; logged here. */
    fun logEvent(name: String) {
        Log.i(currentTag, "event: $name")
    }
}
