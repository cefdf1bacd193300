/*
 * Runs handleMultiple of the dao's deletion adapter over the whole playlist LiveData in one Room
 * transaction, then launches ResetPlaylistVideoCounter on the IO dispatcher.
 */
package app.playlist2

import android.util.Log
import androidx.room.RoomDatabase
import app.download.UpdateAdapter
import app.playlist3.ResetPlaylistVideoCounter
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun clearPlaylists(viewModel: PlaylistViewModel, selectedPlay: PlayListModel) {
    Log.d("test_log", "clear all playlist")
    val repository = viewModel.getRepository()
    // Throws if the LiveData holds no value; the shown caller checks this first.
    val videos = viewModel.playlistLiveData.value!!
    val dao = repository.playlistDao
    val database = dao.database as RoomDatabase
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    // endTransaction commits only if setTransactionSuccessful ran, so a throw from handleMultiple
    // rolls back and never reaches the counter launch.
    try {
        (dao.deletionAdapter as UpdateAdapter).handleMultiple(videos)
        database.setTransactionSuccessful()
    } finally {
        database.endTransaction()
    }
    CoroutineScope(Dispatchers.IO).launch {
        ResetPlaylistVideoCounter(selectedPlay, repository)
    }
}
