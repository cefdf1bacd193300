package app.ads2;


import app.databinding.NativeAdLayoutBinding;
import bindings.BindingHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final BindingHolder binding;

    /**
     * The binding's root becomes the item view; the binding is kept for later access.
     */
    public BannerViewHolder(NativeAdLayoutBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
