/*
 * Recycler view holder whose item view is the root of a NativeAdLayoutBinding; the binding is kept
 * in listener so that binding code can reach the layout's child views.
 */
package app.ads2;


import app.databinding.NativeAdLayoutBinding;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding listener;

    public BannerViewHolder(NativeAdLayoutBinding binding) {
        super(binding.rootView);
        this.listener = binding;
    }
}
