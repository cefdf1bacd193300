/*
 * ViewModelProvider.Factory that builds a HomeViewModel when type is 0 and a MediaViewModel for
 * any other type, both from the same two repositories.
 */
package app.home.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.recent.RecentRepository2
import app.playlist3.PlaylistRepository
import app.media.ui.MediaViewModel

class ViewModelFactory(
    val recentRepository: RecentRepository2,
    val playlistRepository: PlaylistRepository,
    val type: Int
) : ViewModelProvider.Factory {
    /**
     * Each call constructs a new instance; reusing it across calls is left to the
     * ViewModelProvider that calls this factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (this.type) {
            0 -> {
                // isAssignableFrom is true for HomeViewModel itself or any supertype such as
                // ViewModel; any other requested class throws IllegalArgumentException.
                if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                    return (HomeViewModel(
                        recentRepository,
                        playlistRepository
                    ) as T)
                } else {
                    throw IllegalArgumentException("Unknown VieModel Class")
                }
            }
            else -> {
                if (modelClass.isAssignableFrom(MediaViewModel::class.java)) {
                    return (MediaViewModel(
                        recentRepository,
                        playlistRepository
                    ) as T)
                } else {
                    throw IllegalArgumentException("Unknown VieModel Class")
                }
            }

        }

    }
}
