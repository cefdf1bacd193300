/*
 * Exposes stored URL rows from the room database through a DebugState built on its two DAOs, and
 * deletes records by id on a background coroutine.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.debug.DebugState
import com.galrito.mediaplayer.ui.mndownloader.roomdb.StringUrlDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UrlViewModel(private val context: Context) : ViewModel() {

    val repository: DebugState?
    val urls: LiveData<*>

    init {
        val debugState = DebugState(
            StringUrlDatabase.lock.getDatabase(context).downloadUrlDao(),
            StringUrlDatabase.lock.getDatabase(context).stringUrlDao()
        )
        repository = debugState
        debugState.downloadUrls!!
        // If stringUrls is null, the !! throws here, so construction fails instead of leaving urls
        // unset.
        urls = debugState.stringUrls!!
    }

    /**
     * Does nothing when repository is null; otherwise the delete runs on the IO dispatcher.
     */
    fun deleteRecord(deleteRecord: Long) {
        repository?.let {
            // A new scope is made for each call and is not tied to this view model, so the delete
            // still runs after the view model is cleared.
            CoroutineScope(Dispatchers.IO).launch {
                it.deleteRecords(deleteRecord)
            }
        }
    }
}
