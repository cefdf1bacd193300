/*
 * Holds typed, final references to the views of the ad_layout_native_global layout: two
 * ShimmerFrameLayout containers, three TextViews, a RatingBar, a plain View, a ConstraintLayout
 * and a FrameLayout. An instance comes from one of the static inflate overloads, which inflate the
 * layout, or from bind, which attaches to a view already inflated from it. Both paths go through
 * ViewDataBinding, which builds the concrete subclass and hands each found view to the protected
 * constructor. Overloads without a component argument forward to their twins with
 * DataBindingUtil's default component.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galrito.mediaplayer.R;

public abstract class AdLayoutNativeGlobalBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once in the constructor and is marked non-null, so callers
   * can read it without checks for the life of the binding.
   */
  @NonNull
  public final View adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final ConstraintLayout hader;

  @NonNull
  public final FrameLayout layoutNativeAd;

  @NonNull
  public final ShimmerFrameLayout shimmerMediumViewContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerSmallViewContainer;

  @NonNull
  public final TextView smallTxtAdisLoading;

  @NonNull
  public final TextView txtAd;

  @NonNull
  public final TextView txtAdisLoading;

  protected AdLayoutNativeGlobalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View adPrice, RatingBar adStars, ConstraintLayout hader, FrameLayout layoutNativeAd,
      ShimmerFrameLayout shimmerMediumViewContainer, ShimmerFrameLayout shimmerSmallViewContainer,
      TextView smallTxtAdisLoading, TextView txtAd, TextView txtAdisLoading) {
    // The superclass keeps the component and root view and reserves one observer slot per local
    // field from _localFieldCount; the view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.hader = hader;
    this.layoutNativeAd = layoutNativeAd;
    this.shimmerMediumViewContainer = shimmerMediumViewContainer;
    this.shimmerSmallViewContainer = shimmerSmallViewContainer;
    this.smallTxtAdisLoading = smallTxtAdisLoading;
    this.txtAd = txtAd;
    this.txtAdisLoading = txtAdisLoading;
  }

  @NonNull
  public static AdLayoutNativeGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null; the overload it reaches is the one that does the
    // inflating.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativeGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the tree detached, so the caller must add
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<AdLayoutNativeGlobalBinding>inflateInternal(inflater, R.layout.ad_layout_native_global, null, false, component);
  }

  @NonNull
  public static AdLayoutNativeGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativeGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters; with attachToRoot true
    // the inflated tree becomes a child of root.
    return ViewDataBinding.<AdLayoutNativeGlobalBinding>inflateInternal(inflater, R.layout.ad_layout_native_global, root, attachToRoot, component);
  }

  @NonNull
  public static AdLayoutNativeGlobalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativeGlobalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from ad_layout_native_global, because the result of the
    // lookup by that layout id is cast straight to this type.
    return (AdLayoutNativeGlobalBinding)bind(component, view, R.layout.ad_layout_native_global);
  }
}
