/*
 * Describes one row of playlist_audio_item_tbl: an audio item linked to an audio_playlist_tbl row
 * by playlistId and deleted along with it. Both playing flags default to false, so callers can
 * leave them out.
 */
package com.galrito.mediaplayer.data.roomdb.model.playlistItems

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel

@Entity(tableName = "playlist_audio_item_tbl",
    foreignKeys = [
        ForeignKey(
            entity = AudioPlaylistModel::class, parentColumns = ["playlistId"],
            childColumns = ["playlistId"], onDelete = ForeignKey.CASCADE
        )]
)
@Keep
data class PlaylistAudioItemModel(
    var playlistId: Int,
    var audioName:String,
    var audioPath:String,
    var audioDuration:Long,
    var audioSize:Long,
    var isCurrentPlaying:Boolean = false,
    var isPlayingNow:Boolean = false
){
    /**
     * Declared outside the constructor, so two items with equal fields but different ids compare
     * equal. A value of 0 lets SQLite assign the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id =0
}
