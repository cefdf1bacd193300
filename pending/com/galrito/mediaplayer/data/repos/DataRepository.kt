/*
 * Keeps process-wide, in-memory lists of device videos, playlists and recent videos, and publishes
 * the video list to observers. initRoomDatabase must run first: it creates every lateinit list and
 * the state flow and opens the database, and reading those fields earlier throws.
 * startFetchingData refills videosList on an IO coroutine, then on the main thread sets
 * hasAllFilesFetched and pushes a snapshot into videosListState; removeVideo pushes a new snapshot
 * after each removal.
 */
package com.galrito.mediaplayer.data.repos

import android.content.Context
import android.util.Log
import app.fetch.VideoRepository
import androidx.lifecycle.MutableLiveData
import com.galrito.mediaplayer.data.roomdb.model.PlayListModel
import com.galrito.mediaplayer.data.roomdb.model.PlayListVideoModel
import com.galrito.mediaplayer.data.roomdb.model.RecentVideoModel
import com.galrito.mediaplayer.model.VideoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import media.LoadVideosCoroutine

object DataRepository {

    lateinit var videosList: MutableList<VideoModel>
    lateinit var videosListState: MutableStateFlow<List<VideoModel>>

    lateinit var playListList: List<PlayListModel>
    lateinit var playListVideosList: List<PlayListVideoModel>
    lateinit var recentVideosList: List<RecentVideoModel>

    var hasAllFilesFetched = MutableLiveData<Boolean>()
    var refreshRoom: MutableLiveData<Boolean> = MutableLiveData(false)

    fun startFetchingData(context: Context) {
        Log.d("test_fetch", "fetching start")
        // The clear happens even without video permission, so a denied permission leaves
        // videosList empty.
        videosList.clear()
        if (VideoRepository.hasVideoPermission(context)) {
            CoroutineScope(Dispatchers.IO).launch { LoadVideosCoroutine(context, ArrayList()) {
                videosList.addAll(it)
                // hasAllFilesFetched is written through value, which LiveData accepts only on the
                // main thread, hence the switch to Dispatchers.Main.
                CoroutineScope(Dispatchers.Main).launch {
                    hasAllFilesFetched.value = true
                    Log.d("test_fetch", "new list posting")
                    // tryEmit on a MutableStateFlow never suspends and returns true, and the
                    // toList copy keeps later edits to videosList out of the emitted state.
                    Log.d("test_fetch", "videoslist tryEmit: ${videosListState.tryEmit(videosList.toList())}")
                }
                Log.d("test_fetch", "fetching end: ${videosList.size}")
            }.run() }
        }
    }

    /**
     * Must be called before any other member here is used, since it creates every lateinit field.
     */
    fun initRoomDatabase(context: Context) {
        recentVideosList = mutableListOf()
        playListVideosList = mutableListOf()
        playListList = mutableListOf()
        videosList = mutableListOf()
        // The state starts out holding a copy of videosList.
        videosListState = MutableStateFlow(videosList.toList())
        RoomRepository.startFetching(context)
    }

    fun removeVideo(selectedVideoModel: VideoModel) {
        videosList.remove(selectedVideoModel)
        // Emit a copy so the state flow sees a new value
        val list = videosList.toMutableList()
        Log.d("test_flow", "Video has been removed: ${videosList.size}")
        CoroutineScope(Dispatchers.IO).launch {
            videosListState.tryEmit(list)
        }
    }
}
