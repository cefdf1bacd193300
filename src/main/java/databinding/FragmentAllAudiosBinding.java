/*
 * Plain holder for the all-audios screen's views. The caller looks up each view and passes it in,
 * and the constructor only stores it. No inflate or bind exists here, nothing is checked for null,
 * and rootView is a public field besides being returned by getRoot().
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galrito.mediaplayer.databinding.IncludeLayoutPermissionBinding;

import app.databinding.NativeAdLayoutBinding;

/**
 * Holds the views of the all-audios list that AllAudiosFragment looks up.
 */
public final class FragmentAllAudiosBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout constraintPermissions;
    public final ConstraintLayout emptyPlaylsit;
    /**
     * permissionLayout and the two ad slots are bindings of included layouts rather than views, so
     * their views are reached through those bindings.
     */
    public final IncludeLayoutPermissionBinding permissionLayout;
    public final NativeAdLayoutBinding adLayoutFirst;
    public final NativeAdLayoutBinding adLayoutSecond;
    public final ProgressBar progressBarAllVideos;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swiperefresh;
    public final TextView textTitle;

    /**
     * Arguments follow the field order. adLayoutFirst and adLayoutSecond share one type, as do the
     * two ConstraintLayouts after rootView, so a swap between them compiles without notice.
     */
    public FragmentAllAudiosBinding(ConstraintLayout rootView, ConstraintLayout constraintPermissions, ConstraintLayout emptyPlaylsit, IncludeLayoutPermissionBinding permissionLayout, NativeAdLayoutBinding adLayoutFirst, NativeAdLayoutBinding adLayoutSecond, ProgressBar progressBarAllVideos, RecyclerView recyclerView, SwipeRefreshLayout swiperefresh, TextView textTitle) {
        this.rootView = rootView;
        this.constraintPermissions = constraintPermissions;
        this.emptyPlaylsit = emptyPlaylsit;
        this.permissionLayout = permissionLayout;
        this.adLayoutFirst = adLayoutFirst;
        this.adLayoutSecond = adLayoutSecond;
        this.progressBarAllVideos = progressBarAllVideos;
        this.recyclerView = recyclerView;
        this.swiperefresh = swiperefresh;
        this.textTitle = textTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
