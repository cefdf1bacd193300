/*
 * Binds the smallest shimmer placeholder, on ShimmerFrameBaseBinding, which keeps only a
 * FrameLayout. The public constructor gets 5 slots from s.d_2.y using the four-entry ID table. The
 * private one gives slot 4 to the base class, casts slots 1 to 3 to their widget types, clears
 * slot 0's tag, tags the root view with this binding, sets dirtyFlags to 1 and calls z().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerSimpleBinding extends ShimmerFrameBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362268, 1);
        sViewsWithIds.put(2131363046, 2);
        sViewsWithIds.put(2131363266, 3);
        sViewsWithIds.put(2131362464, 4);
    }
    public long dirtyFlags = -1L;

    public ShimmerSimpleBinding(View view) {
        // 5 is the highest slot, 4, plus one.
        this(view, s.d_2.y(view, 5, sViewsWithIds));
    }

    private ShimmerSimpleBinding(View view, Object[] os) {
        super(view, (FrameLayout) os[4]);
        ConstraintLayout constraintLayout1 = (ConstraintLayout) os[1];
        ShimmerFrameLayout shimmerLayout2 = (ShimmerFrameLayout) os[2];
        TextView textView3 = (TextView) os[3];
        ((ConstraintLayout) os[0]).setTag(null);
        // Links the root view to this binding.
        view.setTag(2131362107, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        z();
    }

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
}
