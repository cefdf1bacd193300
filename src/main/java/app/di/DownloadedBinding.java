package app.di;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.NativeAdLayoutBinding;

/**
 * Holds the views of the downloaded-videos screen that DownloadedFragment looks up.
 */
public final class DownloadedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView download;
    public final ConstraintLayout loadingLayout;
    public final NativeAdLayoutBinding firstAdBanner;
    public final NativeAdLayoutBinding secondAdBanner;
    public final ConstraintLayout rlNoDataText;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView loadingText;

    public DownloadedBinding(ConstraintLayout rootView, RecyclerView recyclerView, TextView download, ConstraintLayout loadingLayout, NativeAdLayoutBinding firstAdBanner, NativeAdLayoutBinding secondAdBanner, ConstraintLayout rlNoDataText, ProgressBar progressBar, SwipeRefreshLayout swipeRefresh, TextView loadingText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.download = download;
        this.loadingLayout = loadingLayout;
        this.firstAdBanner = firstAdBanner;
        this.secondAdBanner = secondAdBanner;
        this.rlNoDataText = rlNoDataText;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.loadingText = loadingText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
