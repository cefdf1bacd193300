/*
 * View binding for the recent_audios layout. inflate() looks up the icon, badge, progress bar,
 * list and two ad panels by id and gives them to the constructor, which just stores them.
 * getRoot() returns the private rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrito.mediaplayer.R;

public final class FeedBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout mConstraintLayout;

    public final ImageView iconView;

    public final ImageView badgeView;

    public final NativeAdLayoutBinding leftPanel;

    public final NativeAdLayoutBinding rightPanel;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    
    /**
     * mRoot becomes the value getRoot() returns, while mRootLayout is exposed publicly as
     * mConstraintLayout. The two can differ when this constructor is called directly.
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

    /** Inflates R.layout.recent_audios (the recently played audios) and binds its views by id. */
    public static FeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recent_audios, parent, attachToParent);
        // The same inflated root is passed for both root arguments. After inflate(),
        // mConstraintLayout and getRoot() therefore refer to one view, and the cast requires the
        // layout's top-level element to be a ConstraintLayout.
        return new FeedBinding((ConstraintLayout) root, (ConstraintLayout) root, root.findViewById(R.id.iconView),
                root.findViewById(R.id.badgeView), NativeAdLayoutBinding.bind(root.findViewById(R.id.leftPanel)),
                NativeAdLayoutBinding.bind(root.findViewById(R.id.rightPanel)), root.findViewById(R.id.progressBar),
                root.findViewById(R.id.recyclerView));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
