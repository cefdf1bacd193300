/*
 * Implements the playlist video DAO on Room. Single reads and counts run as blocking
 * RoomSQLiteQuery cursors, and list observers use CoroutinesRoom.createFlow. Suspending reads and
 * writes go through callables that receive this DAO, while blocking writes go through adapters
 * built once in the database constructor. The private helpers statement, observe, read and write
 * hold the shared binding, flow, suspend-read and transaction steps, so most overrides are a
 * single call. The companion inflate builds the other kind of instance, which holds one playlist
 * row's views.
 */
package playlist

import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.viewbinding.ViewBindings
import app.download.InsertAdapter
import app.download.PlayListVideoDeleteRunnable
import app.download.StatementAdapter
import app.download.UpdateAdapter
import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase
import com.galrito.mediaplayer.data.roomdb.dao.PlayListVideoDao
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import kotlinx.coroutines.flow.Flow

/**
 * Playlist video DAO of the app database (playlist_video_tbl), and the binding of a playlist row.
 * The four slots are untyped and their meaning depends on the constructor used. Each method casts
 * them to what its own constructor stored, so calling it on an instance built another way throws
 * ClassCastException.
 */
class PlaylistDao : PlayListVideoDao {

    /**
     * For the database instance this holds the AppRoomDatabase that every query and write casts to
     * RoomDatabase. For the view instance it holds the root ConstraintLayout.
     */
    val database: Any?
    val secondary: Any?
    var tertiary: Any?
    val owner: Any?
    var updateAdapter: Any? = null

    constructor(root: ConstraintLayout, playlistIv: ImageView, playlistNameTv: TextView, playlistVideosTv: TextView) {
        database = root
        secondary = playlistIv
        tertiary = playlistNameTv
        owner = playlistVideosTv
    }

    /**
     * Builds the insert, update and statement adapters once per DAO, each bound to this same
     * database, so repeated writes reuse them.
     */
    constructor(database: AppRoomDatabase) {
        this.database = database
        secondary = InsertAdapter(database, 9)
        tertiary = UpdateAdapter(database, 1)
        updateAdapter = UpdateAdapter(database, 2)
        owner = StatementAdapter(database, 14)
    }

