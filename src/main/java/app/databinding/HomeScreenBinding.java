/*
 * View binding for the home_screen layout. inflate() inflates without attaching and adds the view
 * to the parent only when asked. It then binds the included permission layout, patches its tvAllow
 * view, and passes every child to the constructor. getRoot() returns headerLayout, which holds
 * that inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import com.galrito.mediaplayer.databinding.IncludeLayoutPermissionBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import com.galrito.mediaplayer.R;

public final class HomeScreenBinding implements ViewBinding {

    /**
     * Holds the inflated root itself, which getRoot() returns, rather than a child header view.
     */
    public final ConstraintLayout headerLayout;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout emptyLayout;

    public final ImageView iconView;

    /**
     * This field holds a OblaLiaDaoImpl, not a view, and is passed in alongside the views.
     */
    public final IncludeLayoutPermissionBinding loader;

    public final NativeAdLayoutBinding leftPanel;

    public final NativeAdLayoutBinding rightPanel;

    public final LottieAnimationView animationView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    
    public HomeScreenBinding(final ConstraintLayout mHeaderLayout, final ConstraintLayout mFooterLayout, final ConstraintLayout mEmptyLayout, final ImageView mIconView, final IncludeLayoutPermissionBinding mLoader, final NativeAdLayoutBinding mLeftPanel, final NativeAdLayoutBinding mRightPanel, final LottieAnimationView mAnimationView, final ProgressBar mProgressBar, final RecyclerView mRecyclerView) {
        this.headerLayout = mHeaderLayout;
        this.footerLayout = mFooterLayout;
        this.emptyLayout = mEmptyLayout;
        this.iconView = mIconView;
        this.loader = mLoader;
        this.leftPanel = mLeftPanel;
        this.rightPanel = mRightPanel;
        this.animationView = mAnimationView;
        this.progressBar = mProgressBar;
        this.recyclerView = mRecyclerView;
    }

    @Override
    public View getRoot() {
        return headerLayout;
    }

    /** Inflates R.layout.home_screen (the video folders screen) and binds its views by id. */
    public static HomeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the inflated layout. With true,
        // LayoutInflater would return the parent instead, and every lookup and the
        // ConstraintLayout cast would run against it.
        View root = inflater.inflate(R.layout.home_screen, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        IncludeLayoutPermissionBinding permission = IncludeLayoutPermissionBinding.bind(root.findViewById(R.id.loader));
        // tvAllow is looked up from the full screen root and written into the permission binding
        // after bind() returns.
        permission.tvAllow = root.findViewById(R.id.tvAllow);
        // The constraintPermissions view becomes emptyLayout, and progressBarAllVideos becomes
        // progressBar.
        return new HomeScreenBinding((ConstraintLayout) root, root.findViewById(R.id.footerLayout),
                root.findViewById(R.id.constraintPermissions), root.findViewById(R.id.iconView), permission,
                NativeAdLayoutBinding.bind(root.findViewById(R.id.leftPanel)),
                NativeAdLayoutBinding.bind(root.findViewById(R.id.rightPanel)),
                root.findViewById(R.id.animationView), root.findViewById(R.id.progressBarAllVideos),
                root.findViewById(R.id.recyclerView));
    }
}
