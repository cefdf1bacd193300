/*
 * Groups the help and feedback screen's views into one ViewBinding whose getRoot returns the outer
 * ConstraintLayout.
 */
package shimmer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.NativeAdLayoutBinding;

/**
 * Holds the views of the help and feedback screen that HelpAndFeedbackFragment looks up, in the
 * order it hands them in (feedback text, share button, back button, the two ad slots).
 */
public final class ShimmerBindings implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Slots are stored as Object, so a reader casts first to EditText, second to ImageFilterView,
     * third to ImageView, and fourth and fifth to NativeAdLayoutBinding.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Shares its simple name with layouts.ShimmerBindings, so imports must name the package.
     */
    public ShimmerBindings(ConstraintLayout rootView, EditText first, ImageFilterView second, ImageView third, NativeAdLayoutBinding fourth, NativeAdLayoutBinding fifth) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
