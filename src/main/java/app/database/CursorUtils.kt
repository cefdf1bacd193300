/*
 * Thin wrappers that read and replace the list of URIs a cursor watches for content change
 * notifications.
 */
package app.database

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

object CursorUtils {
    fun getNotificationUris(cursor: Cursor): List<Uri> {
        return cursor.notificationUris
    }

    fun setNotificationUris(cursor: Cursor, cr: ContentResolver, uris: List<Uri>) {
        cursor.setNotificationUris(cr, uris)
    }
}
