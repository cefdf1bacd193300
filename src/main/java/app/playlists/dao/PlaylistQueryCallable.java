/*
 * Runs a prepared playlist_tbl SELECT on the DAO's database and turns the rows into PlayListModel
 * objects. The kind number picks between a list of every row and a single model, or null, from the
 * first row. Kind 0 keeps its statement for repeated calls, as the getAll Flow needs, and releases
 * it in finalize. Other kinds release it at the end of call, so each instance of those is good for
 * one call.
 */
package app.playlists.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PlaylistQueryCallable implements Callable {
    // 0: all matching playlists, query released on finalize; otherwise the first match, query released after reading
    public final int queryKind;

    /**
     * Only its database field is read, cast to RoomDatabase, so it must be the database-backed
     * DAO.
     */
    public final PlaylistDaoImpl dao;

    /**
     * Owned by this callable and released here, either after a single-row read or in finalize for
     * kind 0.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Any value other than 0 takes the single-row path.
     */
    public PlaylistQueryCallable(PlaylistDaoImpl dao, RoomSQLiteQuery sQLiteQuery, int i10) {
        this.queryKind = i10;
        this.dao = dao;
        this.statement = sQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.queryKind) {
            case 0: {
                // No cancellation signal and no release here, so the same statement can run again
                // on the next change.
                Cursor query = DBUtil.query((RoomDatabase) this.dao.database, this.statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "playlistName");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "videoCounter");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "playlist_thumb");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "playlistId");
                    // getCount sizes the list up front; an empty table gives an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // NULL names and thumbnails stay null; counter and id are read without a
                        // null check.
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        int i10 = query.getInt(columnIndexOrThrow2);
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        int i11 = query.getInt(columnIndexOrThrow4);
                        arrayList.add(new PlayListModel(string, i10, string2, i11));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
            // Handles kind 1 and any other value the same way.
            default: {
                RoomDatabase database = (RoomDatabase) this.dao.database;
                RoomSQLiteQuery statement = this.statement;
                // Both start null, so with no matching row call returns null, and a NULL thumbnail
                // stays null.
                String thumb = null;
                Object result = null;
                Cursor query = DBUtil.query(database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "playlistName");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "videoCounter");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "playlist_thumb");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "playlistId");
                    if (query.moveToFirst()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        int i10 = query.getInt(columnIndexOrThrow2);
                        if (!query.isNull(columnIndexOrThrow3)) {
                            thumb = query.getString(columnIndexOrThrow3);
                        }
                        int i11 = query.getInt(columnIndexOrThrow4);
                        result = new PlayListModel(string, i10, thumb, i11);
                    }
                } finally {
                    query.close();
                    // Returns the statement to Room's pool, which is why this path is meant to run
                    // once per instance.
                    statement.release();
                }
                return result;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.queryKind) {
            case 0:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
