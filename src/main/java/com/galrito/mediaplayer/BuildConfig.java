package com.galrito.mediaplayer;

/** Build constants, as the Android build generates them; this build is a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.galrito.mediaplayer";
}
