package app.download

import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.galrito.mediaplayer.ui.mndownloader.roomdb.StringUrlDatabase

/**
 * What the five untyped slots hold depends on which constructor built the instance. Built on the
 * download history database it is the DAO of `download_url` (StringUrlEntry); the other roles of
 * this merged class wait in pending/app/download/QueueHolder.kt.
 */
class QueueHolder {
    val queue: Any?
    val preferences: Any?
    val queueKey: Any?
    val separator: Any?
    var executor: Any? = null

    constructor(database: StringUrlDatabase) {
        preferences = database
        queueKey = StringUrlInsertAdapter(database, 0)
        separator = StringUrlDeleteAdapter(database, 0)
        queue = StringUrlStatement(database, 0)
        executor = StringUrlStatement(database, 1)
    }

    fun insert(entry: StringUrlEntry) = (preferences as StringUrlDatabase).runInTransaction {
        (queueKey as StringUrlInsertAdapter).insert(entry)
    }

    fun delete(entry: StringUrlEntry) = (preferences as StringUrlDatabase).runInTransaction {
        (separator as StringUrlDeleteAdapter).handle(entry)
    }

    fun getAll(): LiveData<List<StringUrlEntry>> {
        val database = preferences as StringUrlDatabase
        return database.invalidationTracker.createLiveData(arrayOf("download_url"), false) {
            database.query(SimpleSQLiteQuery("SELECT `id`, `downloadId`, `url`, `path` FROM `download_url`")).use { cursor ->
                List(cursor.count) {
                    cursor.moveToNext()
                    StringUrlEntry(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3))
                }
            }
        }
    }
}

/** Insert adapter of `download_url`; a null id lets SQLite assign one. */
class StringUrlInsertAdapter(database: StringUrlDatabase, val kind: Int) : EntityInsertionAdapter<StringUrlEntry>(database) {
    override fun createQuery() = "INSERT OR REPLACE INTO `download_url` (`id`,`downloadId`,`url`,`path`) VALUES (?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: StringUrlEntry) {
        if (entity.id == null) statement.bindNull(1) else statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.downloadId)
        statement.bindString(3, entity.url)
        statement.bindString(4, entity.path)
    }
}

/** Delete adapter of `download_url`, rows matched by id. */
class StringUrlDeleteAdapter(database: StringUrlDatabase, val kind: Int) : EntityDeletionOrUpdateAdapter<StringUrlEntry>(database) {
    override fun createQuery() = "DELETE FROM `download_url` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: StringUrlEntry) {
        if (entity.id == null) statement.bindNull(1) else statement.bindLong(1, entity.id)
    }
}

/** Shared statements of `download_url`: kind 0 deletes one download's rows, kind 1 every row. */
class StringUrlStatement(database: StringUrlDatabase, val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery() =
        if (kind == 0) "DELETE FROM `download_url` WHERE `downloadId` = ?" else "DELETE FROM `download_url`"
}
