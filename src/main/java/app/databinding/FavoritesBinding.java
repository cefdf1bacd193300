/*
 * View binding for the favorites layout. Its root and content are separate ConstraintLayouts,
 * alongside a search view, a list, a progress bar and two ad panels. inflate() looks each child up
 * by id and passes them to the constructor. It then sets the one non-final field, the empty-result
 * view, after construction. getRoot() returns rootLayout.
 */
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

    public final SearchView searchView;

    /** The empty-result view, shown when the search keeps no video. */
    public View emptyPlaylsit;

    
    /**
     * Stores only the eight references it is given. emptyPlaylsit stays null here and is filled in
     * by inflate(), so code that calls this constructor directly must set it itself.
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

    /** Inflates R.layout.favorites (the video search screen) and binds its views by id. */
    public static FavoritesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.galrito.mediaplayer.R.layout.favorites, parent, attachToParent);
        // The cast requires the layout's top-level element to be a ConstraintLayout. contentLayout
        // is a separate child found by its own id, so it is not the same view as rootLayout.
        FavoritesBinding binding = new FavoritesBinding((ConstraintLayout) root, root.findViewById(com.galrito.mediaplayer.R.id.contentLayout),
                root.findViewById(com.galrito.mediaplayer.R.id.iconView),
                NativeAdLayoutBinding.bind(root.findViewById(com.galrito.mediaplayer.R.id.leftPanel)),
                NativeAdLayoutBinding.bind(root.findViewById(com.galrito.mediaplayer.R.id.rightPanel)),
                root.findViewById(com.galrito.mediaplayer.R.id.progressBar), root.findViewById(com.galrito.mediaplayer.R.id.recyclerView),
                root.findViewById(com.galrito.mediaplayer.R.id.searchView));
        // Assigned after construction because the constructor has no parameter for it. A layout
        // lacking empty_playlsit leaves the field null.
        binding.emptyPlaylsit = root.findViewById(com.galrito.mediaplayer.R.id.empty_playlsit);
        return binding;
    }
}
