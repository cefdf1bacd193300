/*
 * Wraps a single ConstraintLayout supplied by the caller and returns it from getRoot, with no
 * lookup or checks.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MinimalBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public MinimalBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
