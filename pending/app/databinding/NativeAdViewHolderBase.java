/*
 * Abstract binding parent for layouts that expose a FrameLayout container. It passes DEFAULT_ID,
 * which is 0, as the local field count and passes no binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import app.binding.data.DataBoundBinding;

public abstract class NativeAdViewHolderBase extends DataBoundBinding {
    public static final int DEFAULT_ID = 0;
    public final FrameLayout container;

    public NativeAdViewHolderBase(View root, FrameLayout container) {
        super(root, DEFAULT_ID, null);
        this.container = container;
    }
}
