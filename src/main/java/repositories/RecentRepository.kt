/*
 * Reads and deletes recent audios on the DAO's database through Room's coroutine helpers.
 * OblaLiaQuery maps the rows and OblaLiaInsert carries out the delete.
 */
package repositories

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel
import kotlinx.coroutines.flow.Flow
import recent.dao.OblaLiaDaoImpl
import recent.dao.OblaLiaInsert
import recent.dao.OblaLiaQuery

/**
 * The recently played audios (recent_audio_tbl) over the app database's recent-audio DAO.
 */
class RecentRepository(val oblaLiaDao: OblaLiaDaoImpl) {

    /** Every recent audio, the last played first; emits again when the table changes. */
    @Suppress("UNCHECKED_CAST")
    val allRecentAudios = CoroutinesRoom.createFlow(
        oblaLiaDao.database as RoomDatabase, false, arrayOf("recent_audio_tbl"),
        OblaLiaQuery(oblaLiaDao, RoomSQLiteQuery.acquire("SELECT * FROM recent_audio_tbl ORDER BY lastTimePlayed DESC", 0), 0)
    ) as Flow<List<OblaLiaModel>>

    /**
     * Passes kind 0 to OblaLiaInsert, and the true flag runs the delete in a transaction, so it
     * applies fully or not at all.
     */
    suspend fun delete(model: OblaLiaModel) {
        CoroutinesRoom.execute(oblaLiaDao.database as RoomDatabase, true, OblaLiaInsert(oblaLiaDao, model, 0))
    }
}
