package playlist;

import N1.m_2;

import android.database.Cursor;
import android.graphics.Typeface;

import androidx.core.util.Preconditions;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase;
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import z.r_2;
import z.u;
import app.download.InsertAdapter;
import app.download.StatementAdapter;
import app.download.UpdateAdapter;

/**
 * Fields hold different kinds of object depending on the constructor used, and each method assumes
 * its matching constructor: get() needs the provider constructor, findByPlaylistId a RoomDatabase
 * in database.
 */
public final class PlaylistAudioDao
    implements k5.a_2
{

    public final Object emojiCache;
    public final Object typeface;
    public final Object database;
    public final Object insertAdapter;


    public PlaylistAudioDao(k5.a_2 provider, k5.a_2 provider1, PlaylistDao playlistdao, k5.a_2 provider2)
    {
        database = provider;
        insertAdapter = provider1;
        emojiCache = playlistdao;
        typeface = provider2;
    }

    public PlaylistAudioDao(AppRoomDatabase approomdatabase)
    {
        database = approomdatabase;
        insertAdapter = new InsertAdapter(approomdatabase, 10);
        emojiCache = new UpdateAdapter(approomdatabase, 3);
        new UpdateAdapter(approomdatabase, 4);
        typeface = new StatementAdapter(approomdatabase, 15);
    }

    public PlaylistAudioDao(RoomDatabase roomdatabase)
    {
        database = roomdatabase;
        insertAdapter = new InsertAdapter(roomdatabase, 6);
        emojiCache = new StatementAdapter(roomdatabase, 4);
        typeface = new StatementAdapter(roomdatabase, 5);
    }

    public PlaylistAudioDao(Typeface typeface1, A.b_2 flatbuffertable)
    {
        typeface = typeface1;
        database = flatbuffertable;
        emojiCache = new r_2(1024);
        // A zero offset means field 6 is absent, so the vector length is taken as 0.
        int k = flatbuffertable.b(6);
        int i;
        if (k != 0)
        {
            // Follow the field's offset to the vector and read its length
            int vectorStart = k + flatbuffertable.a;
            vectorStart += ((ByteBuffer) flatbuffertable.d).getInt(vectorStart);
            i = ((ByteBuffer) flatbuffertable.d).getInt(vectorStart);
        } else
        {
            i = 0;
        }
        // Two chars per entry because a code point above U+FFFF needs a surrogate pair; 3 entries
        // give 6 chars, entry j written from index j*2.
        insertAdapter = new char[i * 2];
        i = flatbuffertable.b(6);
        int j;
        if (i != 0)
        {
            int vectorStart = i + flatbuffertable.a;
            vectorStart += ((ByteBuffer) flatbuffertable.d).getInt(vectorStart);
            i = ((ByteBuffer) flatbuffertable.d).getInt(vectorStart);
        } else
        {
            i = 0;
        }
        // The count is read again from the same field, so it equals the number of entries the
        // array was sized for.
        for (j = 0; j < i; j++)
        {
            u emojimetadata = new u(this, j);
            A.c_2 tableaccessor = emojimetadata.c();
            // A missing field 4 gives code point 0; Character.toChars throws on a value outside
            // the Unicode range.
            int l = tableaccessor.b(4);
            if (l != 0)
            {
                l = ((ByteBuffer) tableaccessor.d).getInt(l + tableaccessor.a);
            } else
            {
                l = 0;
            }
            Character.toChars(l, (char[])this.insertAdapter, j * 2);
            Preconditions.checkNotNull(emojimetadata, "emoji metadata cannot be null");
            // A zero length would make the end index below -1, so it is rejected first.
            Preconditions.checkArgument(emojimetadata.b() > 0, "invalid metadata codepoint length");
            ((r_2) emojiCache).a(emojimetadata, 0, emojimetadata.b() - 1);
        }
    }

    public PlaylistAudioItemModel findByPlaylistId(int i)
    {
        RoomSQLiteQuery roomsqlitequery = RoomSQLiteQuery.acquire("SELECT * FROM playlist_audio_item_tbl WHERE playlistId = ?", 1);
        roomsqlitequery.bindLong(1, i);
        RoomDatabase roomdatabase = (RoomDatabase)database;
        // Room throws here when this thread is inside a suspending transaction.
        roomdatabase.assertNotSuspendingTransaction();
        Object obj = null;
        Cursor cursor = DBUtil.query(roomdatabase, roomsqlitequery, false, null);
        try
        {
            i = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int j = CursorUtil.getColumnIndexOrThrow(cursor, "audioName");
            int k = CursorUtil.getColumnIndexOrThrow(cursor, "audioPath");
            int l = CursorUtil.getColumnIndexOrThrow(cursor, "audioDuration");
            int i1 = CursorUtil.getColumnIndexOrThrow(cursor, "audioSize");
            int j1 = CursorUtil.getColumnIndexOrThrow(cursor, "isCurrentPlaying");
            int k1 = CursorUtil.getColumnIndexOrThrow(cursor, "isPlayingNow");
            int l1 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Only the first match is returned, and null when the playlist has no rows.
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
            // Released in finally so the pooled query is returned even if a column lookup throws.
            cursor.close();
            roomsqlitequery.release();
        }
    }

    /**
     * Each call reads all four providers again and builds a new m_2, so nothing is cached between
     * calls.
     */
    @Override
    public Object get() {

        // Argument 0
        Executor executor = (Executor) ((k5.a_2) database).get();
        // Argument 1
        O1.d_2 playlistDataSource = (O1.d_2) ((k5.a_2) insertAdapter).get();
        // Argument 2
        N1.d_2 playbackDataSource = (N1.d_2) ((k5.a_2) emojiCache).get();
        // Argument 3
        P1.c_2 fontDataSource = (P1.c_2) ((k5.a_2) typeface).get();
        // Create instance using values
        return new m_2(executor, playlistDataSource, playbackDataSource, fontDataSource);
    }
}
