/*
 * Room entity for one recently played video in recent_video_table, storing its path, length, size,
 * modification time and last play time.
 */
package com.galrito.mediaplayer.data.roomdb.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A videoId of 0 tells Room the key is unset, so it generates one on insert.
 */
@Entity(tableName = "recent_video_table")
data class RecentVideoModel(
    @PrimaryKey(autoGenerate = true)
    var videoId: Int = 0,
    @ColumnInfo(name = "videoName")
    var videoName: String,
    @ColumnInfo(name = "videoPath")
    var videoPath: String,
    @ColumnInfo(name = "videoLength")
    var videoLength: Long,
    @ColumnInfo(name = "videoSize")
    var videoSize: Long,
    var videoModifiedTime: Long,
    var lastTimePlayed: Long,
)
