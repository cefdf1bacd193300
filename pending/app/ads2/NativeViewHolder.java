package app.ads2;


import app.databinding.PlayerViewBinding;
import bindings.BindingHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class NativeViewHolder extends RecyclerView.ViewHolder {
    public final BindingHolder listener;

    /**
     * The field named listener holds the binding itself; its root is the item view.
     */
    public NativeViewHolder(PlayerViewBinding binding) {
        super(binding.root);
        this.listener = binding;
    }
}
