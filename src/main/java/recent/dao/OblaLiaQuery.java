/*
 * Turns the rows of a prepared Room query into OblaLiaModel objects on whatever thread runs it, as
 * CoroutinesRoom does for findByPath. Each call opens a cursor on the dao's database, resolves
 * seven columns by name, converts the rows and closes the cursor in a finally block, whatever the
 * outcome. The query object is owned here: the single-row mode releases it at the end of its call,
 * while mode 0 keeps it so the same instance can be called again.
 */
package recent.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Callable over the recent audio table. Mode 0 yields a list of OblaLiaModel and keeps its
 * query for repeated calls; any other mode yields one model or null and releases the query when
 * done.
 */
public final class OblaLiaQuery implements Callable {
    /**
     * The caller must not release this; this object releases it once, in call or in finalize
     * depending on mode.
     */
    public final RoomSQLiteQuery query;
    public final int mode;
    /**
     * Only its database field is read, cast to RoomDatabase.
     */
    public final OblaLiaDaoImpl dao;

    public OblaLiaQuery(final OblaLiaDaoImpl oblaLiaDaoImpl, final RoomSQLiteQuery _argQuery, final int mode) {
        this.dao = oblaLiaDaoImpl;
        this.query = _argQuery;
        this.mode = mode;
    }

    // Mode 0 does not release its query after a call; it is released here instead.
    @Override
    public void finalize() throws Throwable {
        // Single-row calls have already released the query, so only mode 0 releases here, and only
        // the other modes reach super.finalize.
        switch (mode) {
            case 0: {
                query.release();
                break;
            }
            default: {
                super.finalize();
                break;
            }
        }
    }

    // Mode 0 reads all rows, any other mode reads only the first row.
    @Override
    public Object call() {
        switch (mode) {
            case 0: {
                // maybeCopy false reads the live cursor as returned, and the null signal means
                // this read cannot be cancelled midway.
                final Cursor _cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // absent from the result, so a query that does not select all seven fails
                    // before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "audioName");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
                    final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "audioLength");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSize");
                    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "audioModifiedTime");
                    final int _cursorIndexOfLastTimePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimePlayed");
                    // An empty result gives an empty list, never null.
                    final ArrayList<OblaLiaModel> _result = new ArrayList<OblaLiaModel>(_cursor.getCount());
                    // The cursor starts before the first row, so each row is visited once in
                    // cursor order; three rows give a three-element list.
                    while (_cursor.moveToNext()) {
                        final OblaLiaModel _item;
                        final int _tmpId;
                        // Only name and path are tested for NULL and may become null; the numeric
                        // columns are read directly.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final long _tmpLength;
                        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        final long _tmpLastModified;
                        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                        final long _tmpLastTimePlayed;
                        _tmpLastTimePlayed = _cursor.getLong(_cursorIndexOfLastTimePlayed);
                        // Arguments follow the constructor's order; swapping two long columns here
                        // would still compile but fill the wrong fields.
                        _item = new OblaLiaModel(_tmpId, _tmpName, _tmpPath, _tmpLength, _tmpSize, _tmpLastModified, _tmpLastTimePlayed);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if a lookup above throws; the query
                    // stays open for the next call.
                    _cursor.close();
                }
            }

            default: {
                final OblaLiaModel _result;
                final Cursor _cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "audioName");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
                    final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "audioLength");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "audioSize");
                    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "audioModifiedTime");
                    final int _cursorIndexOfLastTimePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimePlayed");
                    // moveToFirst is false on an empty result, which gives null; if several rows
                    // match, only the first is converted.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final long _tmpLength;
                        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        final long _tmpLastModified;
                        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                        final long _tmpLastTimePlayed;
                        _tmpLastTimePlayed = _cursor.getLong(_cursorIndexOfLastTimePlayed);
                        _result = new OblaLiaModel(_tmpId, _tmpName, _tmpPath, _tmpLength, _tmpSize, _tmpLastModified, _tmpLastTimePlayed);
                    } else {
                        _result = null;
                    }
                } finally {
                    _cursor.close();
                    // The query is released after the cursor closes on every outcome, including an
                    // exception, so this mode supports one call per instance.
                    query.release();
                }
                return _result;
            }
        }
    }
}
