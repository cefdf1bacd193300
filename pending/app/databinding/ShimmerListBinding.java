/*
 * Binds a list-style shimmer placeholder whose seventeen ID entries make its slot array larger
 * than in the banner family. The public constructor requests 18 slots from s.d_2.y, and the
 * private constructor reads them by index. Slots 7 and 17 go to ShimmerBaseBinding. The other
 * numbered slots are cast to RatingBar, LinearLayout, RelativeLayout, ShimmerFrameLayout and
 * TextView. It then clears slot 0's tag, tags the root view with this binding, sets dirtyFlags to
 * 1 and calls z().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding extends ShimmerBaseBinding {
    /**
     * Slots run from 1 to 17 with no repeats, and no entry uses slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363038, 1);
        sViewsWithIds.put(2131362480, 2);
        sViewsWithIds.put(2131362970, 3);
        sViewsWithIds.put(2131363266, 4);
        sViewsWithIds.put(2131363301, 5);
        sViewsWithIds.put(2131361910, 6);
        sViewsWithIds.put(2131361907, 7);
        sViewsWithIds.put(2131363039, 8);
        sViewsWithIds.put(2131363040, 9);
        sViewsWithIds.put(2131362968, 10);
        sViewsWithIds.put(2131363041, 11);
        sViewsWithIds.put(2131362969, 12);
        sViewsWithIds.put(2131362478, 13);
        sViewsWithIds.put(2131363042, 14);
        sViewsWithIds.put(2131363043, 15);
        sViewsWithIds.put(2131363044, 16);
        sViewsWithIds.put(2131362464, 17);
    }
    public long dirtyFlags = -1L;

    public ShimmerListBinding(View view) {
        // 18 is the highest slot, 17, plus one, so every index read below is in range.
        this(view, s.d_2.y(view, 18, sViewsWithIds));
    }

    private ShimmerListBinding(View view, Object[] os) {
        // The base-class views sit at slots 7 and 17 here, not 6 and 7 as in the banner binding,
        // because this table has more entries.
        super(view, (View) os[7], (FrameLayout) os[17]);
        RatingBar ratingBar = (RatingBar) os[6];
        LinearLayout linearLayout13 = (LinearLayout) os[13];
        LinearLayout linearLayout2 = (LinearLayout) os[2];
        RelativeLayout relativeLayout10 = (RelativeLayout) os[10];
        RelativeLayout relativeLayout12 = (RelativeLayout) os[12];
        RelativeLayout relativeLayout3 = (RelativeLayout) os[3];
        ShimmerFrameLayout shimmerLayout1 = (ShimmerFrameLayout) os[1];
        ShimmerFrameLayout shimmerLayout8 = (ShimmerFrameLayout) os[8];
        ShimmerFrameLayout shimmerLayout9 = (ShimmerFrameLayout) os[9];
        ShimmerFrameLayout shimmerLayout11 = (ShimmerFrameLayout) os[11];
        ShimmerFrameLayout shimmerLayout14 = (ShimmerFrameLayout) os[14];
        ShimmerFrameLayout shimmerLayout15 = (ShimmerFrameLayout) os[15];
        ShimmerFrameLayout shimmerLayout16 = (ShimmerFrameLayout) os[16];
        TextView textView5 = (TextView) os[5];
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
