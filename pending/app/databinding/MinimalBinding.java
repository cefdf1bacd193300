package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds only the root view. No child views are looked up here.
 */
public final class MinimalBinding implements f0.a_2 {
    public final ConstraintLayout rootView;
    public MinimalBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }
}
