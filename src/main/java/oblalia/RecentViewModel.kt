package oblalia

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.lambdas.DependencyProvider
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel
import recent.dao.OblaLiaDaoImpl
import recent.dao.OblaLiaInsert
import repositories.RecentRepository

class RecentViewModel(private val recentRepository: RecentRepository) : ViewModel() {

    private val providerDependencies by lazy(DependencyProvider(this, 5))

    /** The recent audios, the last played first, for the recent audios screen. */
    val recentAudios = recentRepository.allRecentAudios.asLiveData()

    /** Run as the screen shows: drops the recent audios whose file is gone. */
    suspend fun loadAudios(context: Context) = withContext(Dispatchers.IO) {
        recentRepository.allRecentAudios.first().filter { !File(it.audioPath).exists() }.forEach { recentRepository.delete(it) }
    }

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
