/*
 * Wraps the audio playlist DAO and the playlist item DAO, exposing all playlists and each
 * playlist's items as flows. Removing an item also decrements the owning playlist's audio counter
 * and saves the playlist. The two stay in step only if removals go through that method.
 */
package app.playlist3

import app.playlists.dao.AudioPlaylistDao
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import kotlinx.coroutines.flow.Flow
import playlist.PlaylistAudioDao

class AudioPlaylistRepository(
    val playlistDao: AudioPlaylistDao,
    val playListAudioItemDao: PlaylistAudioDao
) {

    /**
     * Obtained once, when the repository is constructed.
     */
    val playlistsFlow = playlistDao.getAllPlaylists()

    fun observeAudioItems(playlistId: Int): Flow<List<PlaylistAudioItemModel>> =
        playListAudioItemDao.getAudioItems(playlistId)

    suspend fun decrementPlaylistCounter(
        playlistModel: AudioPlaylistModel,
        itemModel: PlaylistAudioItemModel
    ) {
        playListAudioItemDao.remove(itemModel)
        playlistModel.audiosCounter--
        playlistDao.update(playlistModel)
    }

    // The callback receives true when no playlist has this name yet
    suspend fun checkPlaylistExists(name: String?, callback: (Boolean) -> Unit) {
        callback.invoke(playlistDao.findPlaylistByName(name) == null)
    }
}
