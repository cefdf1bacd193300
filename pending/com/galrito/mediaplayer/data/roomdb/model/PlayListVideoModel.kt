/*
 * Room entity for one video entry in playlist_videos_table, linked to a playlist through the
 * playlist_id column.
 */
package com.galrito.mediaplayer.data.roomdb.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "playlist_videos_table")
data class PlayListVideoModel(
    @ColumnInfo(name = "playlist_id")
    var playlistId: Int,
    var videoName: String,
    var videoPath: String,
    var videoDuration: Long,
    var videoSize: Long,
) {
    /**
     * id is declared in the body, so it is left out of the data-class equals, hashCode and copy.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
