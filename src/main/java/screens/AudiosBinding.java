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
 * Holds the views of the intro screen that IntroFragment looks up.
 */
public final class AudiosBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SpringDotsIndicator indicator;
    public final NativeAdLayoutBinding bottomAdLayout;
    public final NativeAdLayoutBinding topAdLayout;
    public final ProgressBar progressBar;
    public final TextView nextText;
    public final TextView skipText;
    public final TextView startText;
    public final ViewPager2 vpIntro;

    public AudiosBinding(ConstraintLayout rootView, SpringDotsIndicator indicator, NativeAdLayoutBinding bottomAdLayout, NativeAdLayoutBinding topAdLayout, ProgressBar progressBar, TextView nextText, TextView skipText, TextView startText, ViewPager2 vpIntro) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.bottomAdLayout = bottomAdLayout;
        this.topAdLayout = topAdLayout;
        this.progressBar = progressBar;
        this.nextText = nextText;
        this.skipText = skipText;
        this.startText = startText;
        this.vpIntro = vpIntro;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
