/*
 * Defines the SQLite schema for six tables, checks an existing database file against that schema,
 * and gives out one lazily built DAO per accessor. createOpenHelper wraps a RoomOpenHelper
 * delegate that does the work: it creates or drops the tables, turns foreign keys on at every
 * open, and compares each table with the structure read from disk. The delegate's schema version 2
 * and the two hash strings let Room choose between creating, migrating or rejecting a file.
 * createInvalidationTracker names the same six tables so that change notifications cover all of
 * them. clearAllTables empties every table in one transaction, then checkpoints and vacuums the
 * file.
 */
package com.galrito.mediaplayer.data.roomdb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import playlist.PlaylistAudioDao
import playlist.PlaylistDao
import app.playlists.dao.AudioPlaylistDao
import app.playlists.dao.PlaylistDaoImpl
import recent.dao.OblaLiaDaoImpl
import recent.dao.ConfirmBinding

class AppRoomDatabase_Impl : AppRoomDatabase() {
  /**
   * Each DAO is built on first use and is given this database. Kotlin's default lazy mode is
   * synchronized, so threads that race on the first call still share one instance.
   */
  private val _playlistDao: Lazy<PlaylistDaoImpl> = lazy {
    PlaylistDaoImpl(this)
  }

  private val _playlistVideoDao: Lazy<PlaylistDao> = lazy {
    PlaylistDao(this)
  }

  private val _recentVideoDao: Lazy<ConfirmBinding> = lazy {
    ConfirmBinding(this)
  }

  private val _audioPlaylistDao: Lazy<AudioPlaylistDao> = lazy {
    AudioPlaylistDao(this)
  }

  private val _playlistAudioItemDao: Lazy<PlaylistAudioDao> = lazy {
    PlaylistAudioDao(this)
  }

