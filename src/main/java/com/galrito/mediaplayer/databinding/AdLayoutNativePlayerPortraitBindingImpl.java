/*
 * Connects seven views of the portrait native ad layout to the fields of
 * AdLayoutNativePlayerPortraitBinding. mapBindings walks the tree once and fills an array whose
 * slots come from sViewsWithIds. The private constructor passes slots 1 to 7 to the superclass in
 * order. No data is bound, so invalidation, pending checks and executeBindings have nothing to do.
 */
package com.galrito.mediaplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galrito.mediaplayer.R;

/** Binds R.layout.ad_layout_native_player_portrait, which has no bound expressions. */
public class AdLayoutNativePlayerPortraitBindingImpl extends AdLayoutNativePlayerPortraitBinding {
    /**
     * Gives each view id a slot from 1 to 7. The slot order must stay in step with the argument
     * order of the superclass call below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ad_price, 1);
        sViewsWithIds.put(R.id.ad_stars, 2);
        sViewsWithIds.put(R.id.hader, 3);
        sViewsWithIds.put(R.id.layout_native_ad, 4);
        sViewsWithIds.put(R.id.shimmer_view_container, 5);
        sViewsWithIds.put(R.id.txt_ad, 6);
        sViewsWithIds.put(R.id.txtAdisLoading, 7);
    }

    public AdLayoutNativePlayerPortraitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers slots 0 to 7, and slot 0 is not passed on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private AdLayoutNativePlayerPortraitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts fail with ClassCastException if the layout uses a different view class, and
        // ad_price stays a plain View. A local field count of 0 means onFieldChange never has
        // anything to track.
        super(bindingComponent, root, 0, (View) bindings[1], (RatingBar) bindings[2], (ConstraintLayout) bindings[3],
                (FrameLayout) bindings[4], (ShimmerFrameLayout) bindings[5], (TextView) bindings[6],
                (TextView) bindings[7]);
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
