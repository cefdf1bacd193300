/*
 * Runs one write of an AudioPlaylistModel against the DAO's Room database, chosen by kind. Kind 0
 * inserts through inserter, 1 passes the model to the queue adapter, and any other value goes to
 * the deleter adapter. Each branch wraps the write in a transaction and returns Unit.
 */
package app.playlists.dao;

import androidx.room.RoomDatabase;

import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel;

import java.util.concurrent.Callable;

import app.download.InsertAdapter;
import app.download.UpdateAdapter;
import kotlin.Unit;

public final class AudioPlaylistCallable implements Callable {
    public final AudioPlaylistDao repository;
    public final AudioPlaylistModel model;
    public final int kind;

    public AudioPlaylistCallable(AudioPlaylistDao repository, AudioPlaylistModel model, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.model = model;
    }

    @Override
    public Object call() {
        // AudioPlaylistDao.insertPlaylist passes 0 and update passes 2, so update reaches the
        // default branch.
        switch (kind) {
            case 0: {
                final AudioPlaylistDao dao = repository;
                // This cast fails with ClassCastException on a DAO built by the view constructor,
                // which stores a layout in database.
                final RoomDatabase db = (RoomDatabase) dao.database;
                db.beginTransaction();
                try {
                    ((InsertAdapter) dao.inserter).insert(model);
                    // Reached only if the adapter call returned. On an exception, endTransaction
                    // in finally ends the transaction unmarked, so the write is rolled back.
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
            case 1: {
                final AudioPlaylistDao dao = repository;
                final RoomDatabase db = (RoomDatabase) dao.database;
                db.beginTransaction();
                try {
                    ((UpdateAdapter) dao.queue).handle(model);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
            default: {
                final AudioPlaylistDao dao = repository;
                final RoomDatabase db = (RoomDatabase) dao.database;
                db.beginTransaction();
                try {
                    ((UpdateAdapter) dao.deleter).handle(model);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }
    }
}
