/*
 * Data-binding class for a native ad layout with twelve tagged views. The public constructor
 * collects the root's views into an array through VIEW_ID_MAP, and the private constructor casts
 * each slot to its widget type. The views are held only in locals, so the class keeps no reference
 * to them. What it keeps is the dirty flag that hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.binding.data.DataBoundBinding;

public final class NativeAdBinding extends NativeAdBindingBase {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    public NativeAdBinding(View root) {
        // 12 is the size of the bindings array: slot 0 holds the NativeAdView root, which is not
        // in VIEW_ID_MAP, and slots 1 to 11 hold the ids registered in the static block.
        this(root, DataBoundBinding.mapBindings(root, 12, VIEW_ID_MAP));
    }

    private NativeAdBinding(View root, Object[] bindings) {
        super(root, 0, null);
        this.dirtyFlags = -1L;
        ImageView nativeAdIcon = (ImageView) bindings[4];
        TextView nativeAdHeadline = (TextView) bindings[6];
        Button nativeAdCta = (Button) bindings[11];
        TextView nativeAdBody = (TextView) bindings[5];
        MediaView nativeAdMedia = (MediaView) bindings[1];
        TextView nativeAdAdvertiser = (TextView) bindings[9];
        RatingBar nativeAdStars = (RatingBar) bindings[8];
        TextView nativeAdPrice = (TextView) bindings[10];
        LinearLayout nativeAdStarsContainer = (LinearLayout) bindings[7];
        LinearLayout nativeAdPriceContainer = (LinearLayout) bindings[3];
        TextView nativeAdTitle = (TextView) bindings[2];
        ((NativeAdView) bindings[0]).setTag(null);
        // Storing the binding on the root under this key lets it be retrieved from the view later.
        root.setTag(2131362107, this);
        synchronized (this) {
            // Marks a binding as pending before requestRebind, so hasPendingBindings reports true
            // until the flag is cleared.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    static {
        VIEW_ID_MAP.put(2131361906, 1);
        VIEW_ID_MAP.put(2131363301, 2);
        VIEW_ID_MAP.put(2131362476, 3);
        VIEW_ID_MAP.put(2131361896, 4);
        VIEW_ID_MAP.put(2131361902, 5);
        VIEW_ID_MAP.put(2131361899, 6);
        VIEW_ID_MAP.put(2131362475, 7);
        VIEW_ID_MAP.put(2131361910, 8);
        VIEW_ID_MAP.put(2131361907, 9);
        VIEW_ID_MAP.put(2131361911, 10);
        VIEW_ID_MAP.put(2131361900, 11);
    }
}
