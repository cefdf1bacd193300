/*
 * Carries the settings screen's views as plain final references handed in by the caller. The four
 * ad slots are held as nested NativeAdLayoutBinding holders rather than views, so each slot's
 * inner views are reached through its own binding. Nothing here inflates, searches or checks
 * views; getRoot only exposes the root ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the settings screen that SettingFragment looks up.
 */
public final class SettingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * The numbered options differ in type: three are ConstraintLayout rows, four are
     * AppCompatImageView and one is a plain ImageView. Code working on them must use the API of
     * the matching type.
     */
    public final ConstraintLayout optionSeven;
    public final ConstraintLayout optionEight;
    public final ConstraintLayout optionSix;
    public final AppCompatImageView optionThree;
    public final AppCompatImageView optionTwo;
    public final ImageView optionFive;
    public final AppCompatImageView optionFour;
    public final AppCompatImageView optionOne;
    /**
     * The ad slots are held as bindings, not views. The constructor takes them in the order D, B,
     * C, A, which follows field order rather than letter order, so positional arguments must
     * follow that sequence.
     */
    public final NativeAdLayoutBinding bannerContainerD;
    public final NativeAdLayoutBinding bannerContainerB;
    public final NativeAdLayoutBinding bannerContainerC;
    public final NativeAdLayoutBinding bannerContainerA;
    public final TextView versionText;

    public SettingBinding(ConstraintLayout rootView, ConstraintLayout optionSeven, ConstraintLayout optionEight, ConstraintLayout optionSix, AppCompatImageView optionThree, AppCompatImageView optionTwo, ImageView optionFive, AppCompatImageView optionFour, AppCompatImageView optionOne, NativeAdLayoutBinding bannerContainerD, NativeAdLayoutBinding bannerContainerB, NativeAdLayoutBinding bannerContainerC, NativeAdLayoutBinding bannerContainerA, TextView versionText) {
        this.rootView = rootView;
        this.optionSeven = optionSeven;
        this.optionEight = optionEight;
        this.optionSix = optionSix;
        this.optionThree = optionThree;
        this.optionTwo = optionTwo;
        this.optionFive = optionFive;
        this.optionFour = optionFour;
        this.optionOne = optionOne;
        this.bannerContainerD = bannerContainerD;
        this.bannerContainerB = bannerContainerB;
        this.bannerContainerC = bannerContainerC;
        this.bannerContainerA = bannerContainerA;
        this.versionText = versionText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
