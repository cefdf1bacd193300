// Stand-in, not the Google Mobile Ads SDK: setting an ad fills its media slot and reports an
// impression.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.StandIn;

/** The root of a native ad layout; the app registers its asset views on it. */
public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    /**
     * Shows the ad: the media slot gets the placeholder, and the ad's listener an impression once
     * the ad has been shown for a second, as the SDK counts one.
     */
    public void setNativeAd(NativeAd ad) {
        if (ad == nativeAd) return;
        nativeAd = ad;
        if (ad == null) return;
        if (mediaView != null) mediaView.showPlaceholder();
        // The impression is posted a second later whether or not the view is on screen, unlike the
        // SDK, which waits for the ad to be visible.
        if (ad.listener != null) StandIn.postDelayed(ad.listener::onAdImpression, 1000);
    }

    public void destroy() {
        nativeAd = null;
    }
}
