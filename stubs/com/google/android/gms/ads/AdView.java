// Stand-in, not the Google Mobile Ads SDK: a banner that shows a plain "Ad" box once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view; loadAd reports loaded (or failed) on the main looper, and an impression once the
 * loaded banner is on screen.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Fills the view with the placeholder; the listener is read when the result is delivered. */
    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            if (!StandIn.validUnit(adUnitId)) {
                if (adListener != null) adListener.onAdFailedToLoad(StandIn.invalidRequest());
                return;
            }
            // Any non-blank unit id gets the box here and the request is ignored, unlike the SDK,
            // which fetches a banner and can fail with no fill.
            removeAllViews();
            addView(StandIn.placeholder(getContext()),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (adListener != null) adListener.onAdLoaded();
            impressionWhenShown();
        });
    }

    /** The impression comes once the loaded banner is on screen (attached to a window). */
    private void impressionWhenShown() {
        if (isAttachedToWindow()) {
            StandIn.post(() -> {
                if (adListener != null) adListener.onAdImpression();
            });
            return;
        }
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(android.view.View v) {
                removeOnAttachStateChangeListener(this);
                impressionWhenShown();
            }

            @Override
            public void onViewDetachedFromWindow(android.view.View v) {}
        });
    }

    /**
     * Pause and resume are empty here, unlike the SDK, where they stop and restart the banner's
     * refresh.
     */
    public void pause() {}

    public void resume() {}

    public void destroy() {
        removeAllViews();
    }
}
