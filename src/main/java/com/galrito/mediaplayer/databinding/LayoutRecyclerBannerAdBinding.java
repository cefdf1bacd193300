/*
 * Abstract data binding for layout_recycler_banner_ad, exposing a FrameLayout, a
 * ShimmerFrameLayout and a TextView as final fields. A runtime-created subclass sets them through
 * the protected constructor. The inflate overloads all route to ViewDataBinding.inflateInternal
 * with R.layout.layout_recycler_banner_ad. The bind overloads use the base bind with that id.
 * Forms without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galrito.mediaplayer.R;

public abstract class LayoutRecyclerBannerAdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayoutBannerAd;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView txtAdisLoading;

  /**
   * The three views are assigned once and stay fixed for the binding's life. _localFieldCount goes
   * to the base class as the count of observable fields.
   */
  protected LayoutRecyclerBannerAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayoutBannerAd, ShimmerFrameLayout shimmerViewContainer,
      TextView txtAdisLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutBannerAd = frameLayoutBannerAd;
    this.shimmerViewContainer = shimmerViewContainer;
    this.txtAdisLoading = txtAdisLoading;
  }

  @NonNull
  public static LayoutRecyclerBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecyclerBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates the layout and builds the matching implementation class for this layout
    // id.
    return ViewDataBinding.<LayoutRecyclerBannerAdBinding>inflateInternal(inflater, R.layout.layout_recycler_banner_ad, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecyclerBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecyclerBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root is detached, and the caller must
    // add it to a parent.
    return ViewDataBinding.<LayoutRecyclerBannerAdBinding>inflateInternal(inflater, R.layout.layout_recycler_banner_ad, null, false, component);
  }

  public static LayoutRecyclerBannerAdBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecyclerBannerAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_recycler_banner_ad.
    return (LayoutRecyclerBannerAdBinding)bind(component, view, R.layout.layout_recycler_banner_ad);
  }
}
