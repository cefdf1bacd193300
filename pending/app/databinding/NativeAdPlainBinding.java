/*
 * Binding variant with the same seven view ids as NativeAdButtonBinding. It takes the base
 * constructor's arguments directly and never maps or casts any views itself. dirtyFlags is never
 * set here, so it stays 0 and hasPendingBindings returns false until something sets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class NativeAdPlainBinding extends NativeAdBindingBase {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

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

    public NativeAdPlainBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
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
