package com.galrito.mediaplayer.data.roomdb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galrito.mediaplayer.data.roomdb.model.PlayListVideoModel
import kotlinx.coroutines.flow.Flow

@Dao
interface PlayListVideoDao {
    @Query("SELECT * FROM playlist_videos_table")
    fun getAll(): Flow<List<PlayListVideoModel>>

    @Insert
    suspend fun addItem(item: PlayListVideoModel)

    @Update
    fun updateItem(item: PlayListVideoModel)

    @Delete
    suspend fun deleteItem(item: PlayListVideoModel)

    /**
     * Room re-emits on any change to playlist_videos_table, not only to this playlist's rows.
     */
    @Query("SELECT * FROM playlist_videos_table WHERE playlist_id = :id")
    fun getById(id: Int): Flow<List<PlayListVideoModel>>

    /**
     * Returns a list because one path may sit in several playlists.
     */
    @Query("SELECT * FROM playlist_videos_table WHERE videoPath = :path")
    suspend fun getByPath(path: String): List<PlayListVideoModel>

    @Query("SELECT * FROM playlist_videos_table WHERE videoPath = :path AND playlist_id = :playlistId")
    suspend fun getByPathWithPlaylist(path: String, playlistId: Int): PlayListVideoModel

    @Query("SELECT * FROM playlist_videos_table WHERE playlist_id = :playlistId")
    fun getVideosOfPlaylistById(playlistId: Int): Flow<List<PlayListVideoModel>>

    @Query("SELECT * FROM playlist_videos_table WHERE playlist_id = :id LIMIT 1")
    fun getFirstVideoByPlaylistId(id: Int): PlayListVideoModel

    /**
     * Blocking call; gives 0 for an empty or unknown playlist.
     */
    @Query("SELECT COUNT(*) FROM playlist_videos_table WHERE playlist_id = :id")
    fun getRowCount(id: Int): Int

    /**
     * Removes the path from every playlist at once.
     */
    @Query("DELETE FROM playlist_videos_table WHERE videoPath = :itemPath")
    suspend fun deleteAllVideosByPath(itemPath: String)

    /**
     * Rows are matched by their id key; ids not in the table are skipped, and an empty list does
     * nothing.
     */
    @Delete
    fun clearPlaylistVideosByList(playlistVideos: List<PlayListVideoModel>)

    @Query("SELECT * FROM playlist_videos_table")
    suspend fun getAllData(): List<PlayListVideoModel>
}
