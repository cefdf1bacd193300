/*
 * Room open-helper delegate for StringUrlDatabase at schema version 6. It creates or drops the two
 * tables and writes Room's identity hash into room_master_table. It passes the open event to the
 * database. On validation it checks only that both tables exist.
 */
package dao

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.galrito.mediaplayer.ui.mndownloader.roomdb.StringUrlDatabase

/**
 * Schema of the download history database (version 6): `download_url` for StringUrlEntry and
 * `download_track` for DownloadTracker.
 */
class OpenCallback(private val database: StringUrlDatabase) : RoomOpenHelper.Delegate(6) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // Both creates use IF NOT EXISTS, so running them on a database that already has the
        // tables keeps their rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_url` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `downloadId` INTEGER NOT NULL, `url` TEXT NOT NULL, `path` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `downloadable` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row with id 42, overwriting any hash stored before.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6299af4aaeb20c57d5f5c776b25870f1')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `download_url`")
        // Only the two data tables are dropped; room_master_table stays until the next
        // createAllTables rewrites its row.
        db.execSQL("DROP TABLE IF EXISTS `download_track`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) = database.opened(db)

    override fun onPreMigrate(db: SupportSQLiteDatabase) {}

    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for (table in listOf("download_url", "download_track")) {
            // For an absent table, TableInfo.read finds no columns, so this catches a missing
            // table but not wrong columns or types.
            if (TableInfo.read(db, table).columns.isEmpty()) {
                return RoomOpenHelper.ValidationResult(false, "$table is missing")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
