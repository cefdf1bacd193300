package app.player.controls

import app.preferences.PrefKeys
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The store's flows never complete, so each setting is collected in its own child coroutine; one
 * after the other, repeat and resize would never be read.
 */
suspend fun PlayerActivity.collectStartupSettings() = coroutineScope {
    // Shuffle
    launch {
        preferenceRepository
            .observeValue(PrefKeys.exoPlayerShuffleMode, false)
            .collect(PlayerFlowCollector(this@collectStartupSettings, 0))
    }

    // Repeat
    launch {
        preferenceRepository
            .observeValue(PrefKeys.exoRepeatMode, 0)
            .collect(PlayerFlowCollector(this@collectStartupSettings, 1))
    }

    // Resize
    launch {
        preferenceRepository
            .observeValue(PrefKeys.exoResizeMode, 0)
            .collect(PlayerFlowCollector(this@collectStartupSettings, 2))
    }
}
