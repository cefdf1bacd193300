/*
 * Holds typed, final references to four views of the ad_layout_native_normal layout: a
 * ConstraintLayout, a FrameLayout, a ShimmerFrameLayout and a TextView. A binding is obtained
 * either by inflating the layout through the static inflate overloads or by binding to a view
 * inflated from it. ViewDataBinding builds the concrete subclass, which hands each view to the
 * protected constructor. Its fields match AdLayoutNativeSmallBinding, but it targets a different
 * layout id.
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

public abstract class AdLayoutNativeNormalBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout hader;

  @NonNull
  public final FrameLayout layoutNativeAd;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView txtAdisLoading;

  protected AdLayoutNativeNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout hader, FrameLayout layoutNativeAd, ShimmerFrameLayout shimmerViewContainer,
      TextView txtAdisLoading) {
    // The superclass records component and root first; the four view fields are filled only after
    // it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.hader = hader;
    this.layoutNativeAd = layoutNativeAd;
    this.shimmerViewContainer = shimmerViewContainer;
    this.txtAdisLoading = txtAdisLoading;
  }

  @NonNull
  public static AdLayoutNativeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's default component, which may be null, to the overload that
    // inflates.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to place
    // binding.getRoot() in a hierarchy.
    return ViewDataBinding.<AdLayoutNativeNormalBinding>inflateInternal(inflater, R.layout.ad_layout_native_normal, null, false, component);
  }

  @NonNull
  public static AdLayoutNativeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false lends only layout parameters; attachToRoot true also
    // makes the tree a child of root.
    return ViewDataBinding.<AdLayoutNativeNormalBinding>inflateInternal(inflater, R.layout.ad_layout_native_normal, root, attachToRoot, component);
  }

  @NonNull
  public static AdLayoutNativeNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativeNormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from ad_layout_native_normal, since the lookup uses that id
    // and the result is cast to this type.
    return (AdLayoutNativeNormalBinding)bind(component, view, R.layout.ad_layout_native_normal);
  }
}
