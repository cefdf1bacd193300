/*
 * Small stateless extension helpers. Two set a View's visibility. Three turn Long counts of
 * milliseconds or bytes into display text. Two inspect a Uri through the given Context's
 * ContentResolver or the file system.
 */
package com.galrito.mediaplayer.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * View and text helpers shared by the lists, dialogs and players.
 */
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
fun Long.toDuration(): String {
    // Integer division drops leftover milliseconds: 3725999 gives 3725 seconds, so h=1, m=2, s=5
    // and "1:02:05", while 65000 gives "01:05".
    val seconds = this / 1000
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
    else String.format(Locale.US, "%02d:%02d", m, s)
}

/** Bytes as MB, or as GB from 1024 MB on. */
fun Long.toSizeMbGb(): String {
    // For example, 1610612736 bytes is 1536.0 MB, which is at least 1024, so it prints as "1.50
    // GB".
    val mb = this / (1024.0 * 1024.0)
    return if (mb >= 1024) String.format(Locale.US, "%.2f GB", mb / 1024)
    else String.format(Locale.US, "%.2f MB", mb)
}

/** Milliseconds since the epoch as a date. */
fun Long.toDateForVideo(): String =
    SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(this))

/** The display name of a content or file Uri, or its last path segment. */
fun Uri.name(context: Context): String {
    if (scheme == "content") {
        try {
            // A failing query is swallowed, and a missing row or null name falls through to the
            // fallback below.
            context.contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst() && !it.isNull(0)) return it.getString(0) }
        } catch (_: Exception) {
        }
    }
    return lastPathSegment ?: toString()
}

/** Whether the file behind a content or file Uri can still be opened. */
fun Uri.exists(context: Context): Boolean {
    // A Uri with no scheme is treated as a plain path, and a null path counts as not existing.
    if (scheme == null || scheme == "file") return path?.let { File(it).exists() } ?: false
    return try {
        // Opening a read descriptor is the test, and use closes it at once; a null result or any
        // exception means false.
        context.contentResolver.openFileDescriptor(this, "r")?.use { true } ?: false
    } catch (_: Exception) {
        false
    }
}
