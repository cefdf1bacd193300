/*
 * Connects the three id-bearing views of layout_banner_ad to the fields of LayoutBannerAdBinding.
 * mapBindings fills an array using the slots in sViewsWithIds, and the private constructor passes
 * slots 1 to 3 to the superclass in that order. The layout binds no data, so the lifecycle methods
 * do nothing.
 */
package com.galrito.mediaplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galrito.mediaplayer.R;

/** Binds R.layout.layout_banner_ad, which has no bound expressions. */
public class LayoutBannerAdBindingImpl extends LayoutBannerAdBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frameLayout_bannerAd, 1);
        sViewsWithIds.put(R.id.shimmer_view_container, 2);
        sViewsWithIds.put(R.id.txtAdisLoading, 3);
    }

    public LayoutBannerAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are requested because the highest mapped slot is 3. The constructor below
        // leaves slot 0 unused.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutBannerAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ShimmerFrameLayout) bindings[2],
                (TextView) bindings[3]);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
