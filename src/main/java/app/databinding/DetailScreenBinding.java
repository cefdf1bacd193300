/*
 * View binding for the detail_screen layout. inflate() builds the view tree, looks up each child
 * by id, wraps both ad panels in NativeAdLayoutBinding, and hands everything to the constructor,
 * which only stores the references. getRoot() returns the inflated ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconView;

    public final NativeAdLayoutBinding leftPanel;

    public final NativeAdLayoutBinding rightPanel;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    
    /**
     * Despite its name, the first parameter is kept as the root that getRoot() returns, so it must
     * be the layout's top-level ConstraintLayout.
     */
    public DetailScreenBinding(final ConstraintLayout ignored, final ImageView mIconView, final NativeAdLayoutBinding mLeftPanel, final NativeAdLayoutBinding mRightPanel, final ProgressBar mProgressBar, final RecyclerView mRecyclerView, final TextView mTitleView) {
        this.rootView = ignored;
        this.iconView = mIconView;
        this.leftPanel = mLeftPanel;
        this.rightPanel = mRightPanel;
        this.progressBar = mProgressBar;
        this.recyclerView = mRecyclerView;
        this.titleView = mTitleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates R.layout.detail_screen (a folder's videos) and binds its views by id. */
    public static DetailScreenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.galrito.mediaplayer.R.layout.detail_screen, parent, attachToParent);
        // The backButton view is stored as iconView, and titleTextView as titleView. findViewById
        // returns null for any id missing from the layout, and that null is what the field, or
        // NativeAdLayoutBinding.bind, receives.
        return new DetailScreenBinding((ConstraintLayout) root, root.findViewById(com.galrito.mediaplayer.R.id.backButton),
                NativeAdLayoutBinding.bind(root.findViewById(com.galrito.mediaplayer.R.id.leftPanel)),
                NativeAdLayoutBinding.bind(root.findViewById(com.galrito.mediaplayer.R.id.rightPanel)),
                root.findViewById(com.galrito.mediaplayer.R.id.progressBar), root.findViewById(com.galrito.mediaplayer.R.id.recyclerView),
                root.findViewById(com.galrito.mediaplayer.R.id.titleTextView));
    }
}
