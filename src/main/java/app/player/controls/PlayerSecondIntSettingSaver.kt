/*
 * Persists the activity's current resizeMode value under the resize-mode preference key.
 */
package app.player.controls

import app.preferences.PrefKeys
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity

suspend fun PlayerActivity.saveResizeMode() {
    preferenceRepository.writeValue(PrefKeys.exoResizeMode, resizeMode)
}
