/*
 * Supplies one of two application-level objects to whoever invokes it, picked by kind: 0 gives the
 * application's cache manager, and any other value wraps the billing data source in a
 * RecentViewModelFactory.
 */
package app.player.artwork

import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import oblalia.RecentViewModelFactory

private const val KIND_CACHE_MANAGER = 0

class AudioPlayerProvider (
    val activity: AudioPlayerActivity,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            KIND_CACHE_MANAGER -> (activity.application as MyApplication).cacheManager
            else -> {
                val repo = (activity.applicationContext as MyApplication).billingDataSource
                RecentViewModelFactory(repo)
            }
        }
    }
}
