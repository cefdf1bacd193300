/*
 * Shared parent of the native ad bindings; it forwards its constructor arguments unchanged to
 * DataBoundBinding.
 */
package app.databinding;

import android.view.View;

import app.binding.data.DataBoundBinding;

public abstract class NativeAdBindingBase extends DataBoundBinding {
    public NativeAdBindingBase(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
