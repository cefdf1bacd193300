/*
 * Bundles the language screen's views so the screen reaches them through one object; getRoot
 * returns the outer ConstraintLayout.
 */
package layouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.databinding.NativeAdLayoutBinding;

/**
 * Holds the views of the language screen that LanguageFragment looks up.
 */
public final class LanguageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgBack;
    /**
     * The ad slots are nested bindings rather than views, so the screen reaches each slot's own
     * views through them.
     */
    public final NativeAdLayoutBinding bottomAdLayout;
    public final NativeAdLayoutBinding topAdLayout;
    public final RecyclerView languageList;
    public final Button doneButton;

    /**
     * bottomAdLayout comes before topAdLayout here, so callers must pass the slots in that order;
     * both have the same type, so a swap still compiles.
     */
    public LanguageBinding(ConstraintLayout rootView, ImageView imgBack, NativeAdLayoutBinding bottomAdLayout, NativeAdLayoutBinding topAdLayout, RecyclerView languageList, Button doneButton) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.bottomAdLayout = bottomAdLayout;
        this.topAdLayout = topAdLayout;
        this.languageList = languageList;
        this.doneButton = doneButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
