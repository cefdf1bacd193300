/*
 * Holds the video, recent-video and playlist lists. Each is read from DataRepository when the view
 * model is constructed.
 */
package com.galrito.mediaplayer.ui

import androidx.lifecycle.ViewModel

import com.galrito.mediaplayer.data.repos.DataRepository
import com.galrito.mediaplayer.data.roomdb.model.PlayListModel
import com.galrito.mediaplayer.data.roomdb.model.RecentVideoModel
import com.galrito.mediaplayer.model.VideoModel

class MainViewModel : ViewModel() {

    /**
     * Each property is assigned only at construction, and nothing here reads the repository again
     * later.
     */
    var videosList: List<VideoModel> = DataRepository.getVideosList()
    var recentVideosList: List<RecentVideoModel> = DataRepository.getRecentVideosList()
    var playlists: List<PlayListModel> = DataRepository.getPlayListList()

}
