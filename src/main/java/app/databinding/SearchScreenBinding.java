/*
 * View binding for the playlist_audio_items layout. It holds two sub-layouts, two filtered and two
 * plain image views, a list, a progress bar, a title and two ad panels. inflate() takes only a
 * LayoutInflater, looks every child up by id and passes them to the constructor, which just stores
 * them. getRoot() returns the private rootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrito.mediaplayer.R;

public final class SearchScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout bottomLayout;

    public final ImageFilterView primaryImage;

    public final ImageFilterView secondaryImage;

    public final ImageView thumbnailView;

    public final ImageView overlayView;

    public final NativeAdLayoutBinding leftPanel;

    public final NativeAdLayoutBinding rightPanel;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    
    /**
     * root is stored privately and is reachable only through getRoot(). Every other argument
     * becomes the public field of matching name.
     */
    public SearchScreenBinding(final ConstraintLayout root, final ConstraintLayout mTopLayout, final ConstraintLayout mBottomLayout, final ImageFilterView mPrimaryImage, final ImageFilterView mSecondaryImage, final ImageView mThumbnailView, final ImageView mOverlayView, final NativeAdLayoutBinding mLeftPanel, final NativeAdLayoutBinding mRightPanel, final ProgressBar mProgressBar, final RecyclerView mRecyclerView, final TextView mTitleView) {
        this.rootView = root;
        this.topLayout = mTopLayout;
        this.bottomLayout = mBottomLayout;
        this.primaryImage = mPrimaryImage;
        this.secondaryImage = mSecondaryImage;
        this.thumbnailView = mThumbnailView;
        this.overlayView = mOverlayView;
        this.leftPanel = mLeftPanel;
        this.rightPanel = mRightPanel;
        this.progressBar = mProgressBar;
        this.recyclerView = mRecyclerView;
        this.titleView = mTitleView;
    }

    /** Inflates R.layout.playlist_audio_items (a playlist's audios) and binds its views by id. */
    public static SearchScreenBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and no attach, so the root is added nowhere and its XML
        // layout params are not resolved against a parent. The caller decides where the returned
        // root goes.
        View root = inflater.inflate(R.layout.playlist_audio_items, null, false);
        // The cast requires the layout's top-level element to be a ConstraintLayout. Ids absent
        // from the layout yield null fields.
        return new SearchScreenBinding((ConstraintLayout) root, root.findViewById(R.id.topLayout),
                root.findViewById(R.id.bottomLayout), root.findViewById(R.id.primaryImage),
                root.findViewById(R.id.secondaryImage), root.findViewById(R.id.thumbnailView),
                root.findViewById(R.id.overlayView), NativeAdLayoutBinding.bind(root.findViewById(R.id.leftPanel)),
                NativeAdLayoutBinding.bind(root.findViewById(R.id.rightPanel)), root.findViewById(R.id.progressBar),
                root.findViewById(R.id.recyclerView), root.findViewById(R.id.titleView));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
