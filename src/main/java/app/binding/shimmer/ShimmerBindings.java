/*
 * Groups the nested placeholder bindings of one native ad slot under the slot's root layout, so ad
 * code can reach each size's shimmer through one object. The constructor only stores its
 * arguments; it does no lookup or inflation.
 */
package app.binding.shimmer;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.ImageOverlayBinding;
import app.databinding.MinimalBinding;
import app.databinding.RootOnlyBinding;

/**
 * The loading placeholders inside a native ad slot: one shimmer group for each ad size, shown while
 * that size of ad loads.
 */
public final class ShimmerBindings implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageOverlayBinding imageOverlay;
    public final RootOnlyBinding rootOnly;
    public final MinimalBinding large;
    public final MinimalBinding medium;
    public final ImageOverlayBinding smallOverlay;
    public final RootOnlyBinding smallRootOnly;

    /**
     * Pairs of parameters share a type, so swapping overlay with smallOverlay, large with medium
     * or rootOnly with smallRootOnly still compiles and binds the wrong group.
     */
    public ShimmerBindings(ConstraintLayout rootView, ImageOverlayBinding overlay, RootOnlyBinding rootOnly, MinimalBinding large, MinimalBinding medium, ImageOverlayBinding smallOverlay, RootOnlyBinding smallRootOnly) {
        this.rootView = rootView;
        this.imageOverlay = overlay;
        this.rootOnly = rootOnly;
        this.large = large;
        this.medium = medium;
        this.smallOverlay = smallOverlay;
        this.smallRootOnly = smallRootOnly;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
