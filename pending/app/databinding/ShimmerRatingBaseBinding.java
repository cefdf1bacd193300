package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Base for shimmer layouts that keep a content view and the FrameLayout containing the shimmer.
 */
public abstract class ShimmerRatingBaseBinding extends s.d_2 {
    public static final int NONE = 0;

    public final View contentView;
    public final FrameLayout shimmerContainer;

    public ShimmerRatingBaseBinding(View view, View contentView, FrameLayout shimmerContainer) {
        super(view, 0, null);
        this.contentView = contentView;
        this.shimmerContainer = shimmerContainer;
    }
}
