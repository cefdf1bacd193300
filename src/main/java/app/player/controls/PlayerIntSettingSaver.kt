/*
 * Persists the activity's current repeatMode value under the repeat-mode preference key.
 */
package app.player.controls

import app.preferences.PrefKeys
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity

suspend fun PlayerActivity.saveRepeatMode() {
    preferenceRepository.writeValue(PrefKeys.exoRepeatMode, repeatMode)
}
