/*
 * Maps the rows of a prepared Room query on the recent video columns into RecentVideoModel
 * objects, in one of three modes fixed at construction. Mode 0 returns a list and keeps its query
 * across calls, leaving the release to finalize, so the same instance can be run repeatedly. Mode
 * 1 also returns a list but releases the query when its single call ends; any other mode returns
 * the first row or null and also releases the query. Each call opens a cursor on the database held
 * by the ConfirmBinding, resolves the seven columns by name and closes the cursor in a finally
 * block.
 */
package recent.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RecentVideoQuery implements Callable {
    /**
     * Owned by this object, so callers must not release it; mode 0 releases it in finalize, the
     * other modes at the end of call.
     */
    public final RoomSQLiteQuery query;
    public final int mode;
    /**
     * Only its database field is read, cast to RoomDatabase for each cursor.
     */
    public final ConfirmBinding dao;

    public RecentVideoQuery(final ConfirmBinding confirmBinding, final RoomSQLiteQuery _argQuery, final int mode) {
        this.dao = confirmBinding;
        this.query = _argQuery;
        this.mode = mode;
    }

    // Mode 0 does not release its query after a call; it is released here instead.
    @Override
    public void finalize() throws Throwable {
        // Modes other than 0 have already released the query in call, so they go straight to
        // super.finalize.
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

    // Modes 0 and 1 read all rows, any other mode reads only the first row.
    @Override
    public Object call() {
        // The mode field is fixed at construction, so one instance always takes the same branch.
        switch (mode) {
            case 0: {
                {
                    // maybeCopy false hands back the cursor as queried, and no cancellation signal
                    // is passed.
                    final Cursor _cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
                    try {
                        // getColumnIndexOrThrow throws IllegalArgumentException for any column
                        // missing from the result, failing before any row is read.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
                        final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
                        final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLength");
                        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
                        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "videoModifiedTime");
                        final int _cursorIndexOfLastTimePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimePlayed");
                        // Pre-sized from getCount; zero rows give an empty list rather than null.
                        final ArrayList<RecentVideoModel> _result = new ArrayList<RecentVideoModel>(_cursor.getCount());
                        // Each pass turns the current row into one model, keeping cursor order.
                        while (_cursor.moveToNext()) {
                            final RecentVideoModel _item;
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpName;
                            // Only the name and path columns are checked for NULL; id and the four
                            // long columns are read as they are.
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
                            // Argument order mirrors the constructor's parameters; the four longs
                            // could be swapped without a compile error.
                            _item = new RecentVideoModel(_tmpId, _tmpName, _tmpPath, _tmpLength, _tmpSize, _tmpLastModified, _tmpLastTimePlayed);
                            _result.add(_item);
                        }
                        // Returning inside try still runs the finally, so the cursor closes before
                        // the list reaches the caller.
                        return _result;
                    } finally {
                        // The cursor is closed on every exit, but the query is kept for later
                        // calls in this mode.
                        _cursor.close();
                    }
                }
            }

            // Same mapping as mode 0; it differs only in also releasing the query in its finally
            // block.
            case 1: {
                {
                    // Opens its own cursor from the shared query, just as mode 0 does.
                    final Cursor _cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
                        final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
                        final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLength");
                        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
                        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "videoModifiedTime");
                        final int _cursorIndexOfLastTimePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimePlayed");
                        // As in mode 0, an empty result yields an empty list.
                        final ArrayList<RecentVideoModel> _result = new ArrayList<RecentVideoModel>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final RecentVideoModel _item;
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
                            _item = new RecentVideoModel(_tmpId, _tmpName, _tmpPath, _tmpLength, _tmpSize, _tmpLastModified, _tmpLastTimePlayed);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                        // The release comes after close and runs even on an exception, so an
                        // instance in this mode must not be called a second time.
                        query.release();
                    }
                }
            }

            // Single-row mode, reached for any mode value other than 0 or 1, including negative
            // ones.
            default: {
                {
                    final RecentVideoModel _result;
                    // The cursor may hold many rows, but only its first is read here.
                    final Cursor _cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
                        final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
                        final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLength");
                        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
                        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "videoModifiedTime");
                        final int _cursorIndexOfLastTimePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimePlayed");
                        // moveToFirst fails on an empty result, which gives null; with several
                        // matching rows only the first is converted and the rest are skipped.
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
                            _result = new RecentVideoModel(_tmpId, _tmpName, _tmpPath, _tmpLength, _tmpSize, _tmpLastModified, _tmpLastTimePlayed);
                        } else {
                            // A null result means no row matched, and callers must handle it.
                            _result = null;
                        }
                    } finally {
                        // The cursor is closed first and the query released second, whether or not
                        // the conversion threw.
                        _cursor.close();
                        query.release();
                    }
                    // _result is definitely assigned on both branches above, so it is returned
                    // after the finally has released everything.
                    return _result;
                }
            }
        }
    }
}
