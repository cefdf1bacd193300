/*
 * Recycler view holder whose item view is the root of a PlayerViewBinding; the binding is kept in
 * listener so that binding code can reach the layout's child views.
 */
package app.ads2;


import app.databinding.PlayerViewBinding;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class NativeViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding listener;

    public NativeViewHolder(PlayerViewBinding binding) {
        super(binding.getRoot());
        this.listener = binding;
    }
}
