/*
 * Concrete binding for layout_native_medium that collects the ad views once and then tracks only
 * whether a rebind is pending. sViewsWithIds assigns each view id a slot, mapBindings fills a
 * 12-slot array from the root using that table, and the private constructor casts each slot to its
 * field type. No variables or observed fields exist, so executeBindings does nothing but clear the
 * dirty flag.
 */
package com.galrito.mediaplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galrito.mediaplayer.R;

public class LayoutNativeMediumBindingImpl extends LayoutNativeMediumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so ids take 1 to 11; adding a view means a new unique slot
        // and a larger count in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_media, 1);
        sViewsWithIds.put(R.id.txt_ad, 2);
        sViewsWithIds.put(R.id.linearLayout2, 3);
        sViewsWithIds.put(R.id.ad_app_icon, 4);
        sViewsWithIds.put(R.id.ad_headline, 5);
        sViewsWithIds.put(R.id.ad_body, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.ad_stars, 8);
        sViewsWithIds.put(R.id.ad_price, 9);
        sViewsWithIds.put(R.id.ad_store, 10);
        sViewsWithIds.put(R.id.ad_call_to_action, 11);
    }
    // views
    @NonNull
    private final NativeAdView mboundView0;

    public LayoutNativeMediumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutNativeMediumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: bindings[11], the ad_call_to_action view, is
        // passed third as adCallToAction.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (MediaView) bindings[1]
            , (TextView) bindings[9]
            , (RatingBar) bindings[8]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (NativeAdView) bindings[0];
        // Clears the root's tag before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Resets the all-ones initial flag to 0x1, since field initializers ran right after super
        // returned, and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction or any invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variable id and value yield true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
