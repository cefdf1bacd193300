/*
 * Serves as the base for the shimmer bindings: it forwards the root view to s.d_2 with 0 and null,
 * and keeps the two views that subclasses pass in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class ShimmerBaseBinding extends s.d_2 {
    public final View originalView;
    public final FrameLayout shimmerContainer;

    public ShimmerBaseBinding(View contentView, View shimmerView, FrameLayout container) {
        super(contentView, 0, null);
        this.originalView = shimmerView;
        this.shimmerContainer = container;
    }
}
