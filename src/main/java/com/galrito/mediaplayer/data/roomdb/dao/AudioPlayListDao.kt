/*
 * Contract for reading and updating audio playlists. All playlists come as a Flow.
 * findPlaylistById is a plain function, so it runs on the caller's thread, while the name lookup
 * and update suspend.
 */
package com.galrito.mediaplayer.data.roomdb.dao

import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import kotlinx.coroutines.flow.Flow

/**
 * Audio playlists (audio_playlist_tbl), implemented by app.playlists.dao.AudioPlaylistDao.
 */
interface AudioPlayListDao {
    fun getAllPlaylists(): Flow<List<AudioPlaylistModel>>

    /** Null when no playlist has this id. */
    fun findPlaylistById(playlistId: Int): AudioPlaylistModel?

    /** Null when no playlist has this name; a null name matches none. */
    suspend fun findPlaylistByName(name: String?): AudioPlaylistModel?

    suspend fun update(playlist: AudioPlaylistModel)
}
