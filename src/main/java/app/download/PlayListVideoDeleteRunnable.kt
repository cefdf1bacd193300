/*
 * Runs the shared delete-by-path statement as a Callable. The statement comes from the DAO's
 * owner, is borrowed for the call and is returned after a manually managed transaction ends.
 */
package app.download

import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import playlist.PlaylistDao

/**
 * Deletes every playlist video row with [path], in all playlists, through the video DAO's shared
 * statement, inside a transaction.
 */
class PlayListVideoDeleteRunnable(
    val dao: PlaylistDao,
    val path: String?,
    val kind: Int,
) : Callable<Unit> {

    override fun call() {
        val statementAdapter = dao.owner as StatementAdapter
        val statement = statementAdapter.acquire()
        // A null path binds NULL. Because `videoPath = NULL` is never true in SQL, that delete
        // matches no rows.
        if (path == null) statement.bindNull(1) else statement.bindString(1, path)
        val database = dao.database as RoomDatabase
        database.beginTransaction()
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back. The statement is released only after the transaction has ended.
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statementAdapter.release(statement)
        }
    }
}
