/*
 * Holds the views of two different layouts in one class. Each constructor fills its own layout's
 * fields and sets every field of the other layout to null. A caller must therefore know which
 * constructor built the instance before reading a field, because a field from the other layout is
 * null.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import app.databinding.NativeAdLayoutBinding;

/**
 * Holds the views of the exit screen (FragmentExit) or of the onboarding screen (FragmentOnBoard), whichever built it.
 */
public final class AudiosBinding implements ViewBinding {
    /**
     * The only field both constructors set. getRoot returns it for either layout.
     */
    public final ConstraintLayout rootView;
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final ImageView icon3;
    public final AppCompatImageView icon4;
    public final ImageFilterView icon5;
    public final ImageFilterView icon6;
    public final NativeAdLayoutBinding nativeAdTopFrame;
    public final NativeAdLayoutBinding nativeAdBottomFrame;
    public final AppCompatImageView option3;
    public final AppCompatImageView option2;
    public final ImageView option1;
    public final AppCompatImageView option4;
    public final NativeAdLayoutBinding slot3;
    public final NativeAdLayoutBinding slot2;
    public final NativeAdLayoutBinding slot1;
    public final ViewPager2 pager;
    public final SpringDotsIndicator indicator;

    /**
     * Layout with six icons and a top and a bottom native ad frame. The option, slot, pager and
     * indicator fields stay null.
     */
    public AudiosBinding(ConstraintLayout rootView, AppCompatImageView icon1, AppCompatImageView icon2, ImageView icon3, AppCompatImageView icon4, ImageFilterView icon5, ImageFilterView icon6, NativeAdLayoutBinding nativeAdTopFrame, NativeAdLayoutBinding nativeAdBottomFrame) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.nativeAdTopFrame = nativeAdTopFrame;
        this.nativeAdBottomFrame = nativeAdBottomFrame;
        // Every field of the other layout must be assigned here because the fields are final. Java
        // requires each final field to be set exactly once in every constructor.
        this.option3 = null;
        this.option2 = null;
        this.option1 = null;
        this.option4 = null;
        this.slot3 = null;
        this.slot2 = null;
        this.slot1 = null;
        this.pager = null;
        this.indicator = null;
    }

    /**
     * Layout with four options, three native ad slots, a ViewPager2 and its SpringDotsIndicator.
     * All icon and frame fields stay null.
     */
    public AudiosBinding(ConstraintLayout rootView, AppCompatImageView option3, AppCompatImageView option2, ImageView option1, AppCompatImageView option4, NativeAdLayoutBinding slot3, NativeAdLayoutBinding slot2, NativeAdLayoutBinding slot1, ViewPager2 pager, SpringDotsIndicator indicator) {
        this.rootView = rootView;
        this.option3 = option3;
        this.option2 = option2;
        this.option1 = option1;
        this.option4 = option4;
        this.slot3 = slot3;
        this.slot2 = slot2;
        this.slot1 = slot1;
        this.pager = pager;
        this.indicator = indicator;
        // The fields of the first layout are nulled for the same final-field reason.
        this.icon1 = null;
        this.icon2 = null;
        this.icon3 = null;
        this.icon4 = null;
        this.icon5 = null;
        this.icon6 = null;
        this.nativeAdTopFrame = null;
        this.nativeAdBottomFrame = null;
    }

    /**
     * Returns the same ConstraintLayout root for both layouts, so the owner can use it as its view
     * whichever constructor ran.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
