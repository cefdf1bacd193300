// Stand-in, not the Google Mobile Ads SDK.
package com.google.android.gms.ads.initialization;

/** Called once ads are initialised. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
