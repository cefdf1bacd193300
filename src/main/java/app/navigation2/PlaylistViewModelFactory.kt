/*
 * Builds view models that share one AudioPlaylistRepository, with kind choosing the class: 0 gives
 * PlaylistViewModel and any other value gives PlaylistAudioItemsViewModel. A request for a class
 * that the chosen kind cannot supply throws IllegalArgumentException.
 */
package app.navigation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.audio.playlists.PlaylistAudioItemsViewModel
import app.playlist3.AudioPlaylistRepository

class PlaylistViewModelFactory(
    private val playlistRepository: AudioPlaylistRepository,
    private val kind: Int
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when(kind) {
            // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself,
            // and returns the built model for it.
            0-> if (modelClass.isAssignableFrom(PlaylistViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PlaylistViewModel(playlistRepository) as T
            }else{
                throw IllegalArgumentException("Unknown VieModel Class")
            }
            else-> if (modelClass.isAssignableFrom(PlaylistAudioItemsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PlaylistAudioItemsViewModel(playlistRepository) as T
            }else{
                throw IllegalArgumentException("Unknown VieModel Class")
            }

        }
    }

}
