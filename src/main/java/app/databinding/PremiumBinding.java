package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the premium screen that PremiumFragment looks up.
 */
public final class PremiumBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView backButton;
    public final AppCompatButton restoreButton;
    public final AppCompatImageView primaryButton;
    public final AppCompatImageView ivSecond;
    public final AppCompatImageView ivThird;
    public final AppCompatImageView ivFourth;
    public final LinearLayout tertiaryButton;
    public final LinearLayout secondaryButton;
    public final LinearLayout quaternaryButton;
    public final TextView tvFirst;
    public final TextView subtitleText;
    public final TextView tvThird;
    public final TextView titleText;
    public final TextView footerText;
    public final TextView tvSixth;
    public final TextView tvSeventh;
    public final TextView termsButton;

    public PremiumBinding(ConstraintLayout rootView, TextView backButton, AppCompatButton restoreButton, AppCompatImageView primaryButton, AppCompatImageView ivSecond, AppCompatImageView ivThird, AppCompatImageView ivFourth, LinearLayout tertiaryButton, LinearLayout secondaryButton, LinearLayout quaternaryButton, TextView tvFirst, TextView subtitleText, TextView tvThird, TextView titleText, TextView footerText, TextView tvSixth, TextView tvSeventh, TextView termsButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.restoreButton = restoreButton;
        this.primaryButton = primaryButton;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.ivFourth = ivFourth;
        this.tertiaryButton = tertiaryButton;
        this.secondaryButton = secondaryButton;
        this.quaternaryButton = quaternaryButton;
        this.tvFirst = tvFirst;
        this.subtitleText = subtitleText;
        this.tvThird = tvThird;
        this.titleText = titleText;
        this.footerText = footerText;
        this.tvSixth = tvSixth;
        this.tvSeventh = tvSeventh;
        this.termsButton = termsButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
