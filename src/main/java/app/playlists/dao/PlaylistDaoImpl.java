/*
 * Reads and writes playlist_tbl rows as PlayListModel objects through Room. getById queries on the
 * caller's thread, while getByName and getAll hand a prepared statement to PlaylistQueryCallable.
 * getAll wraps it in a Flow that reruns it whenever Room reports a change to the table, and
 * getByName runs it once in a coroutine. The three writes run AudioPlaylistUpdateCallable inside a
 * transaction, telling their operation apart by the codes 0, 1 and 2. Each query names its
 * columns, so PlayListModel is always built as name, counter, thumbnail, id.
 */
package app.playlists.dao;

import app.download.InsertAdapter;
import app.download.UpdateAdapter;

import android.database.Cursor;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase;
import com.galrito.mediaplayer.data.roomdb.dao.PlayListDao;
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Playlist DAO of the app database (playlist_tbl). Built from views, the same four fields hold a
 * playlist row's views instead, and the database methods cannot be used.
 */
public final class PlaylistDaoImpl implements PlayListDao {

    /**
     * Every query and write method casts this to RoomDatabase, so on a view-built instance those
     * methods throw ClassCastException.
     */
    public final Object database;

    /**
     * Built once on the same database as the other adapters; the integer argument is passed
     * through as it stands.
     */
    public final Object insertAdapter;

    /**
     * Delete and update both use UpdateAdapter and differ only in the integer passed, 7 here and 8
     * below.
     */
    public final Object deleteAdapter;

    public final Object updateAdapter;

    /**
     * All three adapters are created here and bound to the one database, so every write goes
     * through the same connection pool.
     */
    public PlaylistDaoImpl(AppRoomDatabase appRoomDatabase) {
        this.database = appRoomDatabase;
        this.insertAdapter = new InsertAdapter(appRoomDatabase, 12);
        this.deleteAdapter = new UpdateAdapter(appRoomDatabase, 7);
        this.updateAdapter = new UpdateAdapter(appRoomDatabase, 8);
    }

    public PlaylistDaoImpl(ConstraintLayout constraintLayout, ImageFilterView imageFilterView, ImageView imageView, RecyclerView recyclerView) {
        this.database = constraintLayout;
        this.insertAdapter = imageFilterView;
        this.deleteAdapter = imageView;
        this.updateAdapter = recyclerView;
    }

    @Override
    public PlayListModel getById(int playlistId) {
        // Blocking call; assertNotSuspendingTransaction rejects a call made while a suspending
        // transaction holds this thread.
        String str;
        // The statement comes from Room's pool with one bind slot and goes back in the finally
        // block, so every path, including a throw, must reach release.
        RoomSQLiteQuery roomSQLiteAcquire = RoomSQLiteQuery.acquire("SELECT * FROM playlist_tbl WHERE playlistId = ?", 1);
        roomSQLiteAcquire.bindLong(1, playlistId);
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        PlayListModel playListModel = null;
        String string = null;
        Cursor cursorQuery = DBUtil.query(roomDatabase, roomSQLiteAcquire, false, null);
        try {
            // Columns are found by name, so their order in SELECT * does not matter, but a missing
            // column throws.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "playlistName");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "videoCounter");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "playlist_thumb");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "playlistId");
            // No match leaves playListModel null; if several rows matched, only the first is read.
            if (cursorQuery.moveToFirst()) {
                // Only the name and thumbnail columns are checked for NULL; videoCounter and
                // playlistId are read with getInt directly.
                if (cursorQuery.isNull(columnIndexOrThrow)) {
                    str = null;
                } else {
                    str = cursorQuery.getString(columnIndexOrThrow);
                }
                int i = cursorQuery.getInt(columnIndexOrThrow2);
                if (!cursorQuery.isNull(columnIndexOrThrow3)) {
                    string = cursorQuery.getString(columnIndexOrThrow3);
                }
                playListModel = new PlayListModel(str, i, string, cursorQuery.getInt(columnIndexOrThrow4));
            }
            return playListModel;
        } finally {
            cursorQuery.close();
            roomSQLiteAcquire.release();
        }
    }

    @Override
    public Object updateItem(PlayListModel playlistModel, Continuation<? super Unit> continuation) {
        // The true argument runs the callable in a transaction and the call suspends until it
        // ends; addItem and deleteItem differ only by the codes 0 and 1.
        return CoroutinesRoom.execute((RoomDatabase) this.database, true, new AudioPlaylistUpdateCallable(this, playlistModel, 2), continuation);
    }

    @Override
    public Object addItem(PlayListModel playlistModel, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute((RoomDatabase) this.database, true, new AudioPlaylistUpdateCallable(this, playlistModel, 0), continuation);
    }

    @Override
    public Object deleteItem(PlayListModel playlistModel, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute((RoomDatabase) this.database, true, new AudioPlaylistUpdateCallable(this, playlistModel, 1), continuation);
    }

    /**
     * Emits the playlists again whenever playlist_tbl changes.
     */
    @Override
    public Flow<List<PlayListModel>> getAll() {
        // Not released here: the Flow may rerun the same statement on every table change, and kind
        // 0 releases it only in finalize.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playlist_tbl", 0);
        // false means no transaction; the array lists the tables Room watches to decide when to
        // emit again.
        return CoroutinesRoom.createFlow((RoomDatabase) this.database, false, new String[]{"playlist_tbl"}, new PlaylistQueryCallable(this, query, 0));
    }

    /**
     * Null when no playlist has this name; with duplicates the first row is returned.
     */
    @Override
    public Object getByName(String name, Continuation<? super PlayListModel> continuation) {
        // Like getById this binds one value, but it runs off the caller's thread through the
        // callable.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playlist_tbl WHERE playlistName = ?", 1);
        query.bindString(1, name);
        // The cancellation signal lets Room stop the query if the coroutine is cancelled; kind 1
        // reads the first row and releases the statement.
        return CoroutinesRoom.execute((RoomDatabase) this.database, false, DBUtil.createCancellationSignal(), new PlaylistQueryCallable(this, query, 1), continuation);
    }
}
