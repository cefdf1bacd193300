/*
 * Binds an overlay layout by checking that one required ImageView child exists and then wrapping
 * the given view, cast to ConstraintLayout, as the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageOverlayBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public ImageOverlayBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static ImageOverlayBinding bind(View view) {
        int id = 2131362304;
        // If the child is absent, the error message names the resource held in id, so a broken
        // layout is reported by name rather than as a bare null.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362304);
        if (imageView != null) {
            return new ImageOverlayBinding((ConstraintLayout) view);
        } else {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
