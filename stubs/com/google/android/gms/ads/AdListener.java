// Stand-in, not the Google Mobile Ads SDK.
package com.google.android.gms.ads;

/** Receives the events of a banner or native ad; every method does nothing by default. */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdImpression() {}

    public void onAdClicked() {}

    public void onAdOpened() {}

    public void onAdClosed() {}
}
