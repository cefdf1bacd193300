package app.version;

import modern.ModernValueSource;

import platform.SdkVersion;

public abstract class ValueSource {
    /**
     * Both sources are built once when the class loads and are shared by all callers.
     */
    public static final DefaultValueSource defaultSource = new DefaultValueSource();
    public static final PlatformValueSource platformSource;

    static {
        Integer sdkVersion = SdkVersion.version;
        // Below SDK 34 the fallback is used; an unknown SDK version takes the newer implementation
        platformSource = sdkVersion != null && sdkVersion.intValue() < 34 ? new FallbackValueSource() : new ModernValueSource();
    }

    public abstract int nextValue(int value);
}
