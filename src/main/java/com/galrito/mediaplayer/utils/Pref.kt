/*
 * Writes one preference through a fresh editor each call. `preferences` must be assigned before
 * the first set(), or the lateinit access throws.
 */
package com.galrito.mediaplayer.utils

import android.content.SharedPreferences

/**
 * The app's SharedPreferences, assigned once at start; set() stores a value under its key by
 * the value's type.
 */
object Pref {
    lateinit var preferences: SharedPreferences

    fun set(key: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            // A null value removes the key, and any other unmatched type, such as String, is
            // stored as its toString() text.
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
