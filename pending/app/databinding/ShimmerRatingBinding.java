/*
 * Binds a rating-style shimmer placeholder on ShimmerRatingBaseBinding, which extends
 * ViewDataBinding directly instead of s.d_2. The ID table has eighteen entries, so the public
 * constructor requests 19 slots from s.d_2.y. The private one hands slots 8 and 18 to the base
 * class as contentView and shimmerContainer, and casts the remaining numbered slots to their
 * widget types. It then clears slot 0's tag, tags the root view with this binding, sets dirtyFlags
 * to 1 and calls z().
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

public final class ShimmerRatingBinding extends ShimmerRatingBaseBinding {
    /**
     * The table repeats the list binding's entries with one extra ID at slot 1, so every shared ID
     * sits one slot higher; for example, 2131363038 is slot 1 in the list table and slot 2 here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362268, 1);
        sViewsWithIds.put(2131363038, 2);
        sViewsWithIds.put(2131362480, 3);
        sViewsWithIds.put(2131362970, 4);
        sViewsWithIds.put(2131363266, 5);
        sViewsWithIds.put(2131363301, 6);
        sViewsWithIds.put(2131361910, 7);
        sViewsWithIds.put(2131361907, 8);
        sViewsWithIds.put(2131363039, 9);
        sViewsWithIds.put(2131363040, 10);
        sViewsWithIds.put(2131362968, 11);
        sViewsWithIds.put(2131363041, 12);
        sViewsWithIds.put(2131362969, 13);
        sViewsWithIds.put(2131362478, 14);
        sViewsWithIds.put(2131363042, 15);
        sViewsWithIds.put(2131363043, 16);
        sViewsWithIds.put(2131363044, 17);
        sViewsWithIds.put(2131362464, 18);
    }
    public long dirtyFlags = -1L;

    public ShimmerRatingBinding(View view) {
        // 19 is the highest slot, 18, plus one.
        this(view, s.d_2.y(view, 19, sViewsWithIds));
    }

    private ShimmerRatingBinding(View view, Object[] os) {
        // Slots 8 and 18 follow from the one-slot shift; in the list binding the same two IDs sit
        // at slots 7 and 17.
        super(view, (View) os[8], (FrameLayout) os[18]);
        RatingBar ratingBar = (RatingBar) os[7];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) os[1];
        LinearLayout linearLayout14 = (LinearLayout) os[14];
        LinearLayout linearLayout3 = (LinearLayout) os[3];
        RelativeLayout relativeLayout11 = (RelativeLayout) os[11];
        RelativeLayout relativeLayout13 = (RelativeLayout) os[13];
        RelativeLayout relativeLayout4 = (RelativeLayout) os[4];
        ShimmerFrameLayout shimmerLayout2 = (ShimmerFrameLayout) os[2];
        ShimmerFrameLayout shimmerLayout9 = (ShimmerFrameLayout) os[9];
        ShimmerFrameLayout shimmerLayout10 = (ShimmerFrameLayout) os[10];
        ShimmerFrameLayout shimmerLayout12 = (ShimmerFrameLayout) os[12];
        ShimmerFrameLayout shimmerLayout15 = (ShimmerFrameLayout) os[15];
        ShimmerFrameLayout shimmerLayout16 = (ShimmerFrameLayout) os[16];
        ShimmerFrameLayout shimmerLayout17 = (ShimmerFrameLayout) os[17];
        TextView textView6 = (TextView) os[6];
        TextView textView5 = (TextView) os[5];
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
