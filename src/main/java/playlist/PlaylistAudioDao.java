/*
 * Implements the playlist audio item DAO on Room by hand. Each method builds a parameterized query
 * or statement and runs it on the calling thread, as a Flow, or through CoroutinesRoom.execute for
 * suspend callers. Row mapping for the Flow and the path lookup is handed to
 * AudioItemQueryCallable, and remove() goes through AudioItemWriteCallable. Both callables reach
 * back into this object's database and adapter fields, so those fields are final and set once in
 * the constructor.
 */
package playlist;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase;
import com.galrito.mediaplayer.data.roomdb.dao.PlaylistAudioItemDao;
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel;

import app.download.InsertAdapter;
import app.download.StatementAdapter;
import app.download.UpdateAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Playlist audio item DAO of the app database (playlist_audio_item_tbl): insertAdapter inserts,
 * emojiCache deletes and typeface holds the delete-by-path statement.
 */
public final class PlaylistAudioDao implements PlaylistAudioItemDao
{

    public final Object emojiCache;
    public final Object typeface;
    public final Object database;
    public final Object insertAdapter;


    public PlaylistAudioDao(AppRoomDatabase approomdatabase)
    {
        database = approomdatabase;
        insertAdapter = new InsertAdapter(approomdatabase, 10);
        emojiCache = new UpdateAdapter(approomdatabase, 3);
        new UpdateAdapter(approomdatabase, 4);
        typeface = new StatementAdapter(approomdatabase, 15);
    }

    @Override
    public PlaylistAudioItemModel findByPlaylistId(int i)
    {
        RoomSQLiteQuery roomsqlitequery = RoomSQLiteQuery.acquire("SELECT * FROM playlist_audio_item_tbl WHERE playlistId = ?", 1);
        roomsqlitequery.bindLong(1, i);
        RoomDatabase roomdatabase = (RoomDatabase)database;
        // Room throws here if the calling thread is inside a suspending transaction, because this
        // lookup blocks instead of suspending.
        roomdatabase.assertNotSuspendingTransaction();
        Object obj = null;
        Cursor cursor = DBUtil.query(roomdatabase, roomsqlitequery, false, null);
        try
        {
            // The parameter i is reused as a column index; its value was already bound into the
            // query above, so overwriting it does not change what is queried.
            i = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int j = CursorUtil.getColumnIndexOrThrow(cursor, "audioName");
            int k = CursorUtil.getColumnIndexOrThrow(cursor, "audioPath");
            int l = CursorUtil.getColumnIndexOrThrow(cursor, "audioDuration");
            int i1 = CursorUtil.getColumnIndexOrThrow(cursor, "audioSize");
            int j1 = CursorUtil.getColumnIndexOrThrow(cursor, "isCurrentPlaying");
            int k1 = CursorUtil.getColumnIndexOrThrow(cursor, "isPlayingNow");
            int l1 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Only the first matching row is returned, or null when the playlist has no items.
            if (cursor.moveToFirst())
            {
                PlaylistAudioItemModel playlistaudioitemmodel = new PlaylistAudioItemModel(cursor.getInt(i), cursor.isNull(j) ? null : cursor.getString(j), cursor.isNull(k) ? null : cursor.getString(k), cursor.getLong(l), cursor.getLong(i1), cursor.getInt(j1) != 0, cursor.getInt(k1) != 0);
                playlistaudioitemmodel.setId(cursor.getInt(l1));
                obj = playlistaudioitemmodel;
            } else
            {
                obj = null;
            }
            return ((PlaylistAudioItemModel) (obj));
        }
        finally {
            cursor.close();
            // Runs even when reading throws, and after the cursor is closed, returning the query
            // to Room's pool.
            roomsqlitequery.release();
        }
    }


    /**
     * Emits the playlist's items again whenever playlist_audio_item_tbl changes.
     */
    @Override
    public Flow<List<PlaylistAudioItemModel>> getAudioItems(int playlistId)
    {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playlist_audio_item_tbl WHERE playlistId = ?", 1);
        query.bindLong(1, playlistId);
        // Mode 2 keeps the bound query alive, because the Flow calls the callable again after each
        // change; the query is released only in the callable's finalize().
        return CoroutinesRoom.createFlow((RoomDatabase)database, false, new String[]{"playlist_audio_item_tbl"}, new AudioItemQueryCallable(this, query, 2));
    }

    @Override
    public Object findListById(String audioPath, Continuation<? super List<PlaylistAudioItemModel>> continuation)
    {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playlist_audio_item_tbl WHERE audioPath = ?", 1);
        // A null path binds SQL NULL, and since audioPath = NULL is never true in SQL, that case
        // returns an empty list.
        if (audioPath == null)
        {
            query.bindNull(1);
        } else
        {
            query.bindString(1, audioPath);
        }
        // false runs the query outside a transaction. The cancellation signal lets Room abort the
        // query if the coroutine is cancelled. Mode 0 releases the query after this single run.
        return CoroutinesRoom.execute((RoomDatabase)database, false, DBUtil.createCancellationSignal(), new AudioItemQueryCallable(this, query, 0), continuation);
    }

    // Runs the shared delete-by-path statement inside a transaction.
    @Override
    public Object deleteListById(String audioPath, Continuation<? super Unit> continuation)
    {
        // true makes Room run the block as a transaction, and the block opens its own nested
        // transaction around the delete as well.
        return CoroutinesRoom.execute((RoomDatabase)database, true, () -> {
            StatementAdapter adapter = (StatementAdapter)typeface;
            // The adapter hands out a shared compiled statement; releasing it in the finally lets
            // the next delete reuse it even if this one throws.
            SupportSQLiteStatement statement = adapter.acquire();
            // Parameter 1 is bound again on every call, as NULL when the path is null, so no
            // earlier binding carries over on the reused statement.
            if (audioPath == null)
            {
                statement.bindNull(1);
            } else
            {
                statement.bindString(1, audioPath);
            }
            ((RoomDatabase)database).beginTransaction();
            try
            {
                statement.executeUpdateDelete();
                ((RoomDatabase)database).setTransactionSuccessful();
                return Unit.INSTANCE;
            }
            finally
            {
                ((RoomDatabase)database).endTransaction();
                adapter.release(statement);
            }
        }, continuation);
    }

    @Override
    public Object remove(PlaylistAudioItemModel item, Continuation<? super Unit> continuation)
    {
        // Mode 1 sends the item to the emojiCache write in AudioItemWriteCallable, run in a
        // transaction on behalf of the suspend caller.
        return CoroutinesRoom.execute((RoomDatabase)database, true, new AudioItemWriteCallable(this, item, 1), continuation);
    }
}
