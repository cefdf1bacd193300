package app.preferences;

import app.util.PrefKey;

/**
 * Each PrefKey's string is its name; changing one points the key at a different stored entry.
 */
public abstract class PrefKeys {
    public static final PrefKey HAS_PRIVACY_ACCEPTED = new PrefKey("HAS_PRIVACY_ACCEPTED");
    public static final PrefKey SECOND_TIME_USER = new PrefKey("SECOND_TIME_USER");
    public static final PrefKey EXO_PLAYER_SHUFFLE_MODE = new PrefKey("EXO_PLAYER_SHUFFLE_MODE");
    public static final PrefKey EXO_REPEAT_MODE = new PrefKey("EXO_REPEAT_MODE");
    public static final PrefKey EXO_RESIZE_MODE = new PrefKey("EXO_RESIZE_MODE");
}
