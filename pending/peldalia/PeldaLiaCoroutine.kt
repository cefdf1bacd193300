/*
 * Takes the preference repository from the fragment's lazyHolder and stores true under
 * PrefKeys.hasPrivacyAccepted.
 */
package peldalia

import app.preferences.PrefKeys
import app.preferences.PreferenceRepository
import com.galrito.mediaplayer.ui.peldalia.PeldaLiaFragment

suspend fun peldaLiaCoroutine(fragment: PeldaLiaFragment) {
    val preferenceRepository: PreferenceRepository = fragment.lazyHolder.value
    preferenceRepository.writeValue(
        PrefKeys.hasPrivacyAccepted,
        true
    )
}
