/*
 * Picks the binding class for a single inflated view by comparing layoutId with five layout
 * resource ids in turn. Any other id gives null.
 */
package com.galrito.mediaplayer;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrito.mediaplayer.databinding.AdLayoutNativeGlobalBindingImpl;
import com.galrito.mediaplayer.databinding.AdLayoutNativePlayerLandscapeBindingImpl;
import com.galrito.mediaplayer.databinding.AdLayoutNativePlayerPortraitBindingImpl;
import com.galrito.mediaplayer.databinding.LayoutBannerAdBindingImpl;
import com.galrito.mediaplayer.databinding.LayoutRecyclerBannerAdBindingImpl;

/**
 * The app's data-binding layouts, each handed to its binding class; the layouts bind no
 * variables, so there are no BR names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each match returns at once with the component and view passed to the binding's
        // constructor. An id matching none of the five falls through to null.
        if (layoutId == R.layout.layout_banner_ad) return new LayoutBannerAdBindingImpl(component, view);
        if (layoutId == R.layout.ad_layout_native_player_portrait) return new AdLayoutNativePlayerPortraitBindingImpl(component, view);
        if (layoutId == R.layout.ad_layout_native_player_landscape) return new AdLayoutNativePlayerLandscapeBindingImpl(component, view);
        if (layoutId == R.layout.layout_recycler_banner_ad) return new LayoutRecyclerBannerAdBindingImpl(component, view);
        if (layoutId == R.layout.ad_layout_native_global) return new AdLayoutNativeGlobalBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout is bound from several root views, so this gives null for any layoutId.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag string gives 0, so no layout id can be found from a tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Gives null for any id, in line with the class comment.
        return null;
    }
}
