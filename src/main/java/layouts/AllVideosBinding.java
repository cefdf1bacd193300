/*
 * Gathers the rate-us screen's views into one ViewBinding whose getRoot returns the outer
 * ConstraintLayout. The constructor's typed parameters decide what each slot holds, but the fields
 * keep only Object.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.NativeAdLayoutBinding;

/**
 * Holds the views of the rate-us screen that RateUsFragment looks up, in the order it hands them
 * in (close button, star image, submit button, the two ad slots, rating bar, extra view).
 */
public final class AllVideosBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Every slot is stored as Object, so a reader must cast it back to its constructor type: first
     * and third to ImageFilterView, second to ImageView, fourth and fifth to
     * NativeAdLayoutBinding, sixth to RatingBar.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    public AllVideosBinding(ConstraintLayout rootView, ImageFilterView first, ImageView second, ImageFilterView third, NativeAdLayoutBinding fourth, NativeAdLayoutBinding fifth, RatingBar sixth, View seventh) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
