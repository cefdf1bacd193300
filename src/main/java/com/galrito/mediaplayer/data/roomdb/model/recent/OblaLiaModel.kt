/*
 * Room maps each row of recent_audio_tbl to this class, storing the file's name, path, length,
 * size, modified time and lastTimePlayed; an audioId of 0 is replaced by a generated key.
 */
package com.galrito.mediaplayer.data.roomdb.model.recent

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "recent_audio_tbl")
data class OblaLiaModel(

    @PrimaryKey(autoGenerate = true)
    var audioId: Int = 0,
    var audioName: String,
    var audioPath: String,
    var audioLength: Long,
    var audioSize: Long,
    var audioModifiedTime: Long,
    var lastTimePlayed: Long

)