    // Returns the first video stored for the given playlist, or null when there is none.
    override fun getFirstVideoByPlaylistId(playlistId: Int): PlayListVideoModel? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM playlist_video_tbl WHERE playlistId = ?", 1)
        query.bindLong(1, playlistId.toLong())
        val database = database as RoomDatabase
        // Room rejects this blocking read while a suspending transaction is open, so callers must
        // not run it from one.
        database.assertNotSuspendingTransaction()
        var model: PlayListVideoModel? = null
        val cursor: Cursor = query(database, query, false, null)
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter. A
            // missing column throws before any row is read.
            val playlistIdIndex = getColumnIndexOrThrow(cursor, "playlistId")
            val videoNameIndex = getColumnIndexOrThrow(cursor, "videoName")
            val videoPathIndex = getColumnIndexOrThrow(cursor, "videoPath")
            val videoDurationIndex = getColumnIndexOrThrow(cursor, "videoDuration")
            val videoSizeIndex = getColumnIndexOrThrow(cursor, "videoSize")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            // Only the first row is read, even when the playlist holds several videos. With no
            // ORDER BY, which row comes first is not fixed, and with no rows the method returns
            // null.
            if (cursor.moveToFirst()) {
                val storedPlaylistId = cursor.getInt(playlistIdIndex)
                // The name and path columns are NOT NULL, like duration and size.
                val videoName = cursor.getString(videoNameIndex)
                val videoPath = cursor.getString(videoPathIndex)
                val videoDuration = cursor.getLong(videoDurationIndex)
                val videoSize = cursor.getLong(videoSizeIndex)
                val found = PlayListVideoModel(storedPlaylistId, videoName, videoPath, videoDuration, videoSize)
                // The id is set after construction because the constructor used takes only the
                // five column values.
                found.id = cursor.getInt(idIndex)
                model = found
            }
        } finally {
            // Doing this in finally closes the cursor and returns the pooled statement even when
            // reading a column throws.
            cursor.close()
            query.release()
        }
        return model
    }

    /**
     * Binds args to 1-based placeholders in order: null as SQL NULL, Int as an integer, anything
     * else as its toString text. For example, statement(sql, "a.mp4", 3) binds 'a.mp4' to 1 and 3
     * to 2, and a Long would be bound as text.
     */
    private fun statement(sql: String, vararg args: Any?): RoomSQLiteQuery {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, arg ->
            when (arg) {
                null -> query.bindNull(i + 1)
                is Int -> query.bindLong(i + 1, arg.toLong())
                else -> query.bindString(i + 1, arg.toString())
            }
        }
        return query
    }

    /**
     * Room re-runs the query whenever playlist_video_tbl changes. The callable gets kind 2, and
     * its result is cast without a check.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observe(sql: String, vararg args: Any?): Flow<List<PlayListVideoModel>> =
        CoroutinesRoom.createFlow(database as RoomDatabase, false, arrayOf("playlist_video_tbl"),
            PlayListVideoQueryCallable(this, statement(sql, *args), 2)) as Flow<List<PlayListVideoModel>>

    /**
     * Suspends until the callable finishes. T is unchecked, so the caller's type must match what
     * PlayListVideoQueryCallable returns for that kind, or a ClassCastException surfaces at the
     * call site.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> read(kind: Int, sql: String, vararg args: Any?): T =
        CoroutinesRoom.execute(database as RoomDatabase, false, createCancellationSignal(),
            PlayListVideoQueryCallable(this, statement(sql, *args), kind)) as T

    // Runs one blocking write through an adapter inside a transaction.
    private fun write(block: () -> Unit) {
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        // setTransactionSuccessful runs only after block returns, so if an adapter throws,
        // endTransaction rolls the write back.
        db.beginTransaction()
        try {
            block()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun getAll(): Flow<List<PlayListVideoModel>> = observe("SELECT * FROM playlist_video_tbl")

    /**
     * Runs inside a Room transaction (the true argument). The callable receives this DAO, the item
     * and kind 0.
     */
    override suspend fun addItem(item: PlayListVideoModel) {
        CoroutinesRoom.execute(database as RoomDatabase, true, PlayListVideoDeleteCallable(this, item, 0))
    }

    /**
     * Blocking, unlike the suspending addItem and deleteItem. It updates one row through
     * updateAdapter inside write.
     */
    override fun updateItem(item: PlayListVideoModel) = write { (updateAdapter as UpdateAdapter).handle(item) }

    override suspend fun deleteItem(item: PlayListVideoModel) {
        CoroutinesRoom.execute(database as RoomDatabase, true, PlayListVideoDeleteCallable(this, item, 1))
    }

    /**
     * Filters by playlistId, not by the row id, so it yields the same flow as
     * getVideosOfPlaylistById.
     */
    override fun getById(id: Int): Flow<List<PlayListVideoModel>> =
        observe("SELECT * FROM playlist_video_tbl WHERE playlistId = ?", id)

    override suspend fun getByPath(path: String): List<PlayListVideoModel> =
        read(0, "SELECT * FROM playlist_video_tbl WHERE videoPath = ?", path)

    /**
     * Same path as getByPath but with kind 1, and the result is cast to a nullable model. path is
     * bound as text and playlistId as an integer.
     */
    override suspend fun getByPathWithPlaylist(path: String, playlistId: Int): PlayListVideoModel? =
        read(1, "SELECT * FROM playlist_video_tbl WHERE videoPath = ? AND playlistId = ?", path, playlistId)

    override fun getVideosOfPlaylistById(playlistId: Int): Flow<List<PlayListVideoModel>> =
        observe("SELECT * FROM playlist_video_tbl WHERE playlistId = ?", playlistId)

    override fun getRowCount(id: Int): Int {
        val query = statement("SELECT COUNT(*) FROM playlist_video_tbl WHERE playlistId = ?", id)
        val db = database as RoomDatabase
        db.assertNotSuspendingTransaction()
        val cursor = query(db, query, false, null)
        try {
            // COUNT(*) always yields one row, so the 0 fallback is reached only on an empty
            // cursor. The count is read from column 0 because it has no alias.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    override suspend fun deleteAllVideosByPath(itemPath: String) {
        // Passes this DAO, the path and kind 2 to PlayListVideoDeleteRunnable, again inside a
        // transaction.
        CoroutinesRoom.execute(database as RoomDatabase, true, PlayListVideoDeleteRunnable(this, itemPath, 2))
    }

    override fun clearPlaylistVideosByList(playlistVideos: List<PlayListVideoModel>) =
        write { (tertiary as UpdateAdapter).handleMultiple(playlistVideos) }

    /**
     * Reads every row with kind 0, the same kind getByPath uses for its list result.
     */
    override suspend fun getAllData(): List<PlayListVideoModel> = read(0, "SELECT * FROM playlist_video_tbl")

    companion object {

        // Inflates layout 2131558733 and binds its required child views.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): PlaylistDao {
            val root = inflater.inflate(2131558733, parent, false)
            // missingId always holds the id being checked, so when a lookup returns null the
            // exception names that view. The first two views are only checked for presence, while
            // the row is built from root and the last three.
            var missingId = 2131362073
            if (ViewBindings.findChildViewById<View>(root, 2131362073) as ConstraintLayout? != null) {
                missingId = 2131362316
                if (ViewBindings.findChildViewById<View>(root, 2131362316) as ImageView? != null) {
                    missingId = 2131362378
                    val playlistIv = ViewBindings.findChildViewById<View>(root, 2131362378) as ImageView?
                    if (playlistIv != null) {
                        missingId = 2131363241
                        val playlistNameTv = ViewBindings.findChildViewById<View>(root, 2131363241) as TextView?
                        if (playlistNameTv != null) {
                            missingId = 2131363242
                            val playlistVideosTv = ViewBindings.findChildViewById<View>(root, 2131363242) as TextView?
                            if (playlistVideosTv != null) {
                                // root is cast to ConstraintLayout, so the layout's root must be
                                // one.
                                return PlaylistDao(
                                    root as ConstraintLayout,
                                    playlistIv,
                                    playlistNameTv,
                                    playlistVideosTv
                                )
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its name, so the message reports which
            // required view the layout lacks.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
