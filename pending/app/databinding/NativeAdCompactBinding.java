/*
 * Binding for the compact native ad layout with seven slots: slot 0 is the NativeAdView root, and
 * slots 1 to 6 come from VIEW_ID_MAP. Unlike the other native bindings, it has no icon view, and
 * its nativeAdCta slot is read as a TextView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.binding.data.DataBoundBinding;

public final class NativeAdCompactBinding extends NativeAdBindingBase {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    public NativeAdCompactBinding(View root) {
        // mapBindings fills an array of 7; the ids in VIEW_ID_MAP land in slots 1 to 6, which
        // leaves slot 0 for the root NativeAdView.
        this(root, DataBoundBinding.mapBindings(root, 7, VIEW_ID_MAP));
    }

    private NativeAdCompactBinding(View root, Object[] bindings) {
        super(root, 0, null);
        this.dirtyFlags = -1L;
        TextView nativeAdHeadline = (TextView) bindings[5];
        TextView nativeAdCta = (TextView) bindings[6];
        TextView nativeAdBody = (TextView) bindings[4];
        MediaView nativeAdMedia = (MediaView) bindings[1];
        LinearLayout nativeAdPriceContainer = (LinearLayout) bindings[3];
        TextView nativeAdTitle = (TextView) bindings[2];
        ((NativeAdView) bindings[0]).setTag(null);
        root.setTag(2131362107, this);
        synchronized (this) {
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
        VIEW_ID_MAP.put(2131361902, 4);
        VIEW_ID_MAP.put(2131361899, 5);
        VIEW_ID_MAP.put(2131361900, 6);
    }
}
