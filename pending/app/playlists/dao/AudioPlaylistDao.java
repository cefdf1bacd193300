package app.playlists.dao;

import T0.F_2;
import T0.r_2;
import T0.y_2;
import T0.z_2;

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
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download.InsertAdapter;
import app.download.UpdateAdapter;
import app.tasks.DispatchRunnable;

/**
 * The fields are untyped because each constructor fills them with different things: a Room
 * database with adapters, a set of views, or an executor with a key map and a reference queue.
 * Only the methods that match how the object was built can work.
 */
public final class AudioPlaylistDao implements f0.a_2 {
    public Object deleter;
    public final Object inserter;
    public final Object queue;
    public final Object database;

    /**
     * In this form, database holds a single-thread executor, inserter maps keys to references, and
     * queue is the ReferenceQueue those references are registered with.
     */
    public AudioPlaylistDao() {
        final ExecutorService executor = Executors.newSingleThreadExecutor(new T0.a_2());
        inserter = new HashMap();
        queue = new ReferenceQueue();
        database = executor;
        ((Executor) database).execute(new DispatchRunnable(this, 4));
    }

    /**
     * Each key keeps one entry. A replaced entry has its c field nulled and is cleared, so it no
     * longer carries its resource.
     */
    public synchronized void putResource(R0.e_2 key, z_2 state) {
        T0.b_2 ref = new T0.b_2(key, state, (ReferenceQueue) queue);
        final T0.b_2 prev = (T0.b_2) ((HashMap) inserter).put(key, ref);
        if (prev != null) {
            prev.c = null;
            prev.clear();
        }
    }

    /**
     * The map entry is always removed. The owner is notified only when b is set and c is still
     * non-null.
     */
    public void onReferenceCleared(T0.b_2 cleared) {
        F_2 resource;
        synchronized (this) {
            ((HashMap) inserter).remove(cleared.a);
            if (!cleared.b) {
                return;
            }
            resource = cleared.c;
            if (resource == null) {
                return;
            }
        }
        // The listener is notified outside the lock.
        z_2 event = new z_2(resource, true, false, cleared.a, (y_2) deleter);
        // deleter is not set by this constructor. It must already be an object that is both y_2
        // and r_2 before any reference is cleared.
        y_2 owner = (y_2) deleter;
        R0.e_2 key = cleared.a;
        ((r_2) owner).e(key, event);
    }

    public AudioPlaylistModel getPlaylist(int playlistId) {
        // One bound argument. The statement is released in finally so it goes back to Room's pool
        // even on error.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audio_playlist_tbl WHERE playlistId = ?", 1);
        _statement.bindLong(1, playlistId);
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        AudioPlaylistModel _result = null;
        final Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
        try {
            final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistName");
            final int _cursorIndexOfAudiosCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "audiosCounter");
            final int _cursorIndexOfPlaylistThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistThumb");
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
            // With no row for the id, the method returns null.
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

    public Object insertPlaylist(AudioPlaylistModel playlist, kotlin.coroutines.Continuation $completion) {
        // Runs the write on Room's coroutine path inside a transaction. Kind 2 selects the
        // callable's default branch.
        return CoroutinesRoom.execute((RoomDatabase) database, true, new AudioPlaylistCallable(this, playlist, 2), $completion);
    }

    /**
     * Holds views only. Calling any database method on an object built this way fails at the cast.
     */
    public AudioPlaylistDao(ConstraintLayout root, ImageFilterView swipeRefresh, ImageView list, RecyclerView empty) {
        this.database = root;
        this.inserter = swipeRefresh;
        this.queue = list;
        this.deleter = empty;
    }

    public AudioPlaylistDao(AppRoomDatabase database) {
        this.database = database;
        // AudioPlaylistCallable runs queue for kind 1 and deleter for any kind above 1.
        this.inserter = new InsertAdapter(database, 11);
        this.queue = new UpdateAdapter(database, 5);
        this.deleter = new UpdateAdapter(database, 6);
    }
}
