/*
 * Collects the intro screen's views behind one ViewBinding and adds alias getters, so code that
 * uses several names for a view still reaches the same object.
 */
package screens;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import app.databinding.NativeAdLayoutBinding;

/**
 * Holds the views of the intro screen that IntroFragment looks up: the dots, the two ad slots, the
 * progress bar, the back, next and skip texts and the pager. IntroFragment reads the pager as
 * vpIntro, the intro's listeners as viewPager and pager, and the ad slots and back text under two
 * names each; the getters below give those names.
 */
public final class AudiosBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SpringDotsIndicator dotsIndicator;
    public final NativeAdLayoutBinding bottomAd;
    public final NativeAdLayoutBinding topAd;
    public final ProgressBar progressBar;
    public final TextView txtBack;
    public final TextView txtNext;
    public final TextView txtSkip;
    /**
     * The single pager behind getVpIntro and getPager: all three names return this one object, so
     * a listener added through any of them acts on the same pager.
     */
    public final ViewPager2 viewPager;

    /**
     * bottomAd comes before topAd, and the three texts all share TextView, so a swapped argument
     * compiles but binds the wrong view.
     */
    public AudiosBinding(ConstraintLayout rootView, SpringDotsIndicator dotsIndicator, NativeAdLayoutBinding bottomAd, NativeAdLayoutBinding topAd, ProgressBar progressBar, TextView txtBack, TextView txtNext, TextView txtSkip, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.dotsIndicator = dotsIndicator;
        this.bottomAd = bottomAd;
        this.topAd = topAd;
        this.progressBar = progressBar;
        this.txtBack = txtBack;
        this.txtNext = txtNext;
        this.txtSkip = txtSkip;
        this.viewPager = viewPager;
    }

    public ViewPager2 getVpIntro() {
        return viewPager;
    }

    public ViewPager2 getPager() {
        return viewPager;
    }

    /**
     * Returns the same object as txtBack.
     */
    public TextView getBackText() {
        return txtBack;
    }

    /**
     * The aliases return the stored fields themselves: getTopAdLayout gives topAd and
     * getBottomAdLayout gives bottomAd.
     */
    public NativeAdLayoutBinding getTopAdLayout() {
        return topAd;
    }

    public NativeAdLayoutBinding getBottomAdLayout() {
        return bottomAd;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
