package com.galrito.mediaplayer.data.roomdb.model.playlists

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room treats a playlistId of 0 as unset and assigns the next id on insert.
 */
@Keep
@Entity(tableName = "audio_playlist_tbl")
data class AudioPlaylistModel(

    var playlistName: String,
    var audiosCounter: Int = 0,
    var playlistThumb: String = "",
    @PrimaryKey(autoGenerate = true)
    var playlistId: Int = 0,

    )
