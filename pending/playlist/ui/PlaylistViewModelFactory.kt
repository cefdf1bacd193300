/*
 * Creates the playlist view model chosen by type: type 0 builds this package's PlaylistViewModel,
 * and any other type builds playlist2.PlaylistViewModel. Both get the same repository.
 */
package playlist.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.playlist3.PlaylistRepository

class PlaylistViewModelFactory(private val playlistRepository: PlaylistRepository, private val type: Int) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when(type) {
            0 -> {
                // If the requested class can't take the chosen model, this throws
                // IllegalArgumentException rather than trying the other branch; the cast to T is
                // unchecked.
                if (modelClass.isAssignableFrom(PlaylistViewModel::class.java)) {
                    return PlaylistViewModel(playlistRepository) as T
                }
                throw IllegalArgumentException("Unknown VieModel Class")
            }
            else -> {
                if (modelClass.isAssignableFrom(playlist2.PlaylistViewModel::class.java)) {
                    return playlist2.PlaylistViewModel(playlistRepository) as T
                }
                throw IllegalArgumentException("Unknown VieModel Class")
            }
        }
    }
}
