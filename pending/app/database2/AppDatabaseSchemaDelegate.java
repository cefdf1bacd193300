/*
 * Describes the six-table playlist and recent-item schema to Room's open helper and reacts to its
 * lifecycle events. createAllTables builds the tables, dropAllTables removes them, and
 * onValidateSchema checks an existing file against the same layout. onCreate, onOpen and
 * dropAllTables also forward each event to the callback lists held by the database object. onOpen
 * first attaches the raw connection to that object, then turns on foreign keys and sets up
 * invalidation tracking, and only then runs the open callbacks.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The Database Schema Delegate.
 */
public final class AppDatabaseSchemaDelegate extends RoomOpenHelper.Delegate {
  /**
   * Database object whose callback lists and invalidation tracker the lifecycle methods read and
   * set up; every method except the migration hooks and onValidateSchema goes through it.
   */
  public final AppRoomDatabase_Impl database;

  public AppDatabaseSchemaDelegate(AppRoomDatabase_Impl database) {
    // Passes schema version 2 to the base delegate; the DDL below and the expected layouts in
    // onValidateSchema must describe the schema of that version.
    super(2);
    this.database = database;
  }

  /**
   * Creates every table with IF NOT EXISTS, so running it on a file that already holds some of the
   * tables leaves those tables and their rows as they are.
   */
  @Override
  public void createAllTables(SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_tbl` (`playlistName` TEXT NOT NULL, `videoCounter` INTEGER NOT NULL, `playlist_thumb` TEXT NOT NULL, `playlistId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Deleting a row in playlist_tbl also deletes its video rows through ON DELETE CASCADE, but
    // only on connections where onOpen has turned foreign keys on.
    db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_video_tbl` (`playlistId` INTEGER NOT NULL, `videoName` TEXT NOT NULL, `videoPath` TEXT NOT NULL, `videoDuration` INTEGER NOT NULL, `videoSize` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`playlistId`) REFERENCES `playlist_tbl`(`playlistId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE TABLE IF NOT EXISTS `recent_video_tbl` (`videoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoName` TEXT NOT NULL, `videoPath` TEXT NOT NULL, `videoLength` INTEGER NOT NULL, `videoSize` INTEGER NOT NULL, `videoModifiedTime` INTEGER NOT NULL, `lastTimePlayed` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `audio_playlist_tbl` (`playlistName` TEXT NOT NULL, `audiosCounter` INTEGER NOT NULL, `playlistThumb` TEXT NOT NULL, `playlistId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Links audio items to audio_playlist_tbl with the same cascade-on-delete rule that the video
    // items use.
    db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_audio_item_tbl` (`playlistId` INTEGER NOT NULL, `audioName` TEXT NOT NULL, `audioPath` TEXT NOT NULL, `audioDuration` INTEGER NOT NULL, `audioSize` INTEGER NOT NULL, `isCurrentPlaying` INTEGER NOT NULL, `isPlayingNow` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`playlistId`) REFERENCES `audio_playlist_tbl`(`playlistId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE TABLE IF NOT EXISTS `recent_audio_tbl` (`audioId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audioName` TEXT NOT NULL, `audioPath` TEXT NOT NULL, `audioLength` INTEGER NOT NULL, `audioSize` INTEGER NOT NULL, `audioModifiedTime` INTEGER NOT NULL, `lastTimePlayed` INTEGER NOT NULL)");
    // Room keeps its identity hash in this table and compares it with its expected value when it
    // opens an existing database.
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // The row always uses the same id, so INSERT OR REPLACE overwrites the stored hash instead of
    // adding a second row.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41e2603209273e8abc5d43acad4bc862')");
  }

  /**
   * Drops all six tables with IF EXISTS, so a file that lacks some of them does not raise an
   * error. It then tells each destructive-migration callback, after the tables are gone.
   */
  @Override
  public void dropAllTables(SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `playlist_tbl`");
    db.execSQL("DROP TABLE IF EXISTS `playlist_video_tbl`");
    db.execSQL("DROP TABLE IF EXISTS `recent_video_tbl`");
    db.execSQL("DROP TABLE IF EXISTS `audio_playlist_tbl`");
    db.execSQL("DROP TABLE IF EXISTS `playlist_audio_item_tbl`");
    db.execSQL("DROP TABLE IF EXISTS `recent_audio_tbl`");
    // The callback list can be null, so each loop over callbacks in this class checks for null
    // before it iterates.
    final List<? extends RoomDatabase.Callback> _callbacks = AppRoomDatabase_Impl.destructiveMigrationCallbacks(database);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onDestructiveMigration(db);
      }
    }
  }

  /**
   * Runs only the create callbacks; the tables themselves come from createAllTables.
   */
  @Override
  public void onCreate(SupportSQLiteDatabase db) {
    final List<? extends RoomDatabase.Callback> _callbacks = AppRoomDatabase_Impl.createCallbacks(database);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onCreate(db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase db) {
    // Attaches the connection before anything else, so the database object holds it by the time
    // the tracker and callbacks run.
    AppRoomDatabase_Impl.attachDatabase(database, db);
    db.execSQL("PRAGMA foreign_keys = ON");
    // Sets up change tracking on this connection before the open callbacks run, so queries those
    // callbacks start can be observed.
    database.internalInitInvalidationTracker(db);
    // Open callbacks run last, once the connection is fully set up.
    final List<? extends RoomDatabase.Callback> _callbacks = AppRoomDatabase_Impl.openCallbacks(database);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onOpen(db);
      }
    }
  }

  /**
   * Removes any FTS sync triggers before migrations run, so a migration does not trip over them
   * while it changes tables.
   */
  @Override
  public void onPreMigrate(SupportSQLiteDatabase db) {
    DBUtil.dropFtsSyncTriggers(db);
  }

  @Override
  public void onPostMigrate(SupportSQLiteDatabase db) {
  }

  /**
   * Checks the six tables in the order they are created. For each one it builds the expected
   * layout, reads the real one with TableInfo.read and compares the two with equals. The first
   * mismatch returns false with a message that names the table and its model and shows the
   * expected and found layouts, and the tables after it are not checked. Only a full match returns
   * true.
   */
  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
    // The map capacity equals the table's column count, here four.
    final HashMap<String, TableInfo.Column> _columnsPlaylistTbl = new HashMap<String, TableInfo.Column>(4);
    // Column arguments are name, SQL type, not-null flag, primary-key position, default value and
    // origin. Not-null is true here because the DDL declares every column NOT NULL.
    _columnsPlaylistTbl.put("playlistName", new TableInfo.Column("playlistName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlaylistTbl.put("videoCounter", new TableInfo.Column("videoCounter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlaylistTbl.put("playlist_thumb", new TableInfo.Column("playlist_thumb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // A primary-key position of 1 marks playlistId as the only key column; 0 on the other columns
    // means they are not part of the key.
    _columnsPlaylistTbl.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistTbl = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesPlaylistTbl = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoPlaylistTbl = new TableInfo("playlist_tbl", _columnsPlaylistTbl, _foreignKeysPlaylistTbl, _indicesPlaylistTbl);
    // Reads the columns, foreign keys and indices that the file really has, so an edit to the DDL
    // without a matching edit here, or the other way round, makes validation fail.
    final TableInfo _existingPlaylistTbl = TableInfo.read(db, "playlist_tbl");
    // For example, if the file's playlist_tbl had no videoCounter column, the sets would differ
    // and the method would return false before it looked at any other table.
    if (!_infoPlaylistTbl.equals(_existingPlaylistTbl)) {
      return new RoomOpenHelper.ValidationResult(false, "playlist_tbl(com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel).\n"
              + " Expected:\n" + _infoPlaylistTbl + "\n"
              + " Found:\n" + _existingPlaylistTbl);
    }
    final HashMap<String, TableInfo.Column> _columnsPlaylistVideoTbl = new HashMap<String, TableInfo.Column>(6);
    _columnsPlaylistVideoTbl.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlaylistVideoTbl.put("videoName", new TableInfo.Column("videoName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlaylistVideoTbl.put("videoPath", new TableInfo.Column("videoPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlaylistVideoTbl.put("videoDuration", new TableInfo.Column("videoDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlaylistVideoTbl.put("videoSize", new TableInfo.Column("videoSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlaylistVideoTbl.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistVideoTbl = new HashSet<TableInfo.ForeignKey>(1);
    // The arguments are referenced table, on-delete action, on-update action, local columns and
    // referenced columns. They must match the FOREIGN KEY clause in createAllTables exactly, or
    // validation fails even when the data is sound.
    _foreignKeysPlaylistVideoTbl.add(new TableInfo.ForeignKey("playlist_tbl", "CASCADE", "NO ACTION", Arrays.asList("playlistId"), Arrays.asList("playlistId")));
    final HashSet<TableInfo.Index> _indicesPlaylistVideoTbl = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoPlaylistVideoTbl = new TableInfo("playlist_video_tbl", _columnsPlaylistVideoTbl, _foreignKeysPlaylistVideoTbl, _indicesPlaylistVideoTbl);
    final TableInfo _existingPlaylistVideoTbl = TableInfo.read(db, "playlist_video_tbl");
    if (!_infoPlaylistVideoTbl.equals(_existingPlaylistVideoTbl)) {
      return new RoomOpenHelper.ValidationResult(false, "playlist_video_tbl(com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel).\n"
              + " Expected:\n" + _infoPlaylistVideoTbl + "\n"
              + " Found:\n" + _existingPlaylistVideoTbl);
    }
    // recent_video_tbl has no foreign keys, so its key and index sets stay empty.
    final HashMap<String, TableInfo.Column> _columnsRecentVideoTbl = new HashMap<String, TableInfo.Column>(7);
    _columnsRecentVideoTbl.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentVideoTbl.put("videoName", new TableInfo.Column("videoName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentVideoTbl.put("videoPath", new TableInfo.Column("videoPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentVideoTbl.put("videoLength", new TableInfo.Column("videoLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentVideoTbl.put("videoSize", new TableInfo.Column("videoSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentVideoTbl.put("videoModifiedTime", new TableInfo.Column("videoModifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecentVideoTbl.put("lastTimePlayed", new TableInfo.Column("lastTimePlayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysRecentVideoTbl = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesRecentVideoTbl = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoRecentVideoTbl = new TableInfo("recent_video_tbl", _columnsRecentVideoTbl, _foreignKeysRecentVideoTbl, _indicesRecentVideoTbl);
    final TableInfo _existingRecentVideoTbl = TableInfo.read(db, "recent_video_tbl");
    if (!_infoRecentVideoTbl.equals(_existingRecentVideoTbl)) {
      return new RoomOpenHelper.ValidationResult(false, "recent_video_tbl(com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel).\n"
              + " Expected:\n" + _infoRecentVideoTbl + "\n"
              + " Found:\n" + _existingRecentVideoTbl);
    }
    final HashMap<String, TableInfo.Column> _columnsAudioPlaylistTbl = new HashMap<String, TableInfo.Column>(4);
    _columnsAudioPlaylistTbl.put("playlistName", new TableInfo.Column("playlistName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAudioPlaylistTbl.put("audiosCounter", new TableInfo.Column("audiosCounter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAudioPlaylistTbl.put("playlistThumb", new TableInfo.Column("playlistThumb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAudioPlaylistTbl.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysAudioPlaylistTbl = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesAudioPlaylistTbl = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoAudioPlaylistTbl = new TableInfo("audio_playlist_tbl", _columnsAudioPlaylistTbl, _foreignKeysAudioPlaylistTbl, _indicesAudioPlaylistTbl);
    final TableInfo _existingAudioPlaylistTbl = TableInfo.read(db, "audio_playlist_tbl");
    if (!_infoAudioPlaylistTbl.equals(_existingAudioPlaylistTbl)) {
      return new RoomOpenHelper.ValidationResult(false, "audio_playlist_tbl(com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel).\n"
              + " Expected:\n" + _infoAudioPlaylistTbl + "\n"
              + " Found:\n" + _existingAudioPlaylistTbl);
    }
    // Capacity 8 matches the eight audio item columns, including the two playing-state flags that
    // the video item table does not have.
    final HashMap<String, TableInfo.Column> _columnsPlaylistAudioItemTbl = new HashMap<String, TableInfo.Column>(8);
    _columnsPlaylistAudioItemTbl.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlaylistAudioItemTbl.put("audioName", new TableInfo.Column("audioName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlaylistAudioItemTbl.put("audioPath", new TableInfo.Column("audioPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlaylistAudioItemTbl.put("audioDuration", new TableInfo.Column("audioDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlaylistAudioItemTbl.put("audioSize", new TableInfo.Column("audioSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlaylistAudioItemTbl.put("isCurrentPlaying", new TableInfo.Column("isCurrentPlaying", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlaylistAudioItemTbl.put("isPlayingNow", new TableInfo.Column("isPlayingNow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPlaylistAudioItemTbl.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistAudioItemTbl = new HashSet<TableInfo.ForeignKey>(1);
    // Mirrors the cascade rule on audio_playlist_tbl, so a mismatch there is reported against
    // playlist_audio_item_tbl.
    _foreignKeysPlaylistAudioItemTbl.add(new TableInfo.ForeignKey("audio_playlist_tbl", "CASCADE", "NO ACTION", Arrays.asList("playlistId"), Arrays.asList("playlistId")));
    final HashSet<TableInfo.Index> _indicesPlaylistAudioItemTbl = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoPlaylistAudioItemTbl = new TableInfo("playlist_audio_item_tbl", _columnsPlaylistAudioItemTbl, _foreignKeysPlaylistAudioItemTbl, _indicesPlaylistAudioItemTbl);
    final TableInfo _existingPlaylistAudioItemTbl = TableInfo.read(db, "playlist_audio_item_tbl");
    if (!_infoPlaylistAudioItemTbl.equals(_existingPlaylistAudioItemTbl)) {
      return new RoomOpenHelper.ValidationResult(false, "playlist_audio_item_tbl(com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel).\n"
              + " Expected:\n" + _infoPlaylistAudioItemTbl + "\n"
              + " Found:\n" + _existingPlaylistAudioItemTbl);
    }
    // The OblaLia variables describe recent_audio_tbl; the message below names the model class so
    // a mismatch can be traced to it.
    final HashMap<String, TableInfo.Column> _columnsOblaLiaTbl = new HashMap<String, TableInfo.Column>(7);
    _columnsOblaLiaTbl.put("audioId", new TableInfo.Column("audioId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOblaLiaTbl.put("audioName", new TableInfo.Column("audioName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOblaLiaTbl.put("audioPath", new TableInfo.Column("audioPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOblaLiaTbl.put("audioLength", new TableInfo.Column("audioLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOblaLiaTbl.put("audioSize", new TableInfo.Column("audioSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOblaLiaTbl.put("audioModifiedTime", new TableInfo.Column("audioModifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOblaLiaTbl.put("lastTimePlayed", new TableInfo.Column("lastTimePlayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysOblaLiaTbl = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesOblaLiaTbl = new HashSet<TableInfo.Index>(0);
    // The expected name must be recent_audio_tbl because equals compares table names as well as
    // columns.
    final TableInfo _infoOblaLiaTbl = new TableInfo("recent_audio_tbl", _columnsOblaLiaTbl, _foreignKeysOblaLiaTbl, _indicesOblaLiaTbl);
    final TableInfo _existingOblaLiaTbl = TableInfo.read(db, "recent_audio_tbl");
    if (!_infoOblaLiaTbl.equals(_existingOblaLiaTbl)) {
      return new RoomOpenHelper.ValidationResult(false, "recent_audio_tbl(com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel).\n"
              + " Expected:\n" + _infoOblaLiaTbl + "\n"
              + " Found:\n" + _existingOblaLiaTbl);
    }
    // Reached only when all six tables match; the null message marks a valid schema.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
