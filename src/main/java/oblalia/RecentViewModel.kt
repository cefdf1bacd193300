package oblalia

import androidx.lifecycle.ViewModel
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.lambdas.DependencyProvider
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel
import recent.dao.OblaLiaDaoImpl
import recent.dao.OblaLiaInsert
import repositories.RecentRepository

class RecentViewModel(private val recentRepository: RecentRepository) : ViewModel() {

    private val providerDependencies by lazy(DependencyProvider(this, 5))

    suspend fun insert(
        model: OblaLiaModel
    ) {
        val dao: OblaLiaDaoImpl = recentRepository.oblaLiaDao
        // The true argument runs the insert inside a Room transaction, and the call suspends until
        // it finishes. Mode 2 upserts the row (mode 0 deletes it).
        CoroutinesRoom.execute(dao.database as RoomDatabase, true, OblaLiaInsert(dao, model, 2))
    }

    suspend fun delete(
       model: OblaLiaModel
    ) {
        recentRepository.delete(model)
    }
}
