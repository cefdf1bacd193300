/*
 * Concrete binding for layout_native_player_landscape that gathers seven ad views plus the root
 * once and afterwards only tracks a dirty flag. mapBindings uses sViewsWithIds to place each view
 * in an 8-slot array, and the private constructor casts those slots to the parent's field types.
 * With no variables or observed fields, executeBindings just clears the flag.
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

public class LayoutNativePlayerLandscapeBindingImpl extends LayoutNativePlayerLandscapeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 7 here, with the root at 0, which is why mapBindings is given 8 rather
        // than the 12 of the layout_native bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_media, 1);
        sViewsWithIds.put(R.id.txt_ad, 2);
        sViewsWithIds.put(R.id.linearLayout2, 3);
        sViewsWithIds.put(R.id.ad_app_icon, 4);
        sViewsWithIds.put(R.id.ad_headline, 5);
        sViewsWithIds.put(R.id.ad_body, 6);
        sViewsWithIds.put(R.id.ad_call_to_action, 7);
    }
    // views
    @NonNull
    private final NativeAdView mboundView0;

    public LayoutNativePlayerLandscapeBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutNativePlayerLandscapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, ad_call_to_action is mapped to 7, so bindings[7] is cast to Button and
        // stored as adCallToAction.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (Button) bindings[7]
            , (TextView) bindings[5]
            , (MediaView) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            );
        // Fails with ClassCastException unless the root is a NativeAdView; its tag is cleared
        // before setRootTag records this binding.
        this.mboundView0 = (NativeAdView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field default with 0x1 and requests the first rebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true.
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
