/*
 * Works like ShimmerBaseBinding but keeps only the FrameLayout; the root view goes to s.d_2 with 0
 * and null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class ShimmerFrameBaseBinding extends s.d_2 {
    public final FrameLayout shimmerContainer;

    public ShimmerFrameBaseBinding(View contentView, FrameLayout shimmerContainer) {
        super(contentView, 0, null);
        this.shimmerContainer = shimmerContainer;
    }
}
