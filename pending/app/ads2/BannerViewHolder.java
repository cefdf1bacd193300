package app.ads2;

import androidx.recyclerview.widget.B0_2;

import app.databinding.NativeAdLayoutBinding;
import bindings.BindingHolder;

public final class BannerViewHolder extends B0_2 {
    public final BindingHolder binding;

    /**
     * The binding's root becomes the item view; the binding is kept for later access.
     */
    public BannerViewHolder(NativeAdLayoutBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
