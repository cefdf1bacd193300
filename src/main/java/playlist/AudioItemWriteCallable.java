/*
 * Performs a single write for PlaylistAudioDao inside a Room transaction and returns Kotlin's
 * Unit, so CoroutinesRoom.execute can use it for a suspend function. Mode 0 inserts the item
 * through the DAO's insertAdapter. Any other mode passes it to the adapter held in emojiCache,
 * which is what remove() does with mode 1.
 */
package playlist;

import androidx.room.RoomDatabase;

import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel;

import java.util.concurrent.Callable;

import app.download.InsertAdapter;
import app.download.UpdateAdapter;
import kotlin.Unit;

public final class AudioItemWriteCallable
    implements Callable
{
    public final int mode;
    public final PlaylistAudioItemModel item;
    public final PlaylistAudioDao dao;

    public AudioItemWriteCallable(PlaylistAudioDao playlistaudiodao, PlaylistAudioItemModel playlistaudioitemmodel, int i)
    {
        mode = i;
        dao = playlistaudiodao;
        item = playlistaudioitemmodel;
    }

    @Override
    public final Object call()
    {
        PlaylistAudioDao playlistaudiodao;
        RoomDatabase roomdatabase;
        switch (mode)
        {

        case 0:
            playlistaudiodao = dao;
            roomdatabase = (RoomDatabase)playlistaudiodao.database;
            // endTransaction in the finally commits only if setTransactionSuccessful was reached,
            // so an exception from insert rolls the write back and then propagates.
            roomdatabase.beginTransaction();
            try
            {
                ((InsertAdapter)playlistaudiodao.insertAdapter).insert(item);
                roomdatabase.setTransactionSuccessful();
            }
            finally
            {
                roomdatabase.endTransaction();
            }
            return Unit.INSTANCE;

        // Every mode other than 0 leaves the switch here and runs the emojiCache write below.
        default:
            playlistaudiodao = dao;
            break;
        }
        roomdatabase = (RoomDatabase)playlistaudiodao.database;
        roomdatabase.beginTransaction();
        try
        {
            ((UpdateAdapter)playlistaudiodao.emojiCache).handle(item);
            roomdatabase.setTransactionSuccessful();
        }
        finally
        {
            roomdatabase.endTransaction();
        }
        return Unit.INSTANCE;
    }

}
