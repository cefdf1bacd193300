/*
 * Records privacy acceptance by writing true to the fragment's preference repository.
 */
package app.media.ui

import app.preferences.PrefKeys
import app.preferences.PreferenceRepository
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment

/**
 * Stores `true` under [PrefKeys.hasPrivacyAccepted] in the fragment's
 * [PreferenceRepository].
 */
class SelectionStateUpdater(
    private val fragment: MediaFragment,
) {

    /**
     * Casts fragment.lazyState.value to PreferenceRepository, which throws if it holds another
     * type.
     */
    suspend fun run() {
        (fragment.lazyState.value as PreferenceRepository).writeValue(PrefKeys.hasPrivacyAccepted, true)
    }
}
