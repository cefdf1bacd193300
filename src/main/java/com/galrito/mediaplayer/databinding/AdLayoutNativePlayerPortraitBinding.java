/*
 * Holds typed, final references to the views of the ad_layout_native_player_portrait layout: one
 * ShimmerFrameLayout, two TextViews, a RatingBar, a plain View, a ConstraintLayout and a
 * FrameLayout. An instance comes from a static inflate overload or from bind on a view already
 * inflated from this layout. ViewDataBinding constructs the concrete subclass, which passes each
 * found view to the protected constructor. Apart from the layout id, the shape is the same as the
 * landscape and medium bindings.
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

public abstract class AdLayoutNativePlayerPortraitBinding extends ViewDataBinding {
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

  protected AdLayoutNativePlayerPortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View adPrice, RatingBar adStars, ConstraintLayout hader,
      FrameLayout layoutNativeAd, ShimmerFrameLayout shimmerViewContainer, TextView txtAd,
      TextView txtAdisLoading) {
    // The superclass takes component and root first and reserves observer slots from
    // _localFieldCount; the view fields are assigned afterwards.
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
  public static AdLayoutNativePlayerPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component, which may be null, to the overload that does
    // the inflating.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativePlayerPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so binding.getRoot() must be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<AdLayoutNativePlayerPortraitBinding>inflateInternal(inflater, R.layout.ad_layout_native_player_portrait, null, false, component);
  }

  @NonNull
  public static AdLayoutNativePlayerPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativePlayerPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters; attachToRoot true also
    // adds the inflated tree to root.
    return ViewDataBinding.<AdLayoutNativePlayerPortraitBinding>inflateInternal(inflater, R.layout.ad_layout_native_player_portrait, root, attachToRoot, component);
  }

  @NonNull
  public static AdLayoutNativePlayerPortraitBinding bind(@NonNull View view) {
    // Meant for a view already inflated from ad_layout_native_player_portrait.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativePlayerPortraitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The portrait layout id keys the lookup and the result is cast directly to this type, so the
    // view must come from that layout.
    return (AdLayoutNativePlayerPortraitBinding)bind(component, view, R.layout.ad_layout_native_player_portrait);
  }
}
