/*
 * Puts the views of one of two screens behind one set of loosely typed fields; most fields are
 * plain View, so either constructor can store whatever widget fills that role. The static inflate
 * builds the second variant from the audio player layout by looking up each child by ID and
 * passing the results to the second constructor by position. The getters with layout-specific
 * names then read the fields those IDs landed in, and getRoot chooses the outer view by testing
 * the runtime type of actionButton.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrito.mediaplayer.R;
import com.google.android.material.imageview.ShapeableImageView;

// Holds the views of two different layouts; each constructor fills the fields for one of them.
public final class MainScreenBinding implements ViewBinding {
    /**
     * In the first layout this is an AppCompatButton, but in the second it is the outer
     * CoordinatorLayout; getRoot relies on that difference.
     */
    public final View actionButton;
    /**
     * Holds a TextView in the first layout and the ProgressBar found under
     * R.id.progressBarAllAudios in the second.
     */
    public final View badgeView;
    public final AppCompatImageView closeIcon;
    public final View contentLayout;
    public final View dividerView;
    public final TextView durationText;
    public final View footerView;
    public final View headerLayout;
    public final View overlayView;
    public final TextView ratingText;
    /**
     * Holds the outer view in the first layout and the inner view found under R.id.rootLayout in
     * the second.
     */
    public final ConstraintLayout rootView;
    public final View shadowView;
    public final TextView subtitleText;
    public final AppCompatImageView thumbnailImage;
    /**
     * In the second layout this holds the view found under R.id.positionText, which
     * getPositionText returns.
     */
    public final TextView titleText;
    public final View toolbarLayout;

    /**
     * Builds the first variant. The first argument becomes rootView, and the remaining fifteen
     * fill the other fields in the order given; for example, the twelfth, a TextView, goes to
     * overlayView. Because an AppCompatButton is not a CoordinatorLayout, getRoot returns rootView
     * for this variant.
     */
    public MainScreenBinding(ConstraintLayout rootLayout, AppCompatButton actionButton, ConstraintLayout headerLayout, AppCompatImageView thumbnailImage, ConstraintLayout contentLayout, LinearLayoutCompat toolbarLayout, AppCompatImageView closeIcon, TextView titleText, TextView subtitleText, TextView durationText, TextView ratingText, TextView overlayView, TextView dividerView, TextView shadowView, TextView badgeView, TextView footerView) {
        super();
        this.rootView = rootLayout;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.thumbnailImage = thumbnailImage;
        this.contentLayout = contentLayout;
        this.toolbarLayout = toolbarLayout;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.ratingText = ratingText;
        this.overlayView = overlayView;
        this.dividerView = dividerView;
        this.shadowView = shadowView;
        this.badgeView = badgeView;
        this.footerView = footerView;
    }

    /**
     * Builds the second variant. Its first argument, the CoordinatorLayout, is stored in
     * actionButton. View types differ from the first constructor in most positions; for example,
     * headerLayout receives a ShapeableImageView here but a ConstraintLayout there.
     */
    public MainScreenBinding(CoordinatorLayout actionButton, ConstraintLayout rootLayout, ShapeableImageView headerLayout, AppCompatImageView thumbnailImage, AppCompatImageView closeIcon, AppCompatImageView contentLayout, AppCompatImageView toolbarLayout, AppCompatImageView overlayView, AppCompatImageView dividerView, LottieAnimationView shadowView, ProgressBar badgeView, SeekBar footerView, TextView titleText, TextView subtitleText, TextView durationText, TextView ratingText) {
        super();
        this.actionButton = actionButton;
        this.rootView = rootLayout;
        this.headerLayout = headerLayout;
        this.thumbnailImage = thumbnailImage;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.toolbarLayout = toolbarLayout;
        this.overlayView = overlayView;
        this.dividerView = dividerView;
        this.shadowView = shadowView;
        this.badgeView = badgeView;
        this.footerView = footerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.ratingText = ratingText;
    }

    /** Inflates the audio player's layout, the second one. */
    public static MainScreenBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false inflates a detached tree, so the XML root's own
        // layout parameters are not applied here.
        View root = inflater.inflate(R.layout.activity_audio_player, null, false);
        // Each findViewById result is cast to the matching parameter type at the call site, so a
        // view of a different class under an ID fails with ClassCastException, and a missing ID
        // passes null. Argument order fixes the mapping: R.id.progressBarAllAudios is the eleventh
        // argument and lands in badgeView, and R.id.positionText is the thirteenth and lands in
        // titleText.
        return new MainScreenBinding((CoordinatorLayout) root, root.findViewById(R.id.rootLayout), root.findViewById(R.id.headerLayout),
                root.findViewById(R.id.thumbnailImage), root.findViewById(R.id.closeIcon), root.findViewById(R.id.contentLayout),
                root.findViewById(R.id.toolbarLayout), root.findViewById(R.id.overlayView), root.findViewById(R.id.dividerView),
                root.findViewById(R.id.shadowView), root.findViewById(R.id.progressBarAllAudios), root.findViewById(R.id.footerView),
                root.findViewById(R.id.positionText), root.findViewById(R.id.subtitleText), root.findViewById(R.id.durationText),
                root.findViewById(R.id.ratingText));
    }

    /** The audio player's bottom sheet. */
    public View getRootLayout() {
        // Only the second constructor fills rootView with the R.id.rootLayout view; on a
        // first-variant binding this returns the outer layout.
        return rootView;
    }

    /** The audio player's loading spinner. */
    public View getProgressBarAllAudios() {
        // Returns badgeView because inflate passes the R.id.progressBarAllAudios view in that
        // position.
        return badgeView;
    }

    /** The audio player's elapsed time. */
    public TextView getPositionText() {
        // Returns titleText because inflate passes the R.id.positionText view in that position.
        return titleText;
    }

    // The audio player's layout is rooted in its CoordinatorLayout, which holds the sheet.
    @Override
    public View getRoot() {
        // For a first-variant binding, actionButton is an AppCompatButton, so the check fails and
        // rootView is returned.
        return actionButton instanceof CoordinatorLayout ? actionButton : rootView;
    }
}
