/*
 * Describes one row of playlist_video_tbl: a video that belongs to a playlist_tbl row through
 * playlistId and is deleted with that playlist by the CASCADE rule.
 */
package com.galrito.mediaplayer.data.roomdb.model.playlistItems

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel

@Entity(tableName = "playlist_video_tbl",
    foreignKeys = [
        ForeignKey(
            entity = PlayListModel::class, parentColumns = ["playlistId"],
            childColumns = ["playlistId"], onDelete = ForeignKey.CASCADE
        )]
)
@Keep
data class PlayListVideoModel(
    var playlistId: Int,
    var videoName: String,
    var videoPath: String,
    var videoDuration: Long,
    var videoSize: Long,
){
    /**
     * Declared in the class body, so it is left out of equals, hashCode and copy. An id of 0 tells
     * Room to let SQLite assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id=0
}
