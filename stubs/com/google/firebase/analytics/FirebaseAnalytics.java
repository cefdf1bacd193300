// Stand-in, not the Firebase SDK: events are written to the log (tag "FirebaseAnalytics").
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Logs each event with its parameters; nothing is sent anywhere. */
public final class FirebaseAnalytics {
    static final FirebaseAnalytics instance = new FirebaseAnalytics();

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Events are only logged here; the Firebase SDK uploads them.
        Log.i("FirebaseAnalytics", "event " + name + (params == null ? "" : " " + params));
    }
}
