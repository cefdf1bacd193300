/*
 * Writes, deletes and observes download tracker rows through Room's low-level helpers. It uses an
 * insertion adapter for replacing writes, one delete statement reused across calls, and LiveData
 * built on the invalidation tracker. Every write runs in a transaction. Any write to
 * download_track makes the LiveData re-run its query and emit a fresh list.
 */
package app.download

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * DAO of `download_track`: one DownloadTracker row per running download, keyed by its
 * DownloadManager id; a row is replaced on each progress write.
 */
class DownloadUrlDao(private val database: RoomDatabase) {

    private val insertAdapter = object : EntityInsertionAdapter<DownloadTracker>(database) {
        // The column order here fixes the bind indexes below: 1 id, 2 status, 3 progress, 4
        // downloadable.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `download_track` (`id`,`status`,`progress`,`downloadable`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: DownloadTracker) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.status.toLong())
            statement.bindLong(3, entity.progress.toLong())
            statement.bindString(4, entity.downloadable)
        }
    }

    private val deleteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM `download_track` WHERE `id` = ?"
    }

    fun insert(tracker: DownloadTracker) = database.runInTransaction { insertAdapter.insert(tracker) }

    fun delete(id: Long) {
        // acquire hands out the one compiled statement. Releasing it in finally returns it even
        // when the delete throws, so the next call can reuse it.
        val statement = deleteStatement.acquire()
        statement.bindLong(1, id)
        try {
            database.runInTransaction { statement.executeUpdateDelete() }
        } finally {
            deleteStatement.release(statement)
        }
    }

    fun getAll(): LiveData<List<DownloadTracker>> =
        database.invalidationTracker.createLiveData(arrayOf("download_track"), false) {
            database.query(SimpleSQLiteQuery("SELECT `status`, `progress`, `id`, `downloadable` FROM `download_track`")).use { cursor ->
                List(cursor.count) {
                    cursor.moveToNext()
                    DownloadTracker(cursor.getInt(0), cursor.getInt(1), cursor.getLong(2), cursor.getString(3))
                }
            }
        }
}
