/*
 * Binds the recycler banner-ad layout, whose root is a CardView, passing its three named children
 * to the superclass. The public constructor has mapBindings fill a 4-slot array placed by
 * sViewsWithIds. The private constructor casts the slots and passes them up, and slot 0 is the
 * root. Nothing is bound from variables, so the only state is mDirtyFlags, which marks a pending
 * rebind and is guarded by the instance lock.
 */
package com.galrito.mediaplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galrito.mediaplayer.R;

public class LayoutRecyclerBannerAdBindingImpl extends LayoutRecyclerBannerAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final CardView mboundView0;
    /**
     * Starts with every bit set so the binding reads as pending until executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Slots 1 to 3 are the three children; slot 0 is left for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 1);
        sViewsWithIds.put(R.id.txtAdisLoading, 2);
        sViewsWithIds.put(R.id.frameLayout_bannerAd, 3);
    }

    public LayoutRecyclerBannerAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutRecyclerBannerAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these arguments, not the slot numbers, decides which field receives which
        // view. For example, slot 3 goes first, as frameLayoutBannerAd.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (ShimmerFrameLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the root tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bit 0 dirty and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; the call stores nothing and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound expressions; only the dirty flags are cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
