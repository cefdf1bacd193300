/*
 * Keeps a FrameLayout and passes the root view to s.d_2 with 0 and null; NONE is a constant 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class ShimmerPanelBaseBinding extends s.d_2 {
    public static final int NONE = 0;

    public final FrameLayout shimmerContainer;

    public ShimmerPanelBaseBinding(View view, FrameLayout shimmerContainer) {
        super(view, 0, null);
        this.shimmerContainer = shimmerContainer;
    }
}
