/*
 * Serves as the base for the rating shimmer binding. It extends ViewDataBinding directly, passing
 * a null component, the root view and zero local fields, and keeps a content view and a
 * FrameLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ShimmerRatingBaseBinding extends ViewDataBinding {
    public static final int NONE = 0;

    public final View contentView;
    public final FrameLayout shimmerContainer;

    public ShimmerRatingBaseBinding(View view, View contentView, FrameLayout shimmerContainer) {
        super(null, view, 0);
        this.contentView = contentView;
        this.shimmerContainer = shimmerContainer;
    }
}
