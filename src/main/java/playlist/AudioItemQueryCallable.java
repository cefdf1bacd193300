/*
 * Runs a Room query against the DAO's database and turns each row of the playlist_audio_item_tbl
 * columns into a PlaylistAudioItemModel; mode decides the shape of the result and who frees the
 * query. Mode 0 returns a list and releases the query after one run. Mode 1 returns the first row
 * or null and also releases it. Any other mode returns a list but keeps the query, so it can run
 * again, and finalize releases it for mode 2. PlaylistAudioDao builds these with mode 0 for a
 * one-shot suspend lookup and with mode 2 for its Flow.
 */
package playlist;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AudioItemQueryCallable implements Callable
{
    /**
     * Chooses the result shape in call() and the release rule in both call() and finalize(); 0 and
     * 1 have their own branches, and every other value takes the default branch.
     */
    public final int mode;
    public final PlaylistAudioDao dao;
    /**
     * Comes in already bound by the caller; from then on this object owns it and releases it as
     * mode dictates.
     */
    public final RoomSQLiteQuery query;

    public AudioItemQueryCallable(PlaylistAudioDao playlistaudiodao, RoomSQLiteQuery roomsqlitequery, int i)
    {
        mode = i;
        dao = playlistaudiodao;
        query = roomsqlitequery;
    }

    @Override
    public final Object call()
    {
        switch (mode)
        {
        case 0:
        {
            // Runs on the calling thread with no cursor copy (false) and no cancellation signal
            // (null).
            Cursor cursor = DBUtil.query(
                    (RoomDatabase)dao.database, query, false, null);
            ArrayList<PlaylistAudioItemModel> list;
            try
            {
                // Column indexes are looked up by name once, before any row is read; a missing
                // column throws, and the finally still closes the cursor and releases the query.
                int i = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
                int j = CursorUtil.getColumnIndexOrThrow(cursor, "audioName");
                int k = CursorUtil.getColumnIndexOrThrow(cursor, "audioPath");
                int l = CursorUtil.getColumnIndexOrThrow(cursor, "audioDuration");
                int i1 = CursorUtil.getColumnIndexOrThrow(cursor, "audioSize");
                int j1 = CursorUtil.getColumnIndexOrThrow(cursor, "isCurrentPlaying");
                int k1 = CursorUtil.getColumnIndexOrThrow(cursor, "isPlayingNow");
                int l1 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // Sized to the row count; a query with no rows yields an empty list, not null.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext())
                {
                    // NULL text columns stay null instead of going through getString; the two
                    // flags are stored as integers, so 1 becomes true, 0 becomes false, and any
                    // nonzero value counts as true.
                    PlaylistAudioItemModel playlistitems = new PlaylistAudioItemModel(cursor.getInt(i), cursor.isNull(j) ? null : cursor.getString(j), cursor.isNull(k) ? null : cursor.getString(k), cursor.getLong(l), cursor.getLong(i1), cursor.getInt(j1) != 0, cursor.getInt(k1) != 0);
                    // The id column is not a constructor argument, so it is set after the object
                    // is built.
                    playlistitems.setId(cursor.getInt(l1));
                    list.add(playlistitems);
                }
            }
            finally
            {
                cursor.close();
                // Returns the query to Room's pool, so this callable can serve only one call in
                // this mode.
                query.release();
            }
            return list;
        }

        case 1:
        {
            Cursor cursor = DBUtil.query(
                    (RoomDatabase)dao.database, query, false, null);
            try
            {
                int i = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
                int j = CursorUtil.getColumnIndexOrThrow(cursor, "audioName");
                int k = CursorUtil.getColumnIndexOrThrow(cursor, "audioPath");
                int l = CursorUtil.getColumnIndexOrThrow(cursor, "audioDuration");
                int i1 = CursorUtil.getColumnIndexOrThrow(cursor, "audioSize");
                int j1 = CursorUtil.getColumnIndexOrThrow(cursor, "isCurrentPlaying");
                int k1 = CursorUtil.getColumnIndexOrThrow(cursor, "isPlayingNow");
                int l1 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                PlaylistAudioItemModel playlistitems;
                // Reads only the first row: an empty result returns null, and any further rows are
                // ignored.
                if (cursor.moveToFirst())
                {
                    playlistitems = new PlaylistAudioItemModel(cursor.getInt(i), cursor.isNull(j) ? null : cursor.getString(j), cursor.isNull(k) ? null : cursor.getString(k), cursor.getLong(l), cursor.getLong(i1), cursor.getInt(j1) != 0, cursor.getInt(k1) != 0);
                    playlistitems.setId(cursor.getInt(l1));
                } else
                {
                    playlistitems = null;
                }
                return playlistitems;
            }
            finally {
                cursor.close();
                query.release();
            }
        }

        default:
        {
            // The query is released in finalize() for this mode
            Cursor cursor = DBUtil.query(
                    (RoomDatabase)dao.database, query, false, null);
            ArrayList<PlaylistAudioItemModel> list;
            try
            {
                int i = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
                int j = CursorUtil.getColumnIndexOrThrow(cursor, "audioName");
                int k = CursorUtil.getColumnIndexOrThrow(cursor, "audioPath");
                int l = CursorUtil.getColumnIndexOrThrow(cursor, "audioDuration");
                int i1 = CursorUtil.getColumnIndexOrThrow(cursor, "audioSize");
                int j1 = CursorUtil.getColumnIndexOrThrow(cursor, "isCurrentPlaying");
                int k1 = CursorUtil.getColumnIndexOrThrow(cursor, "isPlayingNow");
                int l1 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext())
                {
                    PlaylistAudioItemModel playlistitems = new PlaylistAudioItemModel(cursor.getInt(i), cursor.isNull(j) ? null : cursor.getString(j), cursor.isNull(k) ? null : cursor.getString(k), cursor.getLong(l), cursor.getLong(i1), cursor.getInt(j1) != 0, cursor.getInt(k1) != 0);
                    playlistitems.setId(cursor.getInt(l1));
                    list.add(playlistitems);
                }
            }
            finally
            {
                // Only the cursor is closed here, because Room's Flow reruns this callable on
                // every table change and the same bound query has to last across all those runs.
                cursor.close();
            }
            return list;
        }
        }
    }

    @Override
    public void finalize() throws Throwable
    {
        // Mode 2 releases the held query when the object is collected. Modes 0 and 1 already
        // released it in call(), and every other value goes straight to the superclass.
        switch (mode)
        {
        default:
            super.finalize();
            return;

        case 2:
            query.release();
            break;
        }
    }
}
