/*
 * Loads videos for a folder URI. A VideoFetchFlow does its work on the IO dispatcher. The results
 * are collected in viewModelScope by an ObserverCollector bound to this view model.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.callbacks.ObserverCollector
import app.videos.VideoFetchFlow
import com.bumptech.glide.load.data.ShowVideosRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ShowVideosViewModel(private val showVideosRepository: ShowVideosRepository, context: Context): ViewModel() {
    private val mutableVideos = MutableLiveData<Any?>()
    val videos : MutableLiveData<Any?> = mutableVideos

    fun loadFolder(context: Context, folderUri: String){
        viewModelScope.launch {
            // Passes the application context to the flow rather than the caller's context, so no
            // Activity is held.
            val startContext = context.applicationContext

            // flowOn moves only the upstream work to IO; collect still runs on viewModelScope's
            // dispatcher.
            VideoFetchFlow(folderUri, startContext).flowOn(Dispatchers.IO)
                .collect(ObserverCollector(this@ShowVideosViewModel, 16))
        }
    }
}
