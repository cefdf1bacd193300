/*
 * Room entity for one row of playlist_table; a playlistId of 0 lets Room generate the key on
 * insert.
 */
package com.galrito.mediaplayer.data.roomdb.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "playlist_table")
data class PlayListModel(
    var playlistName: String,
    var videoCounter: Int = 0,
    var playlist_thumb: String = "",
    @PrimaryKey(autoGenerate = true)
    var playlistId: Int = 0,
)
