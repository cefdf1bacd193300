/*
 * Room access to recently played videos, streamed as a Flow or read once. updateOrInsert uses
 * videoPath to choose between update and insert inside one transaction.
 */
package com.galrito.mediaplayer.data.roomdb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentVideoDao {
    @Query("SELECT * FROM recent_video_tbl")
    fun getAll(): Flow<List<RecentVideoModel>>

    @Query("SELECT * FROM recent_video_tbl")
    suspend fun getAllData(): MutableList<RecentVideoModel>

    /**
     * This is a blocking, non-suspend lookup by primary key.
     */
    @Query("SELECT * FROM recent_video_tbl WHERE videoId = :id")
    fun getById(id: Int): RecentVideoModel

    @Query("SELECT * FROM recent_video_tbl WHERE videoPath = :path")
    suspend fun getByPath(path: String): RecentVideoModel?

    @Insert
    suspend fun addItem(item: RecentVideoModel)

    @Update
    suspend fun updateItem(item: RecentVideoModel)

    @Delete
    suspend fun deleteItem(item: RecentVideoModel)

    // Updates the row for this video's path if one exists, otherwise inserts a new one.
    @Transaction
    suspend fun updateOrInsert(recentVideoModel: RecentVideoModel) {
        val existingItem = getByPath(recentVideoModel.videoPath)
        if (existingItem != null) {
            // @Update matches rows by the argument's videoId, not by its path, so the argument
            // must carry existingItem's videoId; with the default videoId of 0 it matches no
            // generated row.
            updateItem(recentVideoModel)
        } else {
            addItem(recentVideoModel)
        }
    }
}
