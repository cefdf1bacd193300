/*
 * Concrete binding for ad_layout_native_global that only locates views by id and carries no data
 * variables or expressions. A static table maps each of nine view ids to a slot; mapBindings walks
 * the inflated tree once, filling a ten-slot array whose slot 0 is the root, and the private
 * constructor casts each slot into the matching superclass field. One dirty-flag word, guarded by
 * this object's lock, records whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.galrito.mediaplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrito.mediaplayer.R;

public class AdLayoutNativeGlobalBindingImpl extends AdLayoutNativeGlobalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns; for example R.id.ad_price maps to
        // 6, so bindings[6] becomes adPrice. A new view needs a new slot here and a larger count
        // in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hader, 1);
        sViewsWithIds.put(R.id.shimmer_medium_view_container, 2);
        sViewsWithIds.put(R.id.txtAdisLoading, 3);
        sViewsWithIds.put(R.id.txt_ad, 4);
        sViewsWithIds.put(R.id.ad_stars, 5);
        sViewsWithIds.put(R.id.ad_price, 6);
        sViewsWithIds.put(R.id.shimmer_small_view_container, 7);
        sViewsWithIds.put(R.id.small_txtAdisLoading, 8);
        sViewsWithIds.put(R.id.layout_native_ad, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AdLayoutNativeGlobalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is slot 0 for the root plus the nine ids in sViewsWithIds; sIncludes is
        // null, so no included layout is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdLayoutNativeGlobalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable local fields, which matches
        // onFieldChange never reacting.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.RatingBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag before setRootTag lets the root carry this binding, which is how
        // a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Instance initialisers run after the super call, so mDirtyFlags is all ones at this
        // point; invalidateAll then sets it to 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running the pass here, so the flag
        // stays non-zero until that pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the all-ones initial one, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout binds no expressions, so a rebind only resets the flags, and
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
