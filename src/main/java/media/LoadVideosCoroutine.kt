/*
 * Runs synchronously: run blocks on the MediaStore query, so callers should keep it off the main
 * thread, and the callback fires on the same thread. Rows arrive newest-modified first and are
 * appended without clearing the list first. Any error in the query or in reading columns is
 * swallowed, and the callback still receives whatever rows were added before it.
 */
package media

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import java.io.File
import com.galrito.mediaplayer.model.VideoModel

/**
 * Queries MediaStore for videos, appends each usable row to videos, then passes that same list to
 * callback.
 */
class LoadVideosCoroutine(
    private val context: Context,
    private val videos: ArrayList<VideoModel>,
    private val callback: (ArrayList<VideoModel>) -> Unit
) {

    fun run() {

        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.SIZE
        )

        Log.i("test_speed", "fetching start")

        val externalUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                // From Android 10, VOLUME_EXTERNAL covers every external storage volume. Earlier
                // versions query the primary external volume's URI.
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        try {
            val contentResolver: ContentResolver = context.contentResolver
            val cursor =
                contentResolver.query(externalUri, projection, "", null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")

            cursor?.use { c ->
                try {
                    // getColumnIndexOrThrow throws when a column is absent, and the inner catch
                    // then ends the run without adding any rows.
                    val idColName = c.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                    val nameColName = c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                    val resolutionColName = c.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION)
                    val durationColName = c.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                    val sizeColName = c.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                    val sizeDateModified = c.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
                    val dataColumn = c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)

                    while (c.moveToNext()) {
                        val id = c.getLong(idColName)
                        val name = c.getString(nameColName)
                        val resolution = c.getString(resolutionColName)
                        val duration = c.getLong(durationColName)
                        val size = c.getLong(sizeColName)
                        // DATE_MODIFIED is in seconds; the model keeps milliseconds, as the date formatter reads.
                        val dateModified = c.getLong(sizeDateModified) * 1000
                        val data = c.getString(dataColumn)

                        val contentUri =
                            ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)

                        // A row is skipped when its resolution is null or empty or its name is
                        // null. For example, a video with no recorded resolution never appears in
                        // the list.
                        if (resolution?.isNotEmpty() == true && name != null) {
                            // The File wraps the content URI's path, while the DATA column's file
                            // path is passed separately.
                            val v =
                                VideoModel(File(contentUri.path.toString()), contentUri, data, name, resolution, duration, size, dateModified)
                            videos.add(v)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }

        Log.i("test_speed", "fetching end")
        callback.invoke(videos)
    }
}
