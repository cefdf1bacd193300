/*
 * Holds typed, final references to four views of the ad_layout_native_small layout: a
 * ConstraintLayout, a FrameLayout, a ShimmerFrameLayout and a TextView. A binding comes either
 * from the static inflate overloads or from bind on a view inflated from this layout.
 * ViewDataBinding creates the concrete subclass, which passes each view to the protected
 * constructor. The fields match AdLayoutNativeNormalBinding, with only the layout id changed.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galrito.mediaplayer.R;

public abstract class AdLayoutNativeSmallBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout hader;

  @NonNull
  public final FrameLayout layoutNativeAd;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView txtAdisLoading;

  protected AdLayoutNativeSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout hader, FrameLayout layoutNativeAd, ShimmerFrameLayout shimmerViewContainer,
      TextView txtAdisLoading) {
    // Component and root go to the superclass first; the four view fields are assigned only once
    // it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.hader = hader;
    this.layoutNativeAd = layoutNativeAd;
    this.shimmerViewContainer = shimmerViewContainer;
    this.txtAdisLoading = txtAdisLoading;
  }

  @NonNull
  public static AdLayoutNativeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards DataBindingUtil's default component, possibly null, to the inflating overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attaching, so the caller must add binding.getRoot()
    // itself.
    return ViewDataBinding.<AdLayoutNativeSmallBinding>inflateInternal(inflater, R.layout.ad_layout_native_small, null, false, component);
  }

  @NonNull
  public static AdLayoutNativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null but attachToRoot is false, root supplies only layout parameters;
    // attachToRoot true adds the tree to root.
    return ViewDataBinding.<AdLayoutNativeSmallBinding>inflateInternal(inflater, R.layout.ad_layout_native_small, root, attachToRoot, component);
  }

  @NonNull
  public static AdLayoutNativeSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativeSmallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup uses the small layout id and its result is cast to this type, so the view must
    // come from ad_layout_native_small.
    return (AdLayoutNativeSmallBinding)bind(component, view, R.layout.ad_layout_native_small);
  }
}
