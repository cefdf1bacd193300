/*
 * Removes a file path from playlists on a background IO coroutine.
 */
package app.media.ui

import app.playlist3.RemoveVideoFromPlaylists
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistInsertTask constructor(
    private val repository: MediaViewModel,
    data: String
) {

    val filePath = data

    fun run() {
        val repository = this.repository
        // The new scope lets run return at once, and the work is not cancelled along with the
        // caller's viewModelScope.
        CoroutineScope(Dispatchers.IO).launch {
            RemoveVideoFromPlaylists(repository.playlistRepository, filePath).run()
        }
    }
}
