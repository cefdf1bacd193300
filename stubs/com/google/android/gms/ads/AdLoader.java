// Stand-in, not the Google Mobile Ads SDK: loads native ads that hold only the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads a native ad: the native-ad listener, then AdListener.onAdLoaded (or onAdFailedToLoad). */
public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener listener;
    private boolean loading;

    AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener onLoaded, AdListener listener) {
        this.adUnitId = adUnitId;
        this.onLoaded = onLoaded;
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        StandIn.post(() -> {
            loading = false;
            if (!StandIn.validUnit(adUnitId)) {
                if (listener != null) listener.onAdFailedToLoad(StandIn.invalidRequest());
                return;
            }
            // Any load with a non-blank unit id succeeds here, unlike the SDK, which requests an
            // ad over the network and can fail with no fill.
            if (onLoaded != null) onLoaded.onNativeAdLoaded(new NativeAd(listener));
            if (listener != null) listener.onAdLoaded();
        });
    }

    /** Builds an AdLoader for one ad unit. */
    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The options are ignored here, unlike the SDK, which applies them (such as the video
         * options) to the loaded ads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, onLoaded, listener);
        }
    }
}
