/*
 * Runs one write of a PlayListModel through PlaylistDaoImpl's adapters, chosen by kind. Kind 0
 * inserts through insertAdapter, 1 passes the model to deleteAdapter, and any other value goes to
 * updateAdapter. Every branch begins a transaction on the DAO's database and marks it successful
 * only after the adapter returns. It then ends the transaction in finally.
 */
package app.playlists.dao;

import androidx.room.RoomDatabase;

import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel;

import java.util.concurrent.Callable;

import app.download.InsertAdapter;
import app.download.UpdateAdapter;
import kotlin.Unit;

public final class AudioPlaylistUpdateCallable implements Callable {
    public final PlaylistDaoImpl repository;
    public final PlayListModel model;
    public final int kind;

    public AudioPlaylistUpdateCallable(PlaylistDaoImpl repository, PlayListModel model, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.model = model;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                final PlaylistDaoImpl dao = repository;
                final RoomDatabase db = (RoomDatabase) dao.database;
                db.beginTransaction();
                try {
                    ((InsertAdapter) dao.insertAdapter).insert(model);
                    db.setTransactionSuccessful();
                    // The result is always Unit, not a row count or an id.
                    return Unit.INSTANCE;
                } finally {
                    // If insert throws, the transaction ends without being marked successful. The
                    // write is rolled back and the exception propagates to the caller.
                    db.endTransaction();
                }

            case 1:
                final PlaylistDaoImpl dao2 = repository;
                final RoomDatabase db2 = (RoomDatabase) dao2.database;
                db2.beginTransaction();
                try {
                    ((UpdateAdapter) dao2.deleteAdapter).handle(model);
                    db2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db2.endTransaction();
                }

            // Any kind other than 0 or 1, not only 2, lands here and goes to updateAdapter.
            default:
                final PlaylistDaoImpl dao3 = repository;
                final RoomDatabase db3 = (RoomDatabase) dao3.database;
                db3.beginTransaction();
                try {
                    ((UpdateAdapter) dao3.updateAdapter).handle(model);
                    db3.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db3.endTransaction();
                }

        }
    }
}
