/*
 * Carries a seven-entry view-ID table and a pending-binding bit field on top of
 * NativeAdBindingBase. The constructor forwards its arguments, and v() and w() clear and test the
 * flags while holding the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class PlayerOverlayBinding extends NativeAdBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131361900, 7);
        sViewsWithIds.put(2131361899, 5);
        sViewsWithIds.put(2131361896, 3);
        sViewsWithIds.put(2131361897, 1);
        sViewsWithIds.put(2131361902, 4);
        sViewsWithIds.put(2131362463, 2);
        sViewsWithIds.put(2131363301, 6);
    }
    /**
     * Starts at the Java default of 0, so w() returns false until other code sets a bit.
     */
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

    public PlayerOverlayBinding(View view, int localFieldCount, Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }
}
