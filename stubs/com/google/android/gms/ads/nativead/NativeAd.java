// Stand-in, not the Google Mobile Ads SDK: a native ad whose only content is the word "Ad".
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;

/** A loaded native ad; its headline is "Ad" and it has no icon, body or video. */
public class NativeAd {
    final AdListener listener;

    public NativeAd(AdListener listener) {
        this.listener = listener;
    }

    public String getHeadline() {
        // The headline is fixed text here; the SDK returns the loaded ad's own headline.
        return "Ad";
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    /**
     * Destroy is empty here, unlike the SDK, where it releases the ad's resources.
     */
    public void destroy() {}

    /** Receives a loaded native ad. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /** An image of a native ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }

    /** The media of a native ad: the stand-in has no video. */
    public static class MediaContent {
        public boolean hasVideoContent() {
            return false;
        }
    }
}
