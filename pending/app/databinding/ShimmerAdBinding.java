/*
 * Binding for a shimmer placeholder card with four slots. The CardView root is in slot 0, and the
 * ShimmerFrameLayout and headline TextView are in slots 1 and 2. The FrameLayout in slot 3 is
 * handed to the base class as its container.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.binding.data.DataBoundBinding;

public final class ShimmerAdBinding extends NativeAdViewHolderBase {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    public ShimmerAdBinding(View root) {
        this(root, DataBoundBinding.mapBindings(root, 4, VIEW_ID_MAP));
    }

    private ShimmerAdBinding(View root, Object[] bindings) {
        // The cast of slot 3 is evaluated as an argument before the superclass constructor runs,
        // so a layout whose slot 3 is not a FrameLayout fails before any field is set.
        super(root, (FrameLayout) bindings[3]);
        this.dirtyFlags = -1L;
        ShimmerFrameLayout shimmerAdLayout = (ShimmerFrameLayout) bindings[1];
        TextView shimmerAdHeadline = (TextView) bindings[2];
        ((CardView) bindings[0]).setTag(null);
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
        VIEW_ID_MAP.put(2131363046, 1);
        VIEW_ID_MAP.put(2131363266, 2);
        VIEW_ID_MAP.put(2131362250, 3);
    }
}
