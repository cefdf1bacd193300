// Stand-in, not the Google Mobile Ads SDK.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.StandIn;

/** An interstitial ad; show() covers the screen with the closable placeholder. */
public class InterstitialAd extends FullScreenAd {
    private final String adUnitId;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Loads an ad: the callback gets onAdLoaded (or onAdFailedToLoad) on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandIn.post(() -> {
            if (!StandIn.validUnit(adUnitId)) {
                callback.onAdFailedToLoad(StandIn.invalidRequest());
            } else {
                // Any non-blank unit id succeeds here, unlike the SDK, which fetches an ad and can
                // fail with no fill.
                callback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }
}
