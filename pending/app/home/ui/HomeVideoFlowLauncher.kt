/*
 * Feeds the video view model's video flow into the recents section, through HomeListCollector
 * action 1, while the fragment is started.
 */
package app.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrito.mediaplayer.ui.home.HomeFragment

public suspend fun homeVideoFlowLauncher(homeFragment: HomeFragment) {
    
            val binding = homeFragment
            homeFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // videos.value is read again on each restart, so a replaced flow is picked up at
                // the next start.
                homeFragment.videoViewModel.videos.value.collect(
                    HomeListCollector(
                        binding,
                        action = 1
                    )
                )
            }
        

    }
