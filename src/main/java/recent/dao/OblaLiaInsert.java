package recent.dao;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;

import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel;

import java.util.concurrent.Callable;

import app.download.UpdateAdapter;
import kotlin.Unit;

/**
 * Callable that writes one OblaLiaModel in its own transaction and returns Unit in every
 * mode.
 */
public final class OblaLiaInsert implements Callable {
    public final OblaLiaModel model;
    public final int mode;
    public final OblaLiaDaoImpl dao;

    public OblaLiaInsert(final OblaLiaDaoImpl oblaLiaDaoImpl, final OblaLiaModel model, final int mode) {
        this.dao = oblaLiaDaoImpl;
        this.model = model;
        this.mode = mode;
    }

    // Mode 0 and 1 pass the model to one of the two handle adapters, any other mode upserts it.
    @Override
    public Object call() {
        switch (mode) {
            case 0: {
                ((RoomDatabase) dao.database).beginTransaction();
                // setTransactionSuccessful is reached only if the write does not throw. Otherwise
                // endTransaction rolls the write back and the exception reaches the caller.
                try {
                    ((UpdateAdapter) dao.insertAdapter).handle(model);
                    ((RoomDatabase) dao.database).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ((RoomDatabase) dao.database).endTransaction();
                }
            }

            // This follows the same steps as mode 0, but goes through updateAdapter.
            case 1: {
                ((RoomDatabase) dao.database).beginTransaction();
                try {
                    ((UpdateAdapter) dao.updateAdapter).handle(model);
                    ((RoomDatabase) dao.database).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ((RoomDatabase) dao.database).endTransaction();
                }
            }

            default: {
                ((RoomDatabase) dao.database).beginTransaction();
                // The upsert inserts, and on a unique-constraint conflict updates instead, all
                // within the same transaction.
                try {
                    // A new row's id goes back into the model, so that its next write (each READY
                    // of the playing audio) updates that row rather than adding another.
                    long id = ((EntityUpsertionAdapter) dao.upsertAdapter).upsertAndReturnId(model);
                    if (model.getAudioId() == 0 && id > 0) model.setAudioId((int) id);
                    ((RoomDatabase) dao.database).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ((RoomDatabase) dao.database).endTransaction();
                }
            }
        }
    }
}
