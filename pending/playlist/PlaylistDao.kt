package playlist

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.download.InsertAdapter
import app.download.OptionsProvider
import app.download.StatementAdapter
import app.download.UpdateAdapter
import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import app.datastore.internal.S_2
import app.datastore.internal.d_2
import app.datastore.internal.n_2
import androidx.viewbinding.ViewBindings

/**
 * The four slots are untyped and their meaning depends on the constructor used. Each method casts
 * them to what its own constructor stored, so calling it on an instance built another way throws
 * ClassCastException.
 */
class PlaylistDao : k5.a_2, f0.a_2 {

    val primary: Any?
    val secondary: Any?
    var tertiary: Any?
    val owner: Any?

    constructor(root: ConstraintLayout, playlistIv: ImageView, playlistNameTv: TextView, playlistVideosTv: TextView) {
        primary = root
        secondary = playlistIv
        tertiary = playlistNameTv
        owner = playlistVideosTv
    }

    constructor(contextProvider: J1.b_2, dependencyProvider: k5.a_2, optionsProvider: OptionsProvider) {
        val defaultProvider = Q1.a_2.b
        primary = contextProvider
        secondary = dependencyProvider
        tertiary = optionsProvider
        owner = defaultProvider
    }

    constructor(database: AppRoomDatabase) {
        primary = database
        secondary = InsertAdapter(database, 9)
        tertiary = UpdateAdapter(database, 1)
        UpdateAdapter(database, 2)
        owner = StatementAdapter(database, 14)
    }

    constructor(store: S_2, tasks: List<*>) {
        owner = store
        primary = Mutex()
        secondary = CompletableDeferred<Unit>()
        tertiary = m5.k_2.h0(tasks)
    }

    // Uses the pending tasks when there are any, otherwise reads directly, and hands the result to the store.
    suspend fun execute() {
        val tasks = tertiary as List<*>?
        val store = owner as S_2
        // Pending tasks go through the store. Otherwise the store is read with S_2.d and false.
        val data = if (tasks != null && !tasks.isEmpty()) {
            store.e().b(n_2(store, this, null))
        } else {
            S_2.d(store, false)
        }
        (owner as S_2).g.w(data as d_2)
    }

    // Runs execute() at most once; the mutex keeps concurrent callers waiting until the first run is done.
    suspend fun runOnce() {
        // Fast path that skips locking once a run has completed.
        if ((secondary as CompletableDeferred<Unit>).isCompleted) {
            return
        }
        val mutex = primary as Mutex
        mutex.lock(null)
        try {
            // Re-check under the lock, because a caller that waited may find the work already
            // done.
            if ((secondary as CompletableDeferred<Unit>).isCompleted) {
                return
            }
            // If execute throws, the deferred stays incomplete, so a later call retries. The mutex
            // is still released in finally.
            execute()
            (secondary as CompletableDeferred<Unit>).complete(Unit)
        } finally {
            mutex.unlock(null)
        }
    }

    // Returns the first video stored for the given playlist, or null when there is none.
    fun getVideoByPlaylistId(playlistId: Int): PlayListVideoModel? {
        // There is no LIMIT, and only the first matching row is read.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM playlist_video_tbl WHERE playlistId = ?", 1)
        query.bindLong(1, playlistId.toLong())
        val database = primary as RoomDatabase
        database.assertNotSuspendingTransaction()
        var model: PlayListVideoModel? = null
        val cursor: Cursor = DBUtil.query(database, query, false, null)
        try {
            // Each lookup throws IllegalArgumentException when the column is absent from the
            // result.
            val playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId")
            val videoNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoName")
            val videoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoPath")
            val videoDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoDuration")
            val videoSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoSize")
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            if (cursor.moveToFirst()) {
                val storedPlaylistId = cursor.getInt(playlistIdIndex)
                // The name and path columns may be null. Duration and size are read without a null
                // check.
                val videoName = if (cursor.isNull(videoNameIndex)) null else cursor.getString(videoNameIndex)
                val videoPath = if (cursor.isNull(videoPathIndex)) null else cursor.getString(videoPathIndex)
                val videoDuration = cursor.getLong(videoDurationIndex)
                val videoSize = cursor.getLong(videoSizeIndex)
                val found = PlayListVideoModel(storedPlaylistId, videoName, videoPath, videoDuration, videoSize)
                // id is not a constructor argument, so it is set afterwards.
                found.id = cursor.getInt(idIndex)
                model = found
            }
        } finally {
            // The cursor is closed and the pooled query released even when reading throws.
            cursor.close()
            query.release()
        }
        return model
    }

    override fun get(): Any {
        val context = (primary as k5.a_2).get() as Context
        val dependency = (secondary as k5.a_2).get() as O1.d_2
        val options = (tertiary as k5.a_2).get() as N1.b_2
        (owner as k5.a_2).get()
        return N1.d_2(context, dependency, options)
    }

    companion object {

        // Inflates layout 2131558733 and binds its required child views.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): PlaylistDao {
            val root = inflater.inflate(2131558733, parent, false)
            // missingId tracks the child being checked, so a failure reports the first view not
            // found.
            var missingId = 2131362073
            // The first two children are only checked for presence and are not stored.
            if (ViewBindings.findChildViewById(root, 2131362073) as ConstraintLayout? != null) {
                missingId = 2131362316
                if (ViewBindings.findChildViewById(root, 2131362316) as ImageView? != null) {
                    missingId = 2131362378
                    val playlistIv = ViewBindings.findChildViewById(root, 2131362378) as ImageView?
                    if (playlistIv != null) {
                        missingId = 2131363241
                        val playlistNameTv = ViewBindings.findChildViewById(root, 2131363241) as TextView?
                        if (playlistNameTv != null) {
                            missingId = 2131363242
                            val playlistVideosTv = ViewBindings.findChildViewById(root, 2131363242) as TextView?
                            if (playlistVideosTv != null) {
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
            // The exception names the first missing view's resource.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
