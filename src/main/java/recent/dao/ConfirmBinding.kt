/*
 * Implements the recent-video DAO by hand on Room's runtime. It builds the SQL queries, passes
 * reads to Room's coroutine and flow helpers or runs them directly, and sends every write through
 * one transactional path. Each read gives RecentVideoQuery a kind number that chooses the shape of
 * its result.
 */
package recent.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.withTransaction
import app.download.InsertAdapter
import app.download.UpdateAdapter
import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase
import com.galrito.mediaplayer.data.roomdb.dao.RecentVideoDao
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import kotlinx.coroutines.flow.Flow

/**
 * Recent video DAO of the app database (recent_video_tbl). As in [OblaLiaDaoImpl],
 * [insertAdapter] deletes, [updateAdapter] updates and [upsertAdapter] inserts or updates; the
 * writes go through [RecentVideoInsert] and the reads through [RecentVideoQuery].
 */
class ConfirmBinding(database: AppRoomDatabase) : RecentVideoDao {
    /**
     * Public and typed Any?, so every use here casts it back to RoomDatabase.
     */
    @JvmField val database: Any? = database
    @JvmField val insertAdapter: Any? = UpdateAdapter(database, 12)
    @JvmField val updateAdapter: Any? = UpdateAdapter(database, 13)
    /**
     * The upsert adapter pairs an insert adapter with an update adapter, so Room updates the row
     * when the insert meets an existing key.
     */
    @JvmField val upsertAdapter: Any? =
        EntityUpsertionAdapter<Any>(InsertAdapter(database, 15), UpdateAdapter(database, 14))

    /**
     * Acquires a pooled query with one bind slot when arg is given and none when it is null; an
     * Int binds as a long and a String as text, so query(sql, 7) binds 7L at index 1.
     */
    private fun query(sql: String, arg: Any?): RoomSQLiteQuery {
        val query = RoomSQLiteQuery.acquire(sql, if (arg == null) 0 else 1)
        when (arg) {
            is Int -> query.bindLong(1, arg.toLong())
            is String -> query.bindString(1, arg)
        }
        return query
    }

    private suspend fun write(item: RecentVideoModel, mode: Int) {
        // The true flag runs each write in a transaction, so it commits or rolls back as one unit.
        CoroutinesRoom.execute(database as RoomDatabase, true, RecentVideoInsert(this, item, mode))
    }

    /**
     * The flow re-runs the same query whenever recent_video_tbl changes.
     */
    override fun getAll(): Flow<List<RecentVideoModel>> = CoroutinesRoom.createFlow(
        database as RoomDatabase, false, arrayOf("recent_video_tbl"),
        RecentVideoQuery(this, query("SELECT * FROM recent_video_tbl", null), 0),
    ) as Flow<List<RecentVideoModel>>

    /**
     * Runs once with a cancellation signal, so cancelling the coroutine can abort the query.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllData(): MutableList<RecentVideoModel> = CoroutinesRoom.execute(
        database as RoomDatabase, false, createCancellationSignal(),
        RecentVideoQuery(this, query("SELECT * FROM recent_video_tbl", null), 1),
    ) as MutableList<RecentVideoModel>

    /**
     * Runs synchronously on the calling thread, and assertNotSuspendingTransaction throws inside a
     * suspending transaction. A missing id throws at the non-null cast instead of returning null.
     */
    override fun getById(id: Int): RecentVideoModel {
        (database as RoomDatabase).assertNotSuspendingTransaction()
        return RecentVideoQuery(this, query("SELECT * FROM recent_video_tbl WHERE videoId = ?", id), 2)
            .call() as RecentVideoModel
    }

    /**
     * Unlike getById, this returns null when no row has the given path.
     */
    override suspend fun getByPath(path: String): RecentVideoModel? = CoroutinesRoom.execute(
        database as RoomDatabase, false, createCancellationSignal(),
        RecentVideoQuery(this, query("SELECT * FROM recent_video_tbl WHERE videoPath = ?", path), 2),
    ) as RecentVideoModel?

    override suspend fun addItem(item: RecentVideoModel) = write(item, 2)

    /**
     * The mode numbers 2, 1 and 0 from these three methods reach RecentVideoInsert, which picks
     * the adapter.
     */
    override suspend fun updateItem(item: RecentVideoModel) = write(item, 1)

    override suspend fun deleteItem(item: RecentVideoModel) = write(item, 0)

    /**
     * withTransaction wraps the interface's default updateOrInsert, so its steps commit or roll
     * back together.
     */
    override suspend fun updateOrInsert(recentVideoModel: RecentVideoModel) =
        (database as RoomDatabase).withTransaction { super.updateOrInsert(recentVideoModel) }
}
