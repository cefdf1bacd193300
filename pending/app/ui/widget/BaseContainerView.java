/*
 * Abstract ViewGroup that also implements f_2; like any ViewGroup, its concrete subclasses must
 * still supply onLayout to place their children.
 */
package app.ui.widget;

import android.view.ViewGroup;

import androidx.customview.widget.f_2;

public abstract class BaseContainerView extends ViewGroup implements f_2 {

    protected BaseContainerView() {
        super(null);
    }
}
