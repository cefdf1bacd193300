/*
 * Binds a panel-style shimmer placeholder on ShimmerPanelBaseBinding, which takes only a
 * FrameLayout besides the root. The public constructor asks s.d_2.y for 7 slots using the
 * six-entry ID table. The private one gives slot 6 to the base class and casts slots 1 to 5 to
 * ConstraintLayout, LinearLayout, ShimmerFrameLayout and TextView. It then clears slot 0's tag,
 * tags the root view with this binding, sets dirtyFlags to 1 and calls z().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPanelBinding extends ShimmerPanelBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362268, 1);
        sViewsWithIds.put(2131363046, 2);
        sViewsWithIds.put(2131362481, 3);
        sViewsWithIds.put(2131363266, 4);
        sViewsWithIds.put(2131362482, 5);
        sViewsWithIds.put(2131362464, 6);
    }
    public long dirtyFlags = -1L;

    public ShimmerPanelBinding(View view) {
        // 7 is one more than the highest slot in the table, 6.
        this(view, s.d_2.y(view, 7, sViewsWithIds));
    }

    private ShimmerPanelBinding(View view, Object[] os) {
        super(view, (FrameLayout) os[6]);
        ConstraintLayout constraintLayout1 = (ConstraintLayout) os[1];
        LinearLayout linearLayout3 = (LinearLayout) os[3];
        LinearLayout linearLayout5 = (LinearLayout) os[5];
        ShimmerFrameLayout shimmerLayout2 = (ShimmerFrameLayout) os[2];
        TextView textView4 = (TextView) os[4];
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
