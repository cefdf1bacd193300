/*
 * Contract for the item rows that link an audio path to a playlist id. getAudioItems streams one
 * playlist's items, and findByPlaylistId is a plain function that runs on the caller's thread. The
 * path-based find and delete act on every playlist at once, while remove takes out only the single
 * item given.
 */
package com.galrito.mediaplayer.data.roomdb.dao

import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import kotlinx.coroutines.flow.Flow

/**
 * Audios of the audio playlists (playlist_audio_item_tbl), implemented by playlist.PlaylistAudioDao.
 */
interface PlaylistAudioItemDao {
    fun getAudioItems(playlistId: Int): Flow<List<PlaylistAudioItemModel>>

    /** The first item of the playlist, or null. */
    fun findByPlaylistId(playlistId: Int): PlaylistAudioItemModel?

    /** The items with this path, in every playlist. */
    suspend fun findListById(audioPath: String?): List<PlaylistAudioItemModel>

    /** Deletes the items with this path from every playlist. */
    suspend fun deleteListById(audioPath: String?)

    /**
     * Removes exactly the row given, unlike deleteListById, which clears the path from every
     * playlist.
     */
    suspend fun remove(item: PlaylistAudioItemModel)
}
