package app.preferences;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Each key's string is its name; changing one points the key at a different stored entry.
 */
public abstract class PrefKeys {
    public static final Preferences.Key<Boolean> hasPrivacyAccepted = PreferencesKeys.booleanKey("HAS_PRIVACY_ACCEPTED");
    public static final Preferences.Key<Boolean> secondTimeUser = PreferencesKeys.booleanKey("SECOND_TIME_USER");
    public static final Preferences.Key<Boolean> exoPlayerShuffleMode = PreferencesKeys.booleanKey("EXO_PLAYER_SHUFFLE_MODE");
    public static final Preferences.Key<Integer> exoRepeatMode = PreferencesKeys.intKey("EXO_REPEAT_MODE");
    public static final Preferences.Key<Integer> exoResizeMode = PreferencesKeys.intKey("EXO_RESIZE_MODE");
}
