/*
 * Connects the Room database to its SQLite file and DAOs. createOpenHelper builds the open helper
 * from the supplied configuration. createInvalidationTracker registers download_url and
 * download_track as the tables whose changes notify observers. clearAllTables empties both tables
 * in one transaction and then compacts the file. Each DAO getter returns one lazily created
 * instance, and the migration and converter methods declare no auto-migrations or converters.
 */
package com.galrito.mediaplayer.ui.mndownloader.roomdb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.download.DownloadUrlDao
import dao.OpenCallback
import app.download.QueueHolder

class StringUrlDatabase_Impl : StringUrlDatabase() {
  /**
   * Built on first use and reused afterwards, so every stringUrlDao() call returns the same
   * object.
   */
  private val _queueHolder: QueueHolder by lazy {
    QueueHolder(this)
  }

  private val _downloadUrlDao: DownloadUrlDao by lazy {
    DownloadUrlDao(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, OpenCallback(this),
        "6299af4aaeb20c57d5f5c776b25870f1", "358fb16e60e49be25384f91568e56f19")
    val _helperConfig1 = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_helperConfig1)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    // No shadow tables or views exist, so both maps stay empty.
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_url","download_track")
  }

  override fun clearAllTables() {
    // Deleting every row and running VACUUM can block, so this throws if called on the main
    // thread.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `download_url`")
      _db.execSQL("DELETE FROM `download_track`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint runs after the transaction ends, so committed deletions move from the WAL
      // into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM fails inside a transaction, so compaction is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(DownloadUrlDao::class.java, emptyList())
    _typeConvertersMap.put(QueueHolder::class.java, emptyList())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = ArrayList<Migration>()
    return _autoMigrations
  }

  override fun stringUrlDao(): QueueHolder = _queueHolder

  override fun downloadUrlDao(): DownloadUrlDao = _downloadUrlDao
}
