/*
 * Feeds VideoRepository's video list into the home grid, through HomeListCollector action 0,
 * whenever the fragment's view is started.
 */
package app.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrito.mediaplayer.ui.home.HomeFragment
import app.fetch.VideoRepository

public suspend fun homeSharedFlowLauncher(homeFragment: HomeFragment) {
    
            val binding = homeFragment

        // Collection restarts on each start and is cancelled on stop, and this call returns only
        // once the view lifecycle is destroyed.
        homeFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            VideoRepository.videosListState.collect(
                HomeListCollector(
                    binding,
                    action = 0
                )
            )
        }

    }
