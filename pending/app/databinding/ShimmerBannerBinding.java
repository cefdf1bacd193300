/*
 * Wraps an inflated shimmer placeholder layout. The public constructor gets an eight-slot array
 * from s.d_2.y, passing the view, the count 8 and the ID table, and hands that array to the
 * private constructor. The private constructor passes slots 6 and 7 to ShimmerBaseBinding and
 * casts slots 1 to 5 to their widget types. It then clears the tag on slot 0, tags the root view
 * with this binding, sets dirtyFlags to 1 and calls z().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBannerBinding extends ShimmerBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362268, 1);
        sViewsWithIds.put(2131363046, 2);
        sViewsWithIds.put(2131363266, 3);
        sViewsWithIds.put(2131363301, 4);
        sViewsWithIds.put(2131361910, 5);
        sViewsWithIds.put(2131361907, 6);
        sViewsWithIds.put(2131362464, 7);
    }
    /**
     * The constructor replaces this -1 start value with 1 before z() runs.
     */
    public long dirtyFlags = -1L;

    public ShimmerBannerBinding(View view) {
        this(view, s.d_2.y(view, 8, sViewsWithIds));
    }

    private ShimmerBannerBinding(View view, Object[] os) {
        super(view, (View) os[6], (FrameLayout) os[7]);
        RatingBar ratingBar = (RatingBar) os[5];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) os[1];
        ShimmerFrameLayout shimmerLayout2 = (ShimmerFrameLayout) os[2];
        TextView textView4 = (TextView) os[4];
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
