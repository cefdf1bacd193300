/*
 * Holds typed, final references to the views of the ad_layout_native_player_landscape layout: one
 * ShimmerFrameLayout, two TextViews, a RatingBar, a plain View, a ConstraintLayout and a
 * FrameLayout. Callers get an instance by inflating through the static inflate overloads or by
 * bind on a view already inflated from this layout. ViewDataBinding then creates the concrete
 * subclass, which fills the fields through the protected constructor. The fields mirror the medium
 * and portrait bindings and differ only in the layout id used.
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

public abstract class AdLayoutNativePlayerLandscapeBinding extends ViewDataBinding {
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

  protected AdLayoutNativePlayerLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View adPrice, RatingBar adStars, ConstraintLayout hader,
      FrameLayout layoutNativeAd, ShimmerFrameLayout shimmerViewContainer, TextView txtAd,
      TextView txtAdisLoading) {
    // Component and root are handed to the superclass before the seven view fields are set;
    // _localFieldCount sizes its observer slots.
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
  public static AdLayoutNativePlayerLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null, then falls through to the
    // inflating overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativePlayerLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree; the caller is responsible for
    // adding binding.getRoot().
    return ViewDataBinding.<AdLayoutNativePlayerLandscapeBinding>inflateInternal(inflater, R.layout.ad_layout_native_player_landscape, null, false, component);
  }

  @NonNull
  public static AdLayoutNativePlayerLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativePlayerLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root non-null and attachToRoot false, root only provides layout parameters; with
    // attachToRoot true the inflated views are attached to it.
    return ViewDataBinding.<AdLayoutNativePlayerLandscapeBinding>inflateInternal(inflater, R.layout.ad_layout_native_player_landscape, root, attachToRoot, component);
  }

  @NonNull
  public static AdLayoutNativePlayerLandscapeBinding bind(@NonNull View view) {
    // For a view already inflated from ad_layout_native_player_landscape, this returns its binding
    // through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdLayoutNativePlayerLandscapeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Lookup is by the landscape layout id and the result is cast straight to this type, so a view
    // from another layout does not fit.
    return (AdLayoutNativePlayerLandscapeBinding)bind(component, view, R.layout.ad_layout_native_player_landscape);
  }
}
