/*
 * Mediates between callers and two Room DAOs, one for playlists and one for the videos stored in
 * them. Reads pass straight through as Flows or suspend queries, while writes add, remove or
 * rename rows and keep each playlist's videoCounter and playlist_thumb in step with its video
 * rows. Several methods do their work in a fresh IO coroutine scope and return before it finishes,
 * reporting through a callback on the Main dispatcher. Playlist models passed in are changed in
 * place before being written back.
 */
package com.galrito.mediaplayer.data.repos

import android.util.Log
import com.galrito.mediaplayer.data.roomdb.dao.PlayListDao
import com.galrito.mediaplayer.data.roomdb.dao.PlayListVideoDao
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.model.VideoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class PlaylistRepository(private val playlistDao: PlayListDao, private val playListVideoDao: PlayListVideoDao) {


    fun getAllPlaylist(): Flow<List<PlayListModel>> = playlistDao.getAll()
    fun getAllPlaylistVideos(): Flow<List<PlayListVideoModel>> = playListVideoDao.getAll()

    suspend fun getAllData(): List<PlayListVideoModel> {

        return playListVideoDao.getAllData()
    }

    suspend fun insert(playlistModel: PlayListModel) {
        playlistDao.addItem(playlistModel)
    }

    /**
     * Inserts only when isExists reports no playlist with that name, and the insert runs in a
     * separate IO coroutine, so this returns without waiting for it.
     */
    suspend fun insertIfNotExists(playlistModel: PlayListModel) {
        isExists(playlistModel.playlistName) {
            if (it) {
                CoroutineScope(Dispatchers.IO).launch {
                    playlistDao.addItem(playlistModel)
                }
            }
        }
    }

    suspend fun delete(playlistModel: PlayListModel) {
        playlistDao.deleteItem(playlistModel)
    }

    fun getAllPlaylistVideosById(id: Int): Flow<List<PlayListVideoModel>> {
        return playListVideoDao.getById(id)
    }

    fun getPlaylistVideosById(id:Int): Flow<List<PlayListVideoModel>> {
        return playListVideoDao.getVideosOfPlaylistById(id)
    }

    suspend fun updateName(updatedPlaylist: PlayListModel) {
        playlistDao.updateItem(updatedPlaylist)
    }

    fun getRowCount(id: Int): Int {

        return 0
    }

    /**
     * Inserts one row per video with no duplicate check and leaves the playlist's counter and
     * thumbnail untouched; the callback always gets true on Main after all inserts.
     */
    suspend fun addingVideos(
        listOfAddingVideos: List<VideoModel>,
        selectedPlaylist: PlayListModel,
        isSuccessfullyAdded: (Boolean) -> Unit

    ) {

        listOfAddingVideos.forEach {
            val playListVideoModel = PlayListVideoModel(
                selectedPlaylist.playlistId,
                it.videoName,
                it.filePath,
                it.videoLength,
                it.videoSize,
            )
            playListVideoDao.addItem(playListVideoModel)
        }
        withContext(Dispatchers.Main){
            isSuccessfullyAdded(true)
        }
    }

    /**
     * A path already in the playlist is written again as found, and a missing one is inserted and
     * counted. With three videos of which one exists, newAddedVideos ends at 2, the thumb becomes
     * the last new path, videoCounter rises by 2, and the callback gets true; if all exist it gets
     * false.
     */
    suspend fun insertOrUpdate(
        listOfAddingVideos: List<VideoModel>,
        selectedPlaylist: PlayListModel,
        isSuccessfullyAdded: (Boolean) -> Unit
    ) {

        CoroutineScope(Dispatchers.IO).launch {

            var playListThumb = ""
            var newAddedVideos = 0

            for (singleFile in listOfAddingVideos) {
                Log.d("test_adding", "Video adding :" + singleFile.filePath)

                val playlistVideoModel = playListVideoDao.getByPathWithPlaylist(singleFile.filePath, selectedPlaylist.playlistId)

                if (playlistVideoModel != null) {
                    Log.d("test_adding", "Video already added :" + singleFile.filePath)
                    playListVideoDao.addItem(playlistVideoModel)

                } else {
                    Log.d("test_adding", "new Video added :" + singleFile.filePath)

                    newAddedVideos++
                    playListThumb = singleFile.filePath

                    playListVideoDao.addItem(
                        PlayListVideoModel(
                            selectedPlaylist.playlistId,
                            singleFile.videoName,
                            singleFile.filePath,
                            singleFile.videoLength,
                            singleFile.videoSize,
                        )
                    )
                }


            }
            // playListThumb stays empty when nothing new was added, so the old thumbnail is kept.
            if (playListThumb.isNotEmpty()) {
                selectedPlaylist.playlist_thumb = playListThumb

            }
            selectedPlaylist.videoCounter += newAddedVideos
            playlistDao.updateItem(selectedPlaylist)

            withContext(Dispatchers.Main) {
                isSuccessfullyAdded(playListThumb.isNotEmpty())
            }

        }

    }


    /**
     * Does nothing for a null list; rows are cleared on the calling thread, then the zeroed
     * counter is saved in a separate IO coroutine.
     */
    fun clearPlaylist(selectedPlay: PlayListModel, selectedPlaylist: List<PlayListVideoModel>?) {

        selectedPlaylist?.let {
            playListVideoDao.clearPlaylistVideosByList(it)
            CoroutineScope(Dispatchers.IO).launch {
                selectedPlay.videoCounter = 0
                playlistDao.updateItem(selectedPlay)
            }

        }
    }

    /**
     * Lowers the counter by exactly one, with no floor at zero, then saves the model.
     */
    suspend fun removeVideo(playlistModel: PlayListModel, playListVideoModel: PlayListVideoModel) {

        playListVideoDao.deleteItem(playListVideoModel)
        playlistModel.videoCounter -= 1
        playlistDao.updateItem(playlistModel)


    }

    /**
     * Deletes every row with this path across all playlists, then adjusts the owning playlist once
     * per deleted row.
     */
    suspend fun removeFromPlaylistIfExists(filePath: String) {
        CoroutineScope(Dispatchers.IO).launch {

            val filteredItem = playListVideoDao.getByPath(filePath)
            if (filteredItem.isNotEmpty()) {
                playListVideoDao.deleteAllVideosByPath(filePath)

            }

            filteredItem.forEach {
                // Reloaded on each pass, so a playlist holding the path twice is decremented
                // twice.
                val playList = playlistDao.getById(it.playlistId)
                playList.videoCounter -= 1
                // The thumbnail moves to the first remaining video only while the count stays
                // positive; at zero the old one is kept.
                if (playList.videoCounter > 0) {
                    val firstVideoByPlaylistId = playListVideoDao.getFirstVideoByPlaylistId(playList.playlistId)
                    playList.playlist_thumb = firstVideoByPlaylistId!!.videoPath
                }
                playlistDao.updateItem(playList)


            }

        }


    }

    /**
     * Passes true when no playlist has this name and false when one does.
     */
    suspend fun isExists(newName: String, status: (Boolean) -> Unit) {

        val playListModel = playlistDao.getByName(newName)

        if (playListModel==null) {
            status(true)
        } else {
            status(false)
        }
    }
}
