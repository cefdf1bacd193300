/*
 * Wraps one stored string in a property that reads and writes through the shared Pref store.
 */
package preferences

import android.content.Context
import com.galrito.mediaplayer.utils.Pref

/** The app's saved values as the audio screens read them: the last played audio. */
class AppPreferences(context: Context) {
    /**
     * A missing key or a stored null reads back as an empty string, so callers never get null.
     */
    var previouslyPlayedAudioUri: String
        get() = Pref.preferences.getString(KEY_PREVIOUSLY_PLAYED_AUDIO_URI, "") ?: ""
        set(value) = Pref.set(KEY_PREVIOUSLY_PLAYED_AUDIO_URI, value)

    companion object {
        const val KEY_PREVIOUSLY_PLAYED_AUDIO_URI = "key_previously_played_audio_uri"
    }
}
