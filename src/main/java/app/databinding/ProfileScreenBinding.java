/*
 * View binding for the profile_screen layout. Its two constructors put unrelated view types in the
 * same fields, which is why most fields are typed View or ViewGroup. inflate() builds the second
 * form from id lookups. getRoot() returns rootLayout, whose value depends on which constructor
 * ran.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrito.mediaplayer.R;

public final class ProfileScreenBinding implements ViewBinding {

    /**
     * Filled with an AppCompatButton by the first constructor and a ConstraintLayout by the
     * second.
     */
    public final View actionButton;

    public final ConstraintLayout rootLayout;

    public final ImageView avatarView;

    public final NativeAdLayoutBinding leftPanel;

    public final NativeAdLayoutBinding rightPanel;

    public final ViewGroup contentContainer;

    public final View footerView;

    public final View cardView;

    public final View bannerView;

    public final View badgeView;

    public final View listView;

    public final ImageView coverView;

    
    /**
     * First form: mRoot is accepted but not stored, so getRoot() returns mRootLayout. The four
     * TextViews and the ProgressBar fill the generic View fields.
     */
    public ProfileScreenBinding(final ConstraintLayout mRoot, final AppCompatButton mActionButton, final ConstraintLayout mRootLayout, final ImageView mAvatarView, final NativeAdLayoutBinding mLeftPanel, final NativeAdLayoutBinding mRightPanel, final LinearLayout mContentContainer, final ProgressBar mFooterView, final TextView mCardView, final TextView mBannerView, final TextView mBadgeView, final TextView mListView, final ImageView mCoverView) {
        this.actionButton = mActionButton;
        this.rootLayout = mRootLayout;
        this.avatarView = mAvatarView;
        this.leftPanel = mLeftPanel;
        this.rightPanel = mRightPanel;
        this.contentContainer = mContentContainer;
        this.footerView = mFooterView;
        this.cardView = mCardView;
        this.bannerView = mBannerView;
        this.badgeView = mBadgeView;
        this.listView = mListView;
        this.coverView = mCoverView;
    }

    /**
     * Second form, the one inflate() uses. mRoot is stored as rootLayout, and the card, banner,
     * badge, footer and list fields take a CardView, a LottieAnimationView, an ImageFilterView, a
     * ConstraintLayout and a RecyclerView.
     */
    public ProfileScreenBinding(final ConstraintLayout mRoot, final CardView mCardView, final ConstraintLayout mActionButton, final ImageView mAvatarView, final ImageView mCoverView, final NativeAdLayoutBinding mLeftPanel, final NativeAdLayoutBinding mRightPanel, final LottieAnimationView mBannerView, final ConstraintLayout mContentContainer, final ImageFilterView mBadgeView, final ConstraintLayout mFooterView, final RecyclerView mListView) {
        this.rootLayout = mRoot;
        this.actionButton = mActionButton;
        this.avatarView = mAvatarView;
        this.coverView = mCoverView;
        this.leftPanel = mLeftPanel;
        this.rightPanel = mRightPanel;
        this.bannerView = mBannerView;
        this.contentContainer = mContentContainer;
        this.badgeView = mBadgeView;
        this.footerView = mFooterView;
        this.cardView = mCardView;
        this.listView = mListView;
    }

    /** Inflates R.layout.profile_screen (the audio playlists screen) into the second form. */
    public static ProfileScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView keeps root as the inflated layout, rather
        // than the parent that attach-mode inflate would return. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.profile_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Argument order follows the second constructor, not field order: cardView comes second
        // and actionButton third.
        return new ProfileScreenBinding((ConstraintLayout) root, root.findViewById(R.id.cardView),
                root.findViewById(R.id.actionButton), root.findViewById(R.id.avatarView), root.findViewById(R.id.coverView),
                NativeAdLayoutBinding.bind(root.findViewById(R.id.leftPanel)),
                NativeAdLayoutBinding.bind(root.findViewById(R.id.rightPanel)), root.findViewById(R.id.bannerView),
                root.findViewById(R.id.contentContainer), root.findViewById(R.id.badgeView),
                root.findViewById(R.id.footerView), root.findViewById(R.id.listView));
    }

    /**
     * Under the first form this is mRootLayout, since that constructor does not keep mRoot.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
