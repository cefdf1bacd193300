/*
 * Binds a native-ad layout whose root is a NativeAdView, handing seven child views to the
 * superclass's fields and tracking whether a rebind is pending. The public constructor has
 * mapBindings fill an 8-slot array, using sViewsWithIds to place each child. The private
 * constructor casts each slot to its view type and passes them up, and slot 0 is the root. No
 * variables or observable fields are bound, so setVariable, onFieldChange and executeBindings
 * touch no views. mDirtyFlags only records pending work and is read and written under the instance
 * lock.
 */
package com.galrito.mediaplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galrito.mediaplayer.R;

public class LayoutNativePlayerPortraitBindingImpl extends LayoutNativePlayerPortraitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final NativeAdView mboundView0;
    /**
     * All bits set means the binding counts as pending until the first executeBindings, and the
     * constructor's invalidateAll narrows it to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Maps each child view id to its slot in the array built by mapBindings; slots 1 to 7 are
        // used, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_media, 1);
        sViewsWithIds.put(R.id.txt_ad, 2);
        sViewsWithIds.put(R.id.linearLayout2, 3);
        sViewsWithIds.put(R.id.ad_app_icon, 4);
        sViewsWithIds.put(R.id.ad_headline, 5);
        sViewsWithIds.put(R.id.ad_body, 6);
        sViewsWithIds.put(R.id.ad_call_to_action, 7);
    }

    public LayoutNativePlayerPortraitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus the seven ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutNativePlayerPortraitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the observable field count. The views are cast in the order the superclass
        // constructor takes them, not slot order, so a changed slot number must be changed here
        // too.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (TextView) bindings[6]
                , (Button) bindings[7]
                , (TextView) bindings[5]
                , (MediaView) bindings[1]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (NativeAdView) bindings[0];
        // Clears the root's tag so setRootTag can then store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 dirty and schedules a rebind so executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writing under the same monitor that hasPendingBindings and executeBindings use keeps the
        // flag change visible to them.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; the call stores nothing and reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked fields, no change ever asks for a rebind.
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
