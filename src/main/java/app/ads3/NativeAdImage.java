/*
 * Wraps a URI as a Google Mobile Ads native image. Its drawable is always null and its scale is
 * fixed at 1.0, so only the URI carries the picture.
 */
package app.ads3;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class NativeAdImage extends NativeAd.Image {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;

    public NativeAdImage(Uri uri) {
        this.uri = uri;
        drawable = null;
        scale = 1.0;
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final double getScale() {
        return scale;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }
}
