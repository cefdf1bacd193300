/*
 * Binding for a smaller native ad layout with eight slots. Slot 0 is the NativeAdView root, and
 * seven views found through VIEW_ID_MAP are cast to icon, headline, button, body, media, price
 * container and title. Construction marks a binding pending and calls requestRebind.
 * hasPendingBindings reads the dirty flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.binding.data.DataBoundBinding;

public final class NativeAdButtonBinding extends NativeAdBindingBase {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    public NativeAdButtonBinding(View root) {
        this(root, DataBoundBinding.mapBindings(root, 8, VIEW_ID_MAP));
    }

    private NativeAdButtonBinding(View root, Object[] bindings) {
        super(root, 0, null);
        this.dirtyFlags = -1L;
        ImageView nativeAdIcon = (ImageView) bindings[4];
        TextView nativeAdHeadline = (TextView) bindings[6];
        // Throws ClassCastException if the layout's view for slot 7 is not a Button.
        Button nativeAdCta = (Button) bindings[7];
        TextView nativeAdBody = (TextView) bindings[5];
        MediaView nativeAdMedia = (MediaView) bindings[1];
        LinearLayout nativeAdPriceContainer = (LinearLayout) bindings[3];
        TextView nativeAdTitle = (TextView) bindings[2];
        ((NativeAdView) bindings[0]).setTag(null);
        root.setTag(2131362107, this);
        // The flag is written under the instance lock, as in hasPendingBindings and invalidateAll,
        // so another thread reads the latest value.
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
        VIEW_ID_MAP.put(2131361896, 4);
        VIEW_ID_MAP.put(2131361902, 5);
        VIEW_ID_MAP.put(2131361899, 6);
        VIEW_ID_MAP.put(2131361900, 7);
    }
}
