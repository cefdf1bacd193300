package app.player.controls

import app.preferences.PrefKeys
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity

/**
 * Each collect suspends until its flow completes, so the repeat and resize collections start only
 * after the shuffle flow ends.
 */
suspend fun PlayerActivity.collectStartupSettings() {
    // Shuffle
    playerViewModel
        .observeValue(PrefKeys.exoPlayerShuffleMode, false)
        .collect(PlayerFlowCollector(this@collectStartupSettings, 0))

    // Repeat
    playerViewModel
        .observeValue(PrefKeys.exoRepeatMode, 0)
        .collect(PlayerFlowCollector(this@collectStartupSettings, 1))

    // Resize
    playerViewModel
        .observeValue(PrefKeys.exoResizeMode, 0)
        .collect(PlayerFlowCollector(this@collectStartupSettings, 2))
}
