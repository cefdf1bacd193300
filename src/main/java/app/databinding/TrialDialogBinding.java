/*
 * Keeps the trial dialog's views as final references that the caller finds and passes in; nothing
 * is inflated or looked up here. TrialCountDownTimer writes the remaining time into badgeView
 * every second. The caller must therefore pass the badge text view in that position and keep this
 * holder alive while the timer runs. getRoot returns the ConstraintLayout used as the dialog's
 * content.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the trial dialog (layout main_screen) that AppUtils.showTrialDialog looks up,
 * under the names it uses.
 */
public final class TrialDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton startButton;
    public final ConstraintLayout headerLayout;
    public final AppCompatImageView closeIcon;
    public final ConstraintLayout contentLayout;
    public final LinearLayoutCompat layoutRemainingTimeContainer;
    public final AppCompatImageView dialogIcon;
    public final TextView dividerView;
    public final TextView subtitleText;
    /**
     * Target of TrialCountDownTimer's mm:ss text, for example 09:59 about one second after the
     * timer starts.
     */
    public final TextView badgeView;
    public final TextView overlayView;
    public final TextView footerView;
    public final TextView downloadText;
    public final TextView ratingText;
    public final TextView titleText;
    public final TextView shadowView;

    /**
     * Arguments follow field order. Ten TextViews come in a row, so a swapped pair still compiles
     * and puts text in the wrong view; for badgeView that sends the countdown somewhere else.
     */
    public TrialDialogBinding(ConstraintLayout rootView, AppCompatButton startButton, ConstraintLayout headerLayout, AppCompatImageView closeIcon, ConstraintLayout contentLayout, LinearLayoutCompat layoutRemainingTimeContainer, AppCompatImageView dialogIcon, TextView dividerView, TextView subtitleText, TextView badgeView, TextView overlayView, TextView footerView, TextView downloadText, TextView ratingText, TextView titleText, TextView shadowView) {
        this.rootView = rootView;
        this.startButton = startButton;
        this.headerLayout = headerLayout;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.layoutRemainingTimeContainer = layoutRemainingTimeContainer;
        this.dialogIcon = dialogIcon;
        this.dividerView = dividerView;
        this.subtitleText = subtitleText;
        this.badgeView = badgeView;
        this.overlayView = overlayView;
        this.footerView = footerView;
        this.downloadText = downloadText;
        this.ratingText = ratingText;
        this.titleText = titleText;
        this.shadowView = shadowView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
