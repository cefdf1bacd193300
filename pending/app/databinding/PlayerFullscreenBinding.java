/*
 * Has the same shape as the controls binding but a larger ID table: a static map of view IDs to
 * slots, a bit field of pending bindings, and v() and w(), which clear and test that field under
 * the instance lock. The constructor just forwards to NativeAdBindingBase.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class PlayerFullscreenBinding extends NativeAdBindingBase {
    /**
     * Ten entries fill slots 1 through 10 with no repeats.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131361911, 9);
        sViewsWithIds.put(2131361910, 7);
        sViewsWithIds.put(2131361907, 8);
        sViewsWithIds.put(2131361900, 10);
        sViewsWithIds.put(2131361899, 5);
        sViewsWithIds.put(2131362475, 6);
        sViewsWithIds.put(2131361896, 3);
        sViewsWithIds.put(2131361902, 4);
        sViewsWithIds.put(2131362476, 2);
        sViewsWithIds.put(2131363301, 1);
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

    public PlayerFullscreenBinding(View view, int localFieldCount, Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }
}
