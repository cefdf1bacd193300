/*
 * Room maps each row of playlist_tbl to this class, shaped like the audio playlist entity but with
 * videoCounter; a playlistId of 0 makes Room generate the key.
 */
package com.galrito.mediaplayer.data.roomdb.model.playlists

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "playlist_tbl")
data class PlayListModel(

    var playlistName: String,
    var videoCounter: Int = 0,
    var playlist_thumb: String = "",
    @PrimaryKey(autoGenerate = true)
    var playlistId: Int = 0,
)
