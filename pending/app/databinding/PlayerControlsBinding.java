/*
 * Pairs a static table of view IDs and slot indices with a pending-binding bit field for a layout
 * bound through NativeAdBindingBase. The constructor only forwards its arguments to the base
 * class; v() zeroes the flags and w() tests them, both while holding the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class PlayerControlsBinding extends NativeAdBindingBase {
    /**
     * Six entries map view IDs to slots 1 through 6, and each slot is used once.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131361900, 6);
        sViewsWithIds.put(2131361899, 5);
        sViewsWithIds.put(2131361896, 1);
        sViewsWithIds.put(2131361902, 3);
        sViewsWithIds.put(2131362476, 4);
        sViewsWithIds.put(2131363301, 2);
    }
    public long dirtyFlags;

    // Clears the pending-binding flags.
    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    // Reports whether any bindings are still pending.
    @Override
    public final boolean w() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    public PlayerControlsBinding(View view, int localFieldCount, Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }
}
