/*
 * Builds a cold Flow that queries MediaStore for videos lying directly in one folder, newest
 * first, and emits them once as a single list. The rows are read on the IO dispatcher in a
 * launched job, and the flow body joins that job, so the list is complete before it is logged and
 * emitted. Each Video also receives a running row index.
 */
package app.videos

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import com.galrito.mediaplayer.ui.mndownloader.models.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

fun VideoFetchFlow(folder: String,context: Context) = flow {
    val list = ArrayList<Video>()
    // Starts at -1 so the first row gets index 0. It advances for every row, skipped rows
    // included. For durations 5000, 0 and 3000, the two listed videos get 0 and 2.
    var count = -1

    val collection =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q the external volume is named explicitly; older releases fall back to
            // the legacy external URI.
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

    // DATA holds the file path, which the selection below filters on.
    val projection = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.DURATION,
    )

    // Matches paths directly inside the folder. For "/sdcard/Movies" it matches
    // "/sdcard/Movies/a.mp4" but not "/sdcard/Movies2/b.mp4" or "/sdcard/Movies/sub/c.mp4".
    val selectionArgs = arrayOf(
        "$folder/%",
        "$folder/%/%"
    )
    try {

        // If the query returns null, c?.use skips all reading and an empty list is emitted.
        val c = context.contentResolver.query(
            collection,
            projection,
            MediaStore.Video.Media.DATA + " like ? AND " + MediaStore.Video.Media.DATA + " not like ?",
            selectionArgs,
            MediaStore.Video.Media.DATE_ADDED + " DESC"
        )

        CoroutineScope(Dispatchers.IO).launch {
            c?.use { cursor ->

                val idCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val titleCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                val pathCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                val sizeCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                val durationCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idCol)
                    val title = cursor.getString(titleCol)
                    val path = cursor.getString(pathCol)
                    val size = cursor.getLong(sizeCol)
                    val duration = cursor.getLong(durationCol)

                    // The content URI is always built on EXTERNAL_CONTENT_URI with the row id,
                    // whichever collection was queried.
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    count++
                    Log.d("fetch_video","fetch duration: $duration")
                    // Only videos with a known, positive duration are listed
                    if(duration>0){
                        list.add(Video(contentUri, path, title,null, size,duration,count))
                    }
                }
                // Resets the index after the cursor is exhausted.
                count = -1
            }
        }.join()
        Log.d("showvideos_repo", "Total fetched Downloaded Data: " + list.size)
        c?.close()

    } catch (e: Exception) {
        Log.d("showvideos_repo", "exception called while fetching Data: " + e.message)
    }
    // Emits exactly once: an empty list when nothing matched or when the query threw.
    emit(list)
}
