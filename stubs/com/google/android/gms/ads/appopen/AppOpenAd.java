// Stand-in, not the Google Mobile Ads SDK.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandIn;

/** An app-open ad; show() covers the screen with the closable placeholder. */
public class AppOpenAd extends FullScreenAd {
    private final String adUnitId;

    AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Loads an ad: the callback gets onAdLoaded (or onAdFailedToLoad) on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        StandIn.post(() -> {
            if (!StandIn.validUnit(adUnitId)) {
                callback.onAdFailedToLoad(StandIn.invalidRequest());
            } else {
                // Any non-blank unit id succeeds here, unlike the SDK, which fetches an ad and can
                // fail with no fill.
                callback.onAdLoaded(new AppOpenAd(adUnitId));
            }
        });
    }

    /** Receives the result of AppOpenAd.load. */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {}

        public void onAdFailedToLoad(LoadAdError error) {}
    }
}
