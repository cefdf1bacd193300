/*
 * Feeds the playlist view model's playlists into the home playlist section, through
 * HomeListCollector action 2, while the fragment is started.
 */
package app.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrito.mediaplayer.ui.home.HomeFragment

public suspend fun homeStateFlowLauncher(homeFragment: HomeFragment) {

            val binding = homeFragment

            // Suspends the caller until the fragment lifecycle is destroyed, and collection
            // restarts on every start.
            homeFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeFragment.playlistViewModel.value.playlists.collect(
                    HomeListCollector(
                        binding,
                        action = 2
                    )
                )
            }


    }
