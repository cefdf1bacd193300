/*
 * Exposes recent-video data from a RecentRepository to the UI and writes changes back through it.
 * Each write runs as a coroutine in viewModelScope, which is cancelled when the ViewModel is
 * cleared. The two list properties turn repository flows into LiveData for observers. The insert
 * helpers take an entry from the shared PlaybackQueue.recentVideos list, stamp it with the current
 * time and pass it to insert.
 */
package com.galrito.mediaplayer.ui.recents

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.galrito.mediaplayer.data.repos.RecentRepository
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import java.util.Calendar
import kotlinx.coroutines.launch

class RecentViewModel(private val recentRepository: RecentRepository) : ViewModel() {

    /**
     * Returns the launched Job, so a caller can wait on or cancel the write.
     */
    fun insert(recentVideoModel: RecentVideoModel) =
        viewModelScope.launch {
            recentRepository.insertOrUpdate(recentVideoModel)
        }

    fun delete(recentVideoModel: RecentVideoModel) =
        viewModelScope.launch {
            recentRepository.delete(recentVideoModel)
        }

    fun updateName(recentVideoModel: RecentVideoModel) =
        viewModelScope.launch {
            recentRepository.updateName(recentVideoModel)
        }

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val allRecents: LiveData<List<RecentVideoModel>> = recentRepository.allRecentVideos.asLiveData()
    val allPlaylistVideos: LiveData<List<RecentVideoModel>> = recentRepository.getPlaylistVideos().asLiveData()

    fun getAllVideos() {
    }

    class RecentViewModelFactory(private val recentRepository: RecentRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts RecentViewModel or any supertype of it; any other requested
            // class throws.
            if (modelClass.isAssignableFrom(RecentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RecentViewModel(recentRepository) as T
            }
            throw IllegalArgumentException("Unknown VieModel Class")
        }

    }

    fun insertVideoModel(){
        Log.d("tag_test","index to search: "+ PlaybackQueue.queueIndex)
        // A negative index, or one at or past the end of the list (as when the queue is empty),
        // skips the insert instead of throwing.
        if (PlaybackQueue.queueIndex<PlaybackQueue.recentVideos.size&&PlaybackQueue.queueIndex>=0){
            val recentVideoModel = PlaybackQueue.recentVideos[PlaybackQueue.queueIndex]
            // Stores epoch milliseconds, changing the queue's own object in place before it is
            // saved.
            recentVideoModel.lastTimePlayed = Calendar.getInstance().time.time
            insert(recentVideoModel)
        }
    }

    fun insertIndexVideoModel(index:Int){
        if (index<PlaybackQueue.recentVideos.size&&index>=0){
            val recentVideoModel = PlaybackQueue.recentVideos[index]
            recentVideoModel.lastTimePlayed = Calendar.getInstance().time.time
            insert(recentVideoModel)
        }
    }

}
