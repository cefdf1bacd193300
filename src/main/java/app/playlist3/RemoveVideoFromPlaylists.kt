/*
 * Binds one video path to a suspend repository call, so run must be called from a coroutine.
 */
package app.playlist3

/** Takes a deleted video's path out of every playlist that holds it. */
class RemoveVideoFromPlaylists(private val repository: PlaylistRepository, private val videoPath: String) {
    suspend fun run() {
        repository.removeVideoFromPlaylists(videoPath)
    }
}
