// Stand-in, not the Google Mobile Ads SDK.
package com.google.android.gms.ads;

/** Receives the events of a full-screen ad; every method does nothing by default. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}

    public void onAdImpression() {}

    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError error) {}
}
