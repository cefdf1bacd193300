/*
 * Builds one of two view models from dependencies stored as Any. Each constructor fixes kind, and
 * create casts the stored dependencies back to the types that kind expects.
 */
package app.audio.folder

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ShowVideosViewModel
import com.bumptech.glide.load.data.ShowVideosRepository
import app.playlist3.AudioPlaylistRepository
import repositories.RecentRepository

class ViewModelFactory : ViewModelProvider.Factory {
    private val kind: Int
    private val primaryDependency: Any
    private val secondaryDependency: Any

    constructor(recentRepository: RecentRepository, playlistRepository: AudioPlaylistRepository) {
        kind = 0
        primaryDependency = recentRepository
        secondaryDependency = playlistRepository
    }

    constructor(repository: ShowVideosRepository, context: Context) {
        kind = 1
        this.primaryDependency = repository
        this.secondaryDependency = context
    }

    /**
     * Kind 0 only builds AudioMediaViewModel, and kind 1 only builds ShowVideosViewModel.
     * isAssignableFrom also accepts a requested supertype such as ViewModel. Any other request
     * throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T  = when(kind) {
        0 -> {
            if (modelClass.isAssignableFrom(AudioMediaViewModel::class.java)) {
                AudioMediaViewModel(primaryDependency as RecentRepository, secondaryDependency as AudioPlaylistRepository) as T
            } else {
                throw IllegalArgumentException("Unknown VieModel Class")
            }
        }
        else -> {
            if (modelClass.isAssignableFrom(ShowVideosViewModel::class.java)) {
                ShowVideosViewModel(primaryDependency as ShowVideosRepository, secondaryDependency as Context) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
