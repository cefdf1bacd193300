// Stand-in, not the Google Mobile Ads SDK: initialisation completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Initialises the stand-in ads: the listener is called on the main looper. */
public final class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Initialisation completes at once with an empty status, unlike the SDK, which reports
            // each adapter's state.
            StandIn.post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }
}
