// Stand-in, not the Firebase SDK: crash reports are written to the log (tag "FirebaseCrashlytics").
package com.google.firebase.crashlytics;

import android.util.Log;

/** Logs messages, keys and recorded exceptions; nothing is sent anywhere. */
public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        // Exceptions are only logged here; the Firebase SDK sends them as non-fatal reports.
        Log.w(TAG, "recorded exception", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, "key " + key + " = " + value);
    }
}
