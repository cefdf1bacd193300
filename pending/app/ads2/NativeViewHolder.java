package app.ads2;

import androidx.recyclerview.widget.B0_2;

import app.databinding.PlayerViewBinding;
import bindings.BindingHolder;

public final class NativeViewHolder extends B0_2 {
    public final BindingHolder listener;

    /**
     * The field named listener holds the binding itself; its root is the item view.
     */
    public NativeViewHolder(PlayerViewBinding binding) {
        super(binding.root);
        this.listener = binding;
    }
}
