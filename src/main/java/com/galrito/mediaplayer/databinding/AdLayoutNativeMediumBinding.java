/*
 * Holds typed, final references to the views of the ad_layout_native_medium layout: one
 * ShimmerFrameLayout, two TextViews, a RatingBar, a plain View, a ConstraintLayout and a
 * FrameLayout. Instances come from the static inflate overloads or from bind on a view already
 * inflated from that layout. In both cases ViewDataBinding creates the concrete subclass, which
 * passes each found view to the protected constructor. The field set matches the landscape and
 * portrait player bindings, but the layout id differs.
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

public abstract class AdLayoutNativeMediumBinding extends ViewDataBinding {
  @NonNull
  public final View adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final ConstraintLayout hader;

  @NonNull
  public final FrameLayout layoutNativeAd;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView txtAd;

  @NonNull
  public final TextView txtAdisLoading;

  protected AdLayoutNativeMediumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View adPrice, RatingBar adStars, ConstraintLayout hader, FrameLayout layoutNativeAd,
      ShimmerFrameLayout shimmerViewContainer, TextView txtAd, TextView txtAdisLoading) {
    // The superclass stores the component and root and sizes its observer slots from
    // _localFieldCount before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.hader = hader;
    this.layoutNativeAd = layoutNativeAd;
    this.shimmerViewContainer = shimmerViewContainer;
    this.txtAd = txtAd;
    this.txtAdisLoading = txtAdisLoading;
  }

  @NonNull
  public static AdLayoutNativeMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativeMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the returned root is detached and must be added by the caller
    // through binding.getRoot().
    return ViewDataBinding.<AdLayoutNativeMediumBinding>inflateInternal(inflater, R.layout.ad_layout_native_medium, null, false, component);
  }

  @NonNull
  public static AdLayoutNativeMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativeMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters; when
    // attachToRoot is true the views are added to root.
    return ViewDataBinding.<AdLayoutNativeMediumBinding>inflateInternal(inflater, R.layout.ad_layout_native_medium, root, attachToRoot, component);
  }

  @NonNull
  public static AdLayoutNativeMediumBinding bind(@NonNull View view) {
    // Use this for a view that was already inflated from ad_layout_native_medium.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativeMediumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by the medium layout id and its result is cast directly to this type, so
    // the view must come from that layout.
    return (AdLayoutNativeMediumBinding)bind(component, view, R.layout.ad_layout_native_medium);
  }
}
