// Stand-in, not the Google Mobile Ads SDK: the media slot of a native ad shows the "Ad" box.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.StandIn;

/** The media slot of a NativeAdView; it holds the placeholder once an ad is set. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void showPlaceholder() {
        // Only the box is shown here, unlike the SDK, which renders the ad's image or video.
        removeAllViews();
        addView(StandIn.placeholder(getContext()),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
