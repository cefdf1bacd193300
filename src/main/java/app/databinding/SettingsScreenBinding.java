/*
 * Binding holder for a settings-style screen. Its two constructors fill the same fields from
 * unrelated view and binding types, so many fields are typed View or Object. Neither constructor
 * inflates or looks anything up; callers pass every reference. getRoot() returns the private
 * rootView, which each constructor sets from a different parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import recent.dao.OblaLiaDaoImpl;

public final class SettingsScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Receives a RecyclerView from the first constructor and a LottieAnimationView from the
     * second.
     */
    public final View headerList;

    public final View itemList;

    public final ImageView avatarView;

    public final ImageView badgeView;

    /**
     * The three sections and loader are typed Object because the constructors disagree. One passes
     * binding objects and a OblaLiaDaoImpl; the other passes image views, a
     * LottieAnimationView and a CircularProgressIndicator. Callers must check the type before any
     * cast.
     */
    public final Object headerSection;

    public final Object bodySection;

    public final Object footerSection;

    public final Object loader;

    public final NativeAdLayoutBinding leftPanel;

    public final NativeAdLayoutBinding rightPanel;

    /**
     * Under the first constructor this is a separate ConstraintLayout argument, not the root.
     * Under the second it is the same view as rootView.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Set from mContent by the first constructor and from mContentLayout by the second.
     */
    public final ConstraintLayout layoutPopupPremium;

    public final View spinnerView;

    public final View emptyLayout;

    public final View gridView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView captionView;

    public final View footerLayout;

    
    /**
     * First form: mRootLayout becomes the getRoot() value while mRoot separately fills rootLayout,
     * so the two fields can point at different views. headerList, itemList and gridView take
     * RecyclerViews, and spinnerView a ProgressBar.
     */
    public SettingsScreenBinding(final ConstraintLayout mRootLayout, final RecyclerView mHeaderList, final RecyclerView mItemList, final ImageView mAvatarView, final ImageView mBadgeView, final ImageOverlayBinding mHeaderSection, final RootOnlyBinding mBodySection, final ShimmerRatingBaseBinding mFooterSection, final OblaLiaDaoImpl mLoader, final NativeAdLayoutBinding mLeftPanel, final NativeAdLayoutBinding mRightPanel, final ConstraintLayout mRoot, final ConstraintLayout mContent, final ProgressBar mSpinnerView, final ConstraintLayout mEmptyLayout, final RecyclerView mGridView, final TextView mTitleView, final TextView mSubtitleView, final TextView mCaptionView, final ConstraintLayout mFooterLayout) {
        this.rootView = mRootLayout;
        this.headerList = mHeaderList;
        this.itemList = mItemList;
        this.avatarView = mAvatarView;
        this.badgeView = mBadgeView;
        this.headerSection = mHeaderSection;
        this.bodySection = mBodySection;
        this.footerSection = mFooterSection;
        this.loader = mLoader;
        this.leftPanel = mLeftPanel;
        this.rightPanel = mRightPanel;
        this.rootLayout = mRoot;
        this.layoutPopupPremium = mContent;
        this.spinnerView = mSpinnerView;
        this.emptyLayout = mEmptyLayout;
        this.gridView = mGridView;
        this.titleView = mTitleView;
        this.subtitleView = mSubtitleView;
        this.captionView = mCaptionView;
        this.footerLayout = mFooterLayout;
    }

    /**
     * Second form: the lists and the grid receive Lottie and image views, spinnerView receives a
     * ViewPager2, and emptyLayout and footerLayout receive TextViews.
     */
    public SettingsScreenBinding(final ConstraintLayout mRoot, final LottieAnimationView mHeaderList, final AppCompatImageView mItemList, final AppCompatImageView mGridView, final LottieAnimationView mAvatarView, final AppCompatImageView mBadgeView, final AppCompatImageView mHeaderSection, final ShapeableImageView mBodySection, final NativeAdLayoutBinding mLeftPanel, final NativeAdLayoutBinding mRightPanel, final ConstraintLayout mContentLayout, final LottieAnimationView mFooterSection, final CircularProgressIndicator mLoader, final TextView mTitleView, final TextView mSubtitleView, final TextView mCaptionView, final TextView mEmptyLayout, final TextView mFooterLayout, final ViewPager2 mSpinnerView) {
        // Assigning mRoot to both root fields keeps getRoot() and rootLayout pointing at the same
        // view in this form.
        this.rootView = mRoot;
        this.rootLayout = mRoot;
        this.headerList = mHeaderList;
        this.itemList = mItemList;
        this.gridView = mGridView;
        this.avatarView = mAvatarView;
        this.badgeView = mBadgeView;
        this.headerSection = mHeaderSection;
        this.bodySection = mBodySection;
        this.leftPanel = mLeftPanel;
        this.rightPanel = mRightPanel;
        this.layoutPopupPremium = mContentLayout;
        this.footerSection = mFooterSection;
        this.loader = mLoader;
        this.titleView = mTitleView;
        this.subtitleView = mSubtitleView;
        this.captionView = mCaptionView;
        this.emptyLayout = mEmptyLayout;
        this.footerLayout = mFooterLayout;
        this.spinnerView = mSpinnerView;
    }

    /**
     * Returns the first constructor's mRootLayout or the second's mRoot.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
