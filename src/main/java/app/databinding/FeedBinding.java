package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FeedBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout mConstraintLayout;

    /**
     * iconView and badgeView share a type and are distinguished only by argument order.
     */
    public final ImageView iconView;

    public final ImageView badgeView;

    public final NativeAdLayoutBinding leftPanel;

    public final NativeAdLayoutBinding rightPanel;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    
    /**
     * mRoot is not stored. The field mConstraintLayout takes the second argument, mRootLayout, not
     * the first.
     */
    public FeedBinding(final ConstraintLayout mRoot, final ConstraintLayout mRootLayout, final ImageView mIconView, final ImageView mBadgeView, final NativeAdLayoutBinding mLeftPanel, final NativeAdLayoutBinding mRightPanel, final ProgressBar mProgressBar, final RecyclerView mRecyclerView) {
        this.rootView = mRoot;
        this.mConstraintLayout = mRootLayout;
        this.iconView = mIconView;
        this.badgeView = mBadgeView;
        this.leftPanel = mLeftPanel;
        this.rightPanel = mRightPanel;
        this.progressBar = mProgressBar;
        this.recyclerView = mRecyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
