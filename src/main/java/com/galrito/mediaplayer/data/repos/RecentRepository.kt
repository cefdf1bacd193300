/*
 * Wraps RecentVideoDao for recently played videos, looked up by video path; the two flows expose
 * the DAO's observable list, while the suspend methods change single rows and need a coroutine.
 */
package com.galrito.mediaplayer.data.repos

import com.galrito.mediaplayer.data.roomdb.dao.RecentVideoDao
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import kotlinx.coroutines.flow.Flow

class RecentRepository(private val recentVideoDao: RecentVideoDao) {

    val allRecentVideos: Flow<List<RecentVideoModel>> = recentVideoDao.getAll()

    suspend fun insert(recentVideoModel: RecentVideoModel) {
        recentVideoDao.addItem(recentVideoModel)
    }

    suspend fun delete(recentVideoModel: RecentVideoModel) {
        recentVideoDao.deleteItem(recentVideoModel)
    }

    fun getPlaylistVideos(): Flow<List<RecentVideoModel>> {
        return recentVideoDao.getAll()
    }

    suspend fun updateName(recentVideoModel: RecentVideoModel) {
        recentVideoDao.updateItem(recentVideoModel)
    }

    /**
     * Looking up by path first lets an existing row keep its other fields and take only the new
     * lastTimePlayed; otherwise the given model is written whole.
     */
    suspend fun insertOrUpdate(recentVideoModel: RecentVideoModel) {
        val data = recentVideoDao.getByPath(recentVideoModel.videoPath)
        if (data != null) {
            data.lastTimePlayed = recentVideoModel.lastTimePlayed
            recentVideoDao.updateItem(data)
        } else
            recentVideoDao.updateOrInsert(recentVideoModel)
    }

    suspend fun removeRecentIfExists(videoPath: String) {
        // Returns quietly when no row has this path.
        val data = recentVideoDao.getByPath(videoPath) ?: return
        recentVideoDao.deleteItem(data)
    }

    suspend fun getAllData(): MutableList<RecentVideoModel> = recentVideoDao.getAllData()
}
