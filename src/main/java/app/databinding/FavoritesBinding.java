package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FavoritesBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final ImageView iconView;

    public final NativeAdLayoutBinding leftPanel;

    public final NativeAdLayoutBinding rightPanel;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    /**
     * searchView is the androidx SearchView, not the platform one.
     */
    public final SearchView searchView;

    
    /**
     * Unlike most bindings here, the first ConstraintLayout argument is kept as rootLayout.
     * contentLayout takes the second.
     */
    public FavoritesBinding(final ConstraintLayout rootLayout, final ConstraintLayout mContentLayout, final ImageView mIconView, final NativeAdLayoutBinding mLeftPanel, final NativeAdLayoutBinding mRightPanel, final ProgressBar mProgressBar, final RecyclerView mRecyclerView, final SearchView mSearchView) {
        this.rootLayout = rootLayout;
        this.contentLayout = mContentLayout;
        this.iconView = mIconView;
        this.leftPanel = mLeftPanel;
        this.rightPanel = mRightPanel;
        this.progressBar = mProgressBar;
        this.recyclerView = mRecyclerView;
        this.searchView = mSearchView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
