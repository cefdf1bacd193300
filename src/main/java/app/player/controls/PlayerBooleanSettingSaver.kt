/*
 * Persists the activity's shuffleEnabled flag under the shuffle-mode preference key.
 */
package app.player.controls

import app.preferences.PrefKeys
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity

suspend fun PlayerActivity.saveShuffleMode() {
    preferenceRepository.writeValue(PrefKeys.exoPlayerShuffleMode, shuffleEnabled)
}
