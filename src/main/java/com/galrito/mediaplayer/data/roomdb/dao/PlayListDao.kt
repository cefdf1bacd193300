/*
 * Room access to playlist rows: getAll streams the table as a Flow, id and name lookups return
 * single rows, and suspend methods write rows.
 */
package com.galrito.mediaplayer.data.roomdb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import kotlinx.coroutines.flow.Flow

@Dao
interface PlayListDao {
    @Query("SELECT * FROM playlist_tbl")
    fun getAll(): Flow<List<PlayListModel>>

    /**
     * This is not a suspend function, so it blocks the calling thread, and Room rejects such calls
     * on the main thread by default.
     */
    @Query("SELECT * FROM playlist_tbl WHERE playlistId = :id")
    fun getById(id: Int): PlayListModel

    @Query("SELECT * FROM playlist_tbl WHERE playlistName = :name")
    suspend fun getByName(name: String): PlayListModel?

    @Insert
    suspend fun addItem(item: PlayListModel)

    @Update
    suspend fun updateItem(item: PlayListModel)

    @Delete
    suspend fun deleteItem(item: PlayListModel)
}
