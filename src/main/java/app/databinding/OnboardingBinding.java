/*
 * Binding holder for an onboarding-style screen. Its two constructors take different view types
 * for the same fields, so several fields are typed View or Object to accept both. Neither
 * constructor inflates or looks anything up; callers supply every reference, and getRoot() returns
 * rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

public final class OnboardingBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final View topDivider;

    public final View bottomDivider;

    public final AppCompatImageView startIcon;

    public final AppCompatImageView endIcon;

    public final ImageView imageView;

    public final NativeAdLayoutBinding leftPanel;

    public final NativeAdLayoutBinding rightPanel;

    public final View container;

    public final AppCompatImageView pagerIcon;

    public final ImageView logoView;

    public final View dividerLine;

    public final TextView titleView;

    /**
     * slotOne and slotTwo are Object because the first constructor fills them with
     * NativeAdLayoutBinding instances and the second with a TextView and a ViewPager2. Check the
     * type before casting.
     */
    public final Object slotOne;

    public final Object slotTwo;

    
    /**
     * Variant fed with buttons, an edit text and image views. titleView receives an
     * AppCompatEditText, which is a TextView, and container, pagerIcon and dividerLine all receive
     * AppCompatImageView instances.
     */
    public OnboardingBinding(final ConstraintLayout mRoot, final AppCompatButton mTopDivider, final ImageView mImageView, final AppCompatButton mBottomDivider, final AppCompatImageView mStartIcon, final AppCompatEditText mTitleView, final AppCompatImageView mEndIcon, final AppCompatImageView mContainer, final AppCompatImageView mPagerIcon, final AppCompatImageView mDividerLine, final ImageView mLogoView, final NativeAdLayoutBinding mLeftPanel, final NativeAdLayoutBinding mRightPanel, final NativeAdLayoutBinding mSlotOne, final NativeAdLayoutBinding mSlotTwo) {
        this.rootLayout = mRoot;
        this.topDivider = mTopDivider;
        this.imageView = mImageView;
        this.bottomDivider = mBottomDivider;
        this.startIcon = mStartIcon;
        this.titleView = mTitleView;
        this.endIcon = mEndIcon;
        this.container = mContainer;
        this.pagerIcon = mPagerIcon;
        this.dividerLine = mDividerLine;
        this.logoView = mLogoView;
        this.leftPanel = mLeftPanel;
        this.rightPanel = mRightPanel;
        this.slotOne = mSlotOne;
        this.slotTwo = mSlotTwo;
    }

    /**
     * Variant fed with the layout's dedicated types: container is a ConstraintLayout, dividerLine
     * a TextView and slotTwo a ViewPager2. A LottieAnimationView fits the AppCompatImageView field
     * pagerIcon because it extends that class.
     */
    public OnboardingBinding(final ConstraintLayout mRoot, final View mTopDivider, final View mBottomDivider, final AppCompatImageView mStartIcon, final AppCompatImageView mEndIcon, final ImageView mImageView, final NativeAdLayoutBinding mLeftPanel, final NativeAdLayoutBinding mRightPanel, final ConstraintLayout mContainer, final LottieAnimationView mPagerIcon, final ImageView mLogoView, final TextView mDividerLine, final TextView mTitleView, final TextView mSlotOne, final ViewPager2 mSlotTwo) {
        this.rootLayout = mRoot;
        this.topDivider = mTopDivider;
        this.bottomDivider = mBottomDivider;
        this.startIcon = mStartIcon;
        this.endIcon = mEndIcon;
        this.imageView = mImageView;
        this.leftPanel = mLeftPanel;
        this.rightPanel = mRightPanel;
        this.container = mContainer;
        this.pagerIcon = mPagerIcon;
        this.logoView = mLogoView;
        this.dividerLine = mDividerLine;
        this.titleView = mTitleView;
        this.slotOne = mSlotOne;
        this.slotTwo = mSlotTwo;
    }

    /**
     * Both variants store their first argument here, so this returns mRoot whichever constructor
     * ran.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
