// Stand-in, not the Google Mobile Ads SDK: the older native-ad image type that app.ads3 extends.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/** Older native-ad types; only the image type is used. */
public abstract class NativeAd {
    /** An image of a native ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
