/*
 * Performs one playlist-video write on the Room database as a Callable, picking the adapter by
 * kind.
 */
package playlist

import androidx.room.RoomDatabase
import app.download.InsertAdapter
import app.download.UpdateAdapter
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import java.util.concurrent.Callable

/**
 * Writes one playlist video inside a transaction: kind 0 inserts, kind 1 deletes, any other kind
 * updates.
 */
class PlayListVideoDeleteCallable(
    val dao: PlaylistDao,
    val video: PlayListVideoModel,
    val kind: Int,
) : Callable<Unit> {

    override fun call() {
        // Begin, mark successful, then end: if the write throws, setTransactionSuccessful is
        // skipped, and endTransaction in finally rolls the change back.
        val database = dao.database as RoomDatabase
        database.beginTransaction()
        try {
            when (kind) {
                0 -> (dao.secondary as InsertAdapter).insert(video)
                1 -> (dao.tertiary as UpdateAdapter).handle(video)
                else -> (dao.updateAdapter as UpdateAdapter).handle(video)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