  private val _oblaLiaDao: Lazy<OblaLiaDaoImpl> = lazy {
    OblaLiaDaoImpl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(2) is the schema version. Room compares it, and the identity hash written to
    // room_master_table, with the stored file to decide whether to create, migrate or validate.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. For example, after ids
        // 1 to 3 are inserted and 3 is deleted, the next insert gets 4, not 3.
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_tbl` (`playlistName` TEXT NOT NULL, `videoCounter` INTEGER NOT NULL, `playlist_thumb` TEXT NOT NULL, `playlistId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_video_tbl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` INTEGER NOT NULL, `videoName` TEXT NOT NULL, `videoPath` TEXT NOT NULL, `videoDuration` INTEGER NOT NULL, `videoSize` INTEGER NOT NULL, FOREIGN KEY(`playlistId`) REFERENCES `playlist_tbl`(`playlistId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_video_tbl` (`videoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoName` TEXT NOT NULL, `videoPath` TEXT NOT NULL, `videoLength` INTEGER NOT NULL, `videoSize` INTEGER NOT NULL, `videoModifiedTime` INTEGER NOT NULL, `lastTimePlayed` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `audio_playlist_tbl` (`playlistName` TEXT NOT NULL, `audiosCounter` INTEGER NOT NULL, `playlistThumb` TEXT NOT NULL, `playlistId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_audio_item_tbl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` INTEGER NOT NULL, `audioName` TEXT NOT NULL, `audioPath` TEXT NOT NULL, `audioDuration` INTEGER NOT NULL, `audioSize` INTEGER NOT NULL, `isCurrentPlaying` INTEGER NOT NULL, `isPlayingNow` INTEGER NOT NULL, FOREIGN KEY(`playlistId`) REFERENCES `audio_playlist_tbl`(`playlistId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_audio_tbl` (`audioId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audioName` TEXT NOT NULL, `audioPath` TEXT NOT NULL, `audioLength` INTEGER NOT NULL, `audioSize` INTEGER NOT NULL, `audioModifiedTime` INTEGER NOT NULL, `lastTimePlayed` INTEGER NOT NULL)")
        // room_master_table is not part of the six app tables. It is never dropped, cleared or
        // tracked by the code below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id keeps exactly one hash row, even if createAllTables
        // runs more than once.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41e2603209273e8abc5d43acad4bc862')")
      }

      // Drops the six app tables but leaves room_master_table in place. It then tells every
      // registered callback that a destructive migration happened.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `playlist_tbl`")
        db.execSQL("DROP TABLE IF EXISTS `playlist_video_tbl`")
        db.execSQL("DROP TABLE IF EXISTS `recent_video_tbl`")
        db.execSQL("DROP TABLE IF EXISTS `audio_playlist_tbl`")
        db.execSQL("DROP TABLE IF EXISTS `playlist_audio_item_tbl`")
        db.execSQL("DROP TABLE IF EXISTS `recent_audio_tbl`")
        // mCallbacks is null when no callbacks were registered, so the loop is skipped in that
        // case. Otherwise callbacks run in list order.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database reference is stored before the tracker is set up and before callbacks run,
        // so both see an opened database on this object.
        mDatabase = db
        // Needed so that the ON DELETE CASCADE constraints take effect
        db.execSQL("PRAGMA foreign_keys = ON")
        // Prepares the invalidation tracker on this connection, so later writes to the tracked
        // tables can notify observers.
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      // Removes Room's full-text-search sync triggers before any migration step runs.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Nothing needs to happen after a migration for this schema.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks the tables in a fixed order and returns at the first mismatch, so a failure message
      // names only the first differing table. Only structure is compared, so an empty table with
      // the right shape passes.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsPlaylistTbl: HashMap<String, TableInfo.Column> = HashMap(4)
        // The Column arguments are name, declared type, not-null flag, primary key position,
        // default value and origin. Position 1 marks the single key column, and 0 means the column
        // is not part of the key.
        _columnsPlaylistTbl.put("playlistId", TableInfo.Column("playlistId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistTbl.put("playlistName", TableInfo.Column("playlistName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistTbl.put("videoCounter", TableInfo.Column("videoCounter", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistTbl.put("playlist_thumb", TableInfo.Column("playlist_thumb", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean the table on disk must also have no foreign keys and no indices. An
        // extra index added to the file makes validation fail.
        val _foreignKeysPlaylistTbl: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesPlaylistTbl: HashSet<TableInfo.Index> = HashSet(0)
        val _infoPlaylistTbl: TableInfo = TableInfo("playlist_tbl", _columnsPlaylistTbl,
            _foreignKeysPlaylistTbl, _indicesPlaylistTbl)
        // Reads the live structure of playlist_tbl from db, so the comparison uses what is on disk
        // rather than what the entity declares.
        val _existingPlaylistTbl: TableInfo = read(db, "playlist_tbl")
        // TableInfo equality compares the table name, columns, foreign keys and indices. The order
        // of entries in the maps and sets does not matter.
        if (!_infoPlaylistTbl.equals(_existingPlaylistTbl)) {
          // The failure message shows the expected structure and then the found one. trimMargin
          // strips the leading "|" margins from each literal.
          return RoomOpenHelper.ValidationResult(false, """
              |playlist_tbl(com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel).
              | Expected:
              |""".trimMargin() + _infoPlaylistTbl + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylistTbl)
        }
        // Six columns: the entity's five constructor fields plus the id declared in the class
        // body.
        val _columnsPlaylistVideoTbl: HashMap<String, TableInfo.Column> = HashMap(6)
        _columnsPlaylistVideoTbl.put("id", TableInfo.Column("id", "INTEGER",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistVideoTbl.put("playlistId", TableInfo.Column("playlistId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistVideoTbl.put("videoName", TableInfo.Column("videoName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistVideoTbl.put("videoPath", TableInfo.Column("videoPath", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistVideoTbl.put("videoDuration", TableInfo.Column("videoDuration", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistVideoTbl.put("videoSize", TableInfo.Column("videoSize", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylistVideoTbl: HashSet<TableInfo.ForeignKey> = HashSet(1)
        // The ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. They must match the FOREIGN KEY
        // clause in createAllTables exactly, or every open fails validation.
        _foreignKeysPlaylistVideoTbl.add(TableInfo.ForeignKey("playlist_tbl", "CASCADE", "NO ACTION",
            listOf("playlistId"), listOf("playlistId")))
        val _indicesPlaylistVideoTbl: HashSet<TableInfo.Index> = HashSet(0)
        val _infoPlaylistVideoTbl: TableInfo = TableInfo("playlist_video_tbl",
            _columnsPlaylistVideoTbl, _foreignKeysPlaylistVideoTbl, _indicesPlaylistVideoTbl)
        val _existingPlaylistVideoTbl: TableInfo = read(db, "playlist_video_tbl")
        if (!_infoPlaylistVideoTbl.equals(_existingPlaylistVideoTbl)) {
          return RoomOpenHelper.ValidationResult(false, """
              |playlist_video_tbl(com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel).
              | Expected:
              |""".trimMargin() + _infoPlaylistVideoTbl + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylistVideoTbl)
        }
        // Seven columns. This table has no foreign key, so its rows are independent of any
        // playlist.
        val _columnsRecentVideoTbl: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsRecentVideoTbl.put("videoId", TableInfo.Column("videoId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentVideoTbl.put("videoName", TableInfo.Column("videoName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentVideoTbl.put("videoPath", TableInfo.Column("videoPath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentVideoTbl.put("videoLength", TableInfo.Column("videoLength", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentVideoTbl.put("videoSize", TableInfo.Column("videoSize", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentVideoTbl.put("videoModifiedTime", TableInfo.Column("videoModifiedTime",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentVideoTbl.put("lastTimePlayed", TableInfo.Column("lastTimePlayed", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentVideoTbl: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesRecentVideoTbl: HashSet<TableInfo.Index> = HashSet(0)
        val _infoRecentVideoTbl: TableInfo = TableInfo("recent_video_tbl", _columnsRecentVideoTbl,
            _foreignKeysRecentVideoTbl, _indicesRecentVideoTbl)
        val _existingRecentVideoTbl: TableInfo = read(db, "recent_video_tbl")
        if (!_infoRecentVideoTbl.equals(_existingRecentVideoTbl)) {
          return RoomOpenHelper.ValidationResult(false, """
              |recent_video_tbl(com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel).
              | Expected:
              |""".trimMargin() + _infoRecentVideoTbl + """
              |
              | Found:
              |""".trimMargin() + _existingRecentVideoTbl)
        }
        // This table is parallel to playlist_tbl but uses audiosCounter and playlistThumb. The
        // names must match exactly, because a renamed column counts as a mismatch.
        val _columnsAudioPlaylistTbl: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsAudioPlaylistTbl.put("playlistId", TableInfo.Column("playlistId", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAudioPlaylistTbl.put("playlistName", TableInfo.Column("playlistName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAudioPlaylistTbl.put("audiosCounter", TableInfo.Column("audiosCounter", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAudioPlaylistTbl.put("playlistThumb", TableInfo.Column("playlistThumb", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAudioPlaylistTbl: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesAudioPlaylistTbl: HashSet<TableInfo.Index> = HashSet(0)
        val _infoAudioPlaylistTbl: TableInfo = TableInfo("audio_playlist_tbl",
            _columnsAudioPlaylistTbl, _foreignKeysAudioPlaylistTbl, _indicesAudioPlaylistTbl)
        val _existingAudioPlaylistTbl: TableInfo = read(db, "audio_playlist_tbl")
        if (!_infoAudioPlaylistTbl.equals(_existingAudioPlaylistTbl)) {
          return RoomOpenHelper.ValidationResult(false, """
              |audio_playlist_tbl(com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel).
              | Expected:
              |""".trimMargin() + _infoAudioPlaylistTbl + """
              |
              | Found:
              |""".trimMargin() + _existingAudioPlaylistTbl)
        }
        // Eight columns: the item's six fields plus the id and playlistId, with the two flags stored
        // as INTEGER.
        val _columnsPlaylistAudioItemTbl: HashMap<String, TableInfo.Column> = HashMap(8)
        _columnsPlaylistAudioItemTbl.put("id", TableInfo.Column("id",
            "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistAudioItemTbl.put("playlistId", TableInfo.Column("playlistId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistAudioItemTbl.put("audioName", TableInfo.Column("audioName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistAudioItemTbl.put("audioPath", TableInfo.Column("audioPath", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistAudioItemTbl.put("audioDuration", TableInfo.Column("audioDuration",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistAudioItemTbl.put("audioSize", TableInfo.Column("audioSize", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistAudioItemTbl.put("isCurrentPlaying", TableInfo.Column("isCurrentPlaying",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistAudioItemTbl.put("isPlayingNow", TableInfo.Column("isPlayingNow", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // This foreign key points at audio_playlist_tbl, not playlist_tbl, so audio items cascade
        // only from audio playlists.
        val _foreignKeysPlaylistAudioItemTbl: HashSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysPlaylistAudioItemTbl.add(TableInfo.ForeignKey("audio_playlist_tbl", "CASCADE",
            "NO ACTION", listOf("playlistId"), listOf("playlistId")))
        val _indicesPlaylistAudioItemTbl: HashSet<TableInfo.Index> = HashSet(0)
        val _infoPlaylistAudioItemTbl: TableInfo = TableInfo("playlist_audio_item_tbl",
            _columnsPlaylistAudioItemTbl, _foreignKeysPlaylistAudioItemTbl,
            _indicesPlaylistAudioItemTbl)
        val _existingPlaylistAudioItemTbl: TableInfo = read(db, "playlist_audio_item_tbl")
        if (!_infoPlaylistAudioItemTbl.equals(_existingPlaylistAudioItemTbl)) {
          return RoomOpenHelper.ValidationResult(false, """
              |playlist_audio_item_tbl(com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel).
              | Expected:
              |""".trimMargin() + _infoPlaylistAudioItemTbl + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylistAudioItemTbl)
        }
        // The local variables carry the OblaLia name, but the table passed to TableInfo and to
        // read is recent_audio_tbl. Only that string affects the check.
        val _columnsOblaLiaTbl: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsOblaLiaTbl.put("audioId", TableInfo.Column("audioId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOblaLiaTbl.put("audioName", TableInfo.Column("audioName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOblaLiaTbl.put("audioPath", TableInfo.Column("audioPath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOblaLiaTbl.put("audioLength", TableInfo.Column("audioLength", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOblaLiaTbl.put("audioSize", TableInfo.Column("audioSize", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOblaLiaTbl.put("audioModifiedTime", TableInfo.Column("audioModifiedTime",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOblaLiaTbl.put("lastTimePlayed", TableInfo.Column("lastTimePlayed", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOblaLiaTbl: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesOblaLiaTbl: HashSet<TableInfo.Index> = HashSet(0)
        val _infoOblaLiaTbl: TableInfo = TableInfo("recent_audio_tbl", _columnsOblaLiaTbl,
            _foreignKeysOblaLiaTbl, _indicesOblaLiaTbl)
        val _existingOblaLiaTbl: TableInfo = read(db, "recent_audio_tbl")
        if (!_infoOblaLiaTbl.equals(_existingOblaLiaTbl)) {
          return RoomOpenHelper.ValidationResult(false, """
              |recent_audio_tbl(com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel).
              | Expected:
              |""".trimMargin() + _infoOblaLiaTbl + """
              |
              | Found:
              |""".trimMargin() + _existingOblaLiaTbl)
        }
        // Reached only when all six tables matched. The null message means there is no error to
        // report.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "41e2603209273e8abc5d43acad4bc862", "a19a825ebc5c6dd01ccb3a40f4e56b23")
    // The last argument is the no-backup-directory flag, set to false. A null config.name produces
    // an in-memory database instead of a file.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
    // The factory supplied in config builds the concrete helper. The callback above runs when a
    // database is first opened through it.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * Both maps are empty because there are no full-text-search shadow tables or views. The six
   * names must match the created tables, since writes to an unlisted table notify no observers.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "playlist_tbl",
        "playlist_video_tbl", "recent_video_tbl", "audio_playlist_tbl", "playlist_audio_item_tbl",
        "recent_audio_tbl")
  }

  /**
   * Throws when called on the main thread, unless the configuration allows main-thread queries.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Defers foreign key checks until commit, so deleting playlist_tbl before its child tables
      // cannot fail partway through. The cascade also removes child rows as each parent row goes.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `playlist_tbl`")
      _db.execSQL("DELETE FROM `playlist_video_tbl`")
      _db.execSQL("DELETE FROM `recent_video_tbl`")
      _db.execSQL("DELETE FROM `audio_playlist_tbl`")
      _db.execSQL("DELETE FROM `playlist_audio_item_tbl`")
      _db.execSQL("DELETE FROM `recent_audio_tbl`")
      // Without this call, endTransaction rolls back every DELETE above.
      super.setTransactionSuccessful()
    } finally {
      // Runs even when a DELETE throws, so the transaction is always closed. In that case the rows
      // are restored by rollback.
      super.endTransaction()
      // A full WAL checkpoint writes the cleared pages back into the main file before VACUUM
      // shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. If the caller holds an outer transaction, the
      // space is left unreclaimed instead of raising an error.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Every DAO is listed with an empty list, so none of them requires a type converter to be
   * supplied.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(PlaylistDaoImpl::class.java, emptyList())
    _typeConvertersMap.put(PlaylistDao::class.java, emptyList())
    _typeConvertersMap.put(ConfirmBinding::class.java, emptyList())
    _typeConvertersMap.put(AudioPlaylistDao::class.java, emptyList())
    _typeConvertersMap.put(PlaylistAudioDao::class.java, emptyList())
    _typeConvertersMap.put(OblaLiaDaoImpl::class.java,
        emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because this database declares no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * Returns no automatic migrations, so upgrades rely only on migrations configured outside
       * this class.
       */
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Each getter returns the lazy value, building the DAO on the first call and returning that same
   * instance afterward.
   */
  public override fun playlistDao(): PlaylistDaoImpl = _playlistDao.value

  public override fun playlistVideoDao(): PlaylistDao = _playlistVideoDao.value

  public override fun recentVideoDao(): ConfirmBinding = _recentVideoDao.value

  public override fun audioPlaylistDao(): AudioPlaylistDao = _audioPlaylistDao.value

  public override fun playlistAudioDao(): PlaylistAudioDao = _playlistAudioItemDao.value

  public override fun oblaLiaDao(): OblaLiaDaoImpl = _oblaLiaDao.value
}
