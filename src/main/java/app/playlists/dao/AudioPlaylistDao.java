/*
 * Implements the audio playlist DAO on Room. The id lookup blocks on the caller's thread and maps
 * one row. The name lookup and the writes suspend through CoroutinesRoom.execute, and the full
 * list is a Flow. Row mapping for the Flow and name lookup is done by AudioPlaylistQueryCallable.
 * Transactional writes go through AudioPlaylistCallable, which reads the adapters stored in these
 * fields.
 */
package app.playlists.dao;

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
import com.galrito.mediaplayer.data.roomdb.dao.AudioPlayListDao;
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel;

import app.download.InsertAdapter;
import app.download.UpdateAdapter;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Audio playlist DAO of the app database (audio_playlist_tbl). The fields are untyped because each
 * constructor fills them with different things: a Room database with adapters, or a set of views.
 * Only the methods that match how the object was built can work.
 */
public final class AudioPlaylistDao implements AudioPlayListDao {
    /**
     * UpdateAdapter built with 6 in the database constructor. Any AudioPlaylistCallable kind other
     * than 0 and 1, including update's 2, uses it.
     */
    public Object deleter;
    /**
     * InsertAdapter in the database constructor, cast back by AudioPlaylistCallable kind 0.
     */
    public final Object inserter;
    /**
     * UpdateAdapter built with 5 in the database constructor, used by AudioPlaylistCallable kind
     * 1.
     */
    public final Object queue;
    public final Object database;

    @Override
    public AudioPlaylistModel findPlaylistById(int playlistId) {
        // The placeholder count of 1 matches the single ? bound next. Room throws if this blocking
        // read is made inside a suspending transaction. The statement is released in finally once
        // the row is read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audio_playlist_tbl WHERE playlistId = ?", 1);
        _statement.bindLong(1, playlistId);
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        AudioPlaylistModel _result = null;
        final Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
        try {
            // Columns are found by name, so a missing column throws IllegalArgumentException
            // rather than reading the wrong one.
            final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistName");
            final int _cursorIndexOfAudiosCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "audiosCounter");
            final int _cursorIndexOfPlaylistThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistThumb");
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
            // Only the first row is read. With no match, _result stays null and null is returned.
            if (_cursor.moveToFirst()) {
                final String _tmpPlaylistName;
                if (_cursor.isNull(_cursorIndexOfPlaylistName)) {
                    _tmpPlaylistName = null;
                } else {
                    _tmpPlaylistName = _cursor.getString(_cursorIndexOfPlaylistName);
                }
                final int _tmpAudiosCounter;
                _tmpAudiosCounter = _cursor.getInt(_cursorIndexOfAudiosCounter);
                final String _tmpPlaylistThumb;
                if (_cursor.isNull(_cursorIndexOfPlaylistThumb)) {
                    _tmpPlaylistThumb = null;
                } else {
                    _tmpPlaylistThumb = _cursor.getString(_cursorIndexOfPlaylistThumb);
                }
                final int _tmpPlaylistId;
                _tmpPlaylistId = _cursor.getInt(_cursorIndexOfPlaylistId);
                _result = new AudioPlaylistModel(_tmpPlaylistName, _tmpAudiosCounter, _tmpPlaylistThumb, _tmpPlaylistId);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Emits all audio playlists again whenever audio_playlist_tbl changes.
     */
    @Override
    public Flow<List<AudioPlaylistModel>> getAllPlaylists() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audio_playlist_tbl", 0);
        // Room reruns the callable each time the table changes, so the same statement is reused
        // and not released here.
        return CoroutinesRoom.createFlow((RoomDatabase) database, false, new String[]{"audio_playlist_tbl"}, new AudioPlaylistQueryCallable(this, _statement, 0));
    }

    @Override
    public Object findPlaylistByName(String name, Continuation<? super AudioPlaylistModel> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audio_playlist_tbl WHERE playlistName = ?", 1);
        // A null name binds SQL NULL, and playlistName = NULL never matches, so the lookup
        // completes with null.
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        // The cancellation signal lets a cancelled coroutine stop the query. Kind 1 maps at most
        // one row and releases this fresh statement afterwards.
        return CoroutinesRoom.execute((RoomDatabase) database, false, DBUtil.createCancellationSignal(), new AudioPlaylistQueryCallable(this, _statement, 1), $completion);
    }

    @Override
    public Object update(AudioPlaylistModel playlist, Continuation<? super Unit> $completion) {
        // true runs the callable in a transaction context. Kind 2 hands the model to the deleter
        // adapter through the callable's default branch.
        return CoroutinesRoom.execute((RoomDatabase) database, true, new AudioPlaylistCallable(this, playlist, 2), $completion);
    }

    public Object insertPlaylist(AudioPlaylistModel playlist, Continuation $completion) {
        // Runs the write on Room's coroutine path inside a transaction. Kind 0 selects the
        // callable's insert branch.
        return CoroutinesRoom.execute((RoomDatabase) database, true, new AudioPlaylistCallable(this, playlist, 0), $completion);
    }

    /**
     * Stores the layout in database and the three views in inserter, queue and deleter, in
     * argument order. Any query or write on such an instance fails at its RoomDatabase cast.
     */
    public AudioPlaylistDao(ConstraintLayout root, ImageFilterView swipeRefresh, ImageView list, RecyclerView empty) {
        this.database = root;
        this.inserter = swipeRefresh;
        this.queue = list;
        this.deleter = empty;
    }

    public AudioPlaylistDao(AppRoomDatabase database) {
        this.database = database;
        this.inserter = new InsertAdapter(database, 11);
        this.queue = new UpdateAdapter(database, 5);
        this.deleter = new UpdateAdapter(database, 6);
    }
}
