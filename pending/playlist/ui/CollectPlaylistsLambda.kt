/*
 * Suspends while collecting the fragment view model's playlists into an ObserverCollector bound to
 * that fragment.
 */
package playlist.ui

import app.media.callbacks.ObserverCollector
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.PlaylistFragment

class CollectPlaylistsLambda(private val fra: PlaylistFragment) {

    suspend operator fun invoke() {
        fra.viewModel.playlists.collect(ObserverCollector(fra,12))
    }
}
