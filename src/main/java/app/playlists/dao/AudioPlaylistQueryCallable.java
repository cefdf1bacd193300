/*
 * Maps rows of an audio playlist query to AudioPlaylistModel objects for the DAO. Kind 0 builds a
 * list from every row and keeps the statement for reruns, freeing it in finalize. Any other kind
 * reads at most the first row, returns it or null, and releases the statement at once. Both read
 * the DAO's database field, so the DAO must have been built from the Room database.
 */
package app.playlists.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AudioPlaylistQueryCallable implements Callable {
    public final AudioPlaylistDao repository;
    public final RoomSQLiteQuery query;
    public final int kind;

    public AudioPlaylistQueryCallable(AudioPlaylistDao repository, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.query = query;
    }

    @Override
    public Object call() {
        Cursor cursor;
        int playlistNameIdx;
        int audiosCounterIdx;
        int playlistThumbIdx;
        int playlistIdIdx;
        String playlistName;
        int audiosCounter;
        String playlistThumb;
        Object instance;
        switch (kind) {
            case 0:
                // Queries on the calling thread without opening a transaction.
                // CoroutinesRoom.createFlow calls this again after each invalidation of the table.
                cursor = DBUtil.query((RoomDatabase) repository.database, query, false, null);
                try {
                    playlistNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "playlistName");
                    audiosCounterIdx = CursorUtil.getColumnIndexOrThrow(cursor, "audiosCounter");
                    playlistThumbIdx = CursorUtil.getColumnIndexOrThrow(cursor, "playlistThumb");
                    playlistIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
                    // Capacity equals the row count. An empty table yields an empty list, not
                    // null.
                    final ArrayList _result = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // 0 and the loop stops after the last row.
                    while (cursor.moveToNext()) {
                        final String _tmpPlaylistName;
                        if (cursor.isNull(playlistNameIdx)) {
                            _tmpPlaylistName = null;
                        } else {
                            _tmpPlaylistName = cursor.getString(playlistNameIdx);
                        }
                        final int _tmpAudiosCounter = cursor.getInt(audiosCounterIdx);
                        final String _tmpPlaylistThumb;
                        if (cursor.isNull(playlistThumbIdx)) {
                            _tmpPlaylistThumb = null;
                        } else {
                            _tmpPlaylistThumb = cursor.getString(playlistThumbIdx);
                        }
                        final int _tmpPlaylistId;
                        _tmpPlaylistId = cursor.getInt(playlistIdIdx);
                        final AudioPlaylistModel _item = new AudioPlaylistModel(_tmpPlaylistName, _tmpAudiosCounter, _tmpPlaylistThumb, _tmpPlaylistId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed, because releasing the query would break the next
                    // emission that reuses it.
                    cursor.close();
                }

            default:
                // Uses the same column mapping as kind 0, but for the single result of
                // findPlaylistByName.
                cursor = DBUtil.query((RoomDatabase) repository.database, query, false, null);
                try {
                    playlistNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "playlistName");
                    audiosCounterIdx = CursorUtil.getColumnIndexOrThrow(cursor, "audiosCounter");
                    playlistThumbIdx = CursorUtil.getColumnIndexOrThrow(cursor, "playlistThumb");
                    playlistIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
                    // When several rows share the name, only the first row returned is used.
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(playlistNameIdx)) {
                            playlistName = null;
                        } else {
                            playlistName = cursor.getString(playlistNameIdx);
                        }
                        audiosCounter = cursor.getInt(audiosCounterIdx);
                        if (cursor.isNull(playlistThumbIdx)) {
                            playlistThumb = null;
                        } else {
                            playlistThumb = cursor.getString(playlistThumbIdx);
                        }
                        final int playlistId;
                        playlistId = cursor.getInt(playlistIdIdx);
                        instance = new AudioPlaylistModel(playlistName, audiosCounter, playlistThumb, playlistId);
                    } else {
                        instance = null;
                    }
                    return instance;
                } finally {
                    cursor.close();
                    // Safe to free now because findPlaylistByName acquires a new statement on
                    // every call.
                    query.release();
                }

        }
    }

    @Override
    public void finalize() throws Throwable {
        // Other kinds already released the query in call, so they only defer to Object.finalize.
        switch (kind) {
            case 0:
                // The list query is kept for repeated runs and released only here.
                query.release();
                break;

            default:
                super.finalize();
                break;
        }
    }
}
