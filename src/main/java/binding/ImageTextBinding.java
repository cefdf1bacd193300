/*
 * Plain holder of one slide's views. The constructor stores the root and its three children as
 * they are given, and getRoot returns the ConstraintLayout root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one intro slide (an image, its title and its text) that IntroSlideFragment looks up.
 */
public final class ImageTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * first is the image view, and second and third are the text views, in the order the
     * constructor takes them.
     */
    public final ImageView first;
    public final TextView second;
    public final TextView third;

    public ImageTextBinding(ConstraintLayout rootView, ImageView first, TextView second, TextView third) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
