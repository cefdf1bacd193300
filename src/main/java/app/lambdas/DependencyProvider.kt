/*
 * Returns one value per call, chosen by an integer selector: a cache manager, a view-model
 * factory, a repository, or, for selector 17, a reel download started as a side effect. Each
 * branch casts the source to the type its selector expects and reaches the shared MyApplication
 * instance through that object's context. Nothing is cached between calls, so each invoke builds
 * new factories. A source of the wrong type throws ClassCastException.
 */
package app.lambdas

import android.util.Log
import app.melveza.ReelDownloader
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.mainAudiosScreen.MainAudiosFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioFolders.AudioFoldersFragment
import app.audio.folder.ViewModelFactory
import app.navigation2.PlaylistViewModelFactory
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.AudioPlaylistsFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.playlistItems.PlaylistAudioItemsFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.recentAudios.RecentAudiosFragment
import oblalia.RecentViewModelFactory
import com.galrito.mediaplayer.ui.mnreels.ReelsFragment
import com.galrito.mediaplayer.ui.permission.PermissionFragment
import com.galrito.mediaplayer.ui.permission.PrivacyPolicyFragment

/**
 * Supplies the dependency or view-model factory chosen by [selector] for [source]. Selectors 5 to 16
 * and the remote-intro one wait in pending/app/lambdas/DependencyProvider.2.kt until their screens
 * build.
 */
class DependencyProvider(
    private val source: Any,
    private val selector: Int
) : () -> Any? {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached. In the
     * branches that use context?, a null context makes the cast to MyApplication throw.
     */
    override fun invoke(): Any? {
        // Any selector outside 0 to 19, including negative ones, falls to the last branch and
        // expects a PeldaLiaFragment.
        return when (selector) {
            0 -> {
                val fragment: MainAudiosFragment = source as MainAudiosFragment
                (fragment.requireActivity().application as MyApplication).cacheManager
            }

            // This factory takes the billing data source and the session, both taken from the
            // application.
            1 -> {
                val fragment = source as AudioFoldersFragment
                ViewModelFactory(
                    (fragment.requireActivity().applicationContext as MyApplication).billingDataSource,
                    (fragment.requireActivity().applicationContext as MyApplication).session
                )
            }

            // Selectors 2 and 3 build the same factory and differ only in the trailing flag: 0 for
            // the playlists list, 1 for one playlist's items.
            2 -> {
                val fragment = source as AudioPlaylistsFragment
                PlaylistViewModelFactory(
                    (fragment.context?.applicationContext as MyApplication).session,
                    0
                )
            }

            3 -> {
                val fragment = source as PlaylistAudioItemsFragment
                PlaylistViewModelFactory(
                    (fragment.context?.applicationContext as MyApplication).session,
                    1
                )
            }

            4 -> {
                val fragment = source as RecentAudiosFragment
                RecentViewModelFactory(
                    (fragment.requireActivity().applicationContext as MyApplication).billingDataSource
                )
            }

            // This branch starts a download only when a reel is showing, and it always returns
            // Unit. With no current reel it does nothing. The template turns the url into a String
            // before it reaches the downloader.
            17 -> {
                val fragment = source as ReelsFragment
                fragment.currentModel?.let { item ->
                    Log.d("devtesting", "lottieDownload clicked currentReelItem: $item")
                    ReelDownloader.downloadReel(fragment.reelDownloader, "${item.videoUrl}", true)
                }
                Unit
            }
            // Selectors 18 and 19 return the same application repository, reached from different
            // fragments.
            18 -> ((source as PermissionFragment).context?.applicationContext as MyApplication).repository
            19 -> ((source as PrivacyPolicyFragment).context?.applicationContext as MyApplication).repository
            // The remote-intro fallback waits in the piece with the other selectors.
            else -> null
        }
    }
}
