/*
 * Room maps each row of recent_video_tbl to this class, matching the recent audio table column for
 * column; a videoId left at 0 is replaced by a generated key on insert.
 */
package com.galrito.mediaplayer.data.roomdb.model.recent

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "recent_video_tbl")
data class RecentVideoModel(

    @PrimaryKey(autoGenerate = true)
    var videoId: Int = 0,
    var videoName: String,
    var videoPath: String,
    var videoLength: Long,
    var videoSize: Long,
    var videoModifiedTime: Long,
    var lastTimePlayed: Long

)
