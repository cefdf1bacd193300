/*
 * Room access to playlist video rows, read either as Flows that re-emit when the table changes or
 * as one-shot suspend or blocking queries. Rows are matched by playlistId, by videoPath, or by
 * both. Writes cover single rows, a list of rows, and every row that shares a path.
 */
package com.galrito.mediaplayer.data.roomdb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import kotlinx.coroutines.flow.Flow

@Dao
interface PlayListVideoDao {
    @Query("SELECT * FROM playlist_video_tbl")
    fun getAll(): Flow<List<PlayListVideoModel>>

    @Insert
    suspend fun addItem(item: PlayListVideoModel)

    @Update
    fun updateItem(item: PlayListVideoModel)

    @Delete
    suspend fun deleteItem(item: PlayListVideoModel)

    /**
     * Room re-emits on any change to playlist_video_tbl, not only to this playlist's rows.
     */
    @Query("SELECT * FROM playlist_video_tbl WHERE playlistId = :id")
    fun getById(id: Int): Flow<List<PlayListVideoModel>>

    /**
     * Returns the rows with this path from all playlists, or an empty list if none match.
     */
    @Query("SELECT * FROM playlist_video_tbl WHERE videoPath = :path")
    suspend fun getByPath(path: String): List<PlayListVideoModel>

    @Query("SELECT * FROM playlist_video_tbl WHERE videoPath = :path AND playlistId = :playlistId")
    suspend fun getByPathWithPlaylist(path: String, playlistId: Int): PlayListVideoModel?

    @Query("SELECT * FROM playlist_video_tbl WHERE playlistId = :playlistId")
    fun getVideosOfPlaylistById(playlistId: Int): Flow<List<PlayListVideoModel>>

    /**
     * LIMIT 1 has no ORDER BY, so SQLite decides which row is returned; the result is null when
     * the playlist has no videos.
     */
    @Query("SELECT * FROM playlist_video_tbl WHERE playlistId = :id LIMIT 1")
    fun getFirstVideoByPlaylistId(id: Int): PlayListVideoModel?

    @Query("SELECT COUNT(*) FROM playlist_video_tbl WHERE playlistId = :id")
    fun getRowCount(id: Int): Int

    /**
     * Removes rows with this path from every playlist, not just one.
     */
    @Query("DELETE FROM playlist_video_tbl WHERE videoPath = :itemPath")
    suspend fun deleteAllVideosByPath(itemPath: String)

    @Delete
    fun clearPlaylistVideosByList(playlistVideos: List<PlayListVideoModel>)

    @Query("SELECT * FROM playlist_video_tbl")
    suspend fun getAllData(): List<PlayListVideoModel>
}
