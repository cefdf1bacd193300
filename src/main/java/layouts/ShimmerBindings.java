/*
 * Keeps the how-to-download screen's back button and four ad slots in one binding, with the outer
 * layout reachable only through getRoot.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.NativeAdLayoutBinding;

/** The how-to-download screen (shimmer_layout): its back button and four ad slots. */
public final class ShimmerBindings implements ViewBinding {
    /**
     * Unlike the public rootView of the other layout bindings, this one is private, so callers go
     * through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ImageView backButton;
    public final NativeAdLayoutBinding firstAd;
    public final NativeAdLayoutBinding secondAd;
    public final NativeAdLayoutBinding thirdAd;
    public final NativeAdLayoutBinding fourthAd;

    /**
     * All four ad slots share one type, so argument order alone decides which slot is first
     * through fourth.
     */
    public ShimmerBindings(ConstraintLayout rootView, ImageView backButton, NativeAdLayoutBinding firstAd, NativeAdLayoutBinding secondAd, NativeAdLayoutBinding thirdAd, NativeAdLayoutBinding fourthAd) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.firstAd = firstAd;
        this.secondAd = secondAd;
        this.thirdAd = thirdAd;
        this.fourthAd = fourthAd;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
