/*
 * Gives typed access to the banner ad slot: a FrameLayout for the ad, a shimmer container and a
 * loading text. It builds on ViewDataBinding rather than plain ViewBinding. The class is abstract,
 * and each factory goes through ViewDataBinding's inflateInternal or bind with
 * R.layout.layout_banner_ad and casts the result to this type. Overloads without a component
 * supply DataBindingUtil.getDefaultComponent(), while the overloads taking a component are marked
 * deprecated.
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

public abstract class LayoutBannerAdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayoutBannerAd;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView txtAdisLoading;

  /**
   * Forwards the component, root and local field count to ViewDataBinding, then stores the three
   * child views. The class is abstract, so instances only come from a subclass.
   */
  protected LayoutBannerAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutBannerAd, ShimmerFrameLayout shimmerViewContainer,
      TextView txtAdisLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutBannerAd = frameLayoutBannerAd;
    this.shimmerViewContainer = shimmerViewContainer;
    this.txtAdisLoading = txtAdisLoading;
  }

  @NonNull
  public static LayoutBannerAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
                                              root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBannerAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
                                              root, boolean attachToRoot,
                                              @Nullable Object component) {
    // Unlike the ViewBinding classes beside it, attachToRoot is passed straight to inflation here
    // instead of being handled by a separate addView.
    return (LayoutBannerAdBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_banner_ad, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component delegation, for inflation without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBannerAdBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
    // Inflates with a null root and no attachment, so the caller places the returned binding's
    // root itself.
    return (LayoutBannerAdBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_banner_ad, null, false, component);
  }

  @NonNull
  public static LayoutBannerAdBinding bind(@NonNull View view) {
    // Entry point used by FragmentRecentBinding and FragmentSettingBinding to wrap the view they
    // find under include_banner.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBannerAdBinding bind(@NonNull View view,
                                           @Nullable Object component) {
    // Hands the component, view and this layout id to ViewDataBinding's static bind and casts the
    // result to this type.
    return (LayoutBannerAdBinding) bind(component, view, R.layout.layout_banner_ad);
  }
}
