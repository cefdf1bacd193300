/*
 * Turns cursor rows into PlayListVideoModel objects for a query built by the caller. Besides the
 * result shape, kind also decides who releases the RoomSQLiteQuery.
 */
package playlist

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import java.util.concurrent.Callable

/**
 * Reads playlist_video_tbl rows through [dao]'s database. Kind 1 returns the first row or null;
 * kind 2 returns all rows and keeps its query for repeated runs (a flow), released in finalize;
 * any other kind returns all rows and releases the query.
 */
class PlayListVideoQueryCallable(
    val dao: PlaylistDao,
    val query: RoomSQLiteQuery,
    val kind: Int,
) : Callable<Any?> {

    override fun call(): Any? {
        val cursor = query(dao.database as RoomDatabase, query, false, null)
        try {
            // Column indexes are found by name once, before the loop; a missing column throws
            // instead of reading the wrong data.
            val playlistId = getColumnIndexOrThrow(cursor, "playlistId")
            val videoName = getColumnIndexOrThrow(cursor, "videoName")
            val videoPath = getColumnIndexOrThrow(cursor, "videoPath")
            val videoDuration = getColumnIndexOrThrow(cursor, "videoDuration")
            val videoSize = getColumnIndexOrThrow(cursor, "videoSize")
            val id = getColumnIndexOrThrow(cursor, "id")
            val result = ArrayList<PlayListVideoModel>(cursor.count)
            while (cursor.moveToNext()) {
                val video = PlayListVideoModel(
                    cursor.getInt(playlistId), cursor.getString(videoName), cursor.getString(videoPath),
                    cursor.getLong(videoDuration), cursor.getLong(videoSize),
                )
                // The id is set after construction because the constructor takes only the five
                // data columns.
                video.id = cursor.getInt(id)
                result.add(video)
                // Kind 1 stops after the first row; when there are no rows, firstOrNull gives
                // null.
                if (kind == 1) break
            }
            return if (kind == 1) result.firstOrNull() else result
        } finally {
            cursor.close()
            // The cursor closes for every kind, even when mapping throws.
            if (kind != 2) query.release()
        }
    }

    /**
     * finalize runs only when the garbage collector reclaims this object, and that is when a kind
     * 2 query goes back to Room's pool.
     */
    protected fun finalize() {
        if (kind == 2) query.release()
    }
}
