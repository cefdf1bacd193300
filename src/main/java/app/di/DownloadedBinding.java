/*
 * One holder type serves two unrelated layouts. The public constructor takes the downloaded-videos
 * screen's views, already found by the caller, and sets every sheet field to null. inflate builds
 * the sheet's views itself through the private constructor and sets every screen field to null.
 * Callers must read only the fields of the form they created. getRoot returns whichever root was
 * stored, typed as View because the two roots differ in type.
 */
package app.di;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrito.mediaplayer.R;

import app.databinding.NativeAdLayoutBinding;

/**
 * Holds the views of the downloaded-videos screen that DownloadedFragment looks up, or, built by
 * [inflate], those of ReelDownloader's downloading sheet (bottom_sheet_downloading); the fields of
 * the other form are null.
 */
public final class DownloadedBinding implements ViewBinding {
    /**
     * Typed as View rather than ConstraintLayout because the sheet form stores its inflated root
     * with no cast. The screen form still passes a ConstraintLayout.
     */
    public final View rootView;
    public final RecyclerView recyclerView;
    public final TextView download;
    public final ConstraintLayout loadingLayout;
    public final NativeAdLayoutBinding firstAdBanner;
    public final NativeAdLayoutBinding secondAdBanner;
    public final ConstraintLayout rlNoDataText;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView loadingText;

    /**
     * The fields from here down belong to the sheet form and are all null in the screen form.
     */
    public final NativeAdLayoutBinding adLayout;
    public final View closeButton;
    public final LottieAnimationView animationView;
    public final TextView progressText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View actionButton;
    public final View dismissText;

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
        this.adLayout = null;
        this.closeButton = null;
        this.animationView = null;
        this.progressText = null;
        this.titleText = null;
        this.subtitleText = null;
        this.actionButton = null;
        this.dismissText = null;
    }

    /**
     * Sheet form: looks each view up by id in the inflated root. An id the layout lacks leaves
     * that field null.
     */
    private DownloadedBinding(View root) {
        this.rootView = root;
        this.recyclerView = null;
        this.download = null;
        this.loadingLayout = null;
        this.firstAdBanner = null;
        this.secondAdBanner = null;
        this.rlNoDataText = null;
        this.progressBar = null;
        this.swipeRefresh = null;
        this.loadingText = null;
        // The ad container is found by id and handed to NativeAdLayoutBinding.bind, so the slot's
        // inner views are resolved once here and reached through adLayout.
        this.adLayout = NativeAdLayoutBinding.bind(root.findViewById(R.id.adLayout));
        this.closeButton = root.findViewById(R.id.closeButton);
        this.animationView = root.findViewById(R.id.animationView);
        this.progressText = root.findViewById(R.id.progressText);
        this.titleText = root.findViewById(R.id.titleText);
        this.subtitleText = root.findViewById(R.id.subtitleText);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.dismissText = root.findViewById(R.id.dismissText);
    }

    /** The downloading sheet's views. */
    public static DownloadedBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the sheet root's layout_ attributes are ignored and the view
        // is not attached. The caller places getRoot into the sheet.
        return new DownloadedBinding(inflater.inflate(R.layout.bottom_sheet_downloading, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
