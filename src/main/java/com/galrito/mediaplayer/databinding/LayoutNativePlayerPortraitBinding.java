/*
 * Holds typed references to the seven views of the layout_native_player_portrait ad layout, with
 * static factories that inflate it or bind a view built from it. Inflation goes through
 * ViewDataBinding.inflateInternal and binding through ViewDataBinding.bind, both keyed by
 * R.layout.layout_native_player_portrait. The protected constructor assigns each field once, so
 * the references never change afterward.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.galrito.mediaplayer.R;

public abstract class LayoutNativePlayerPortraitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  /**
   * Same field names and types as the landscape binding, this Button included.
   */
  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView txtAd;

  protected LayoutNativePlayerPortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView adAppIcon, TextView adBody, Button adCallToAction,
      TextView adHeadline, MediaView adMedia, LinearLayout linearLayout2, TextView txtAd) {
    // Must come before the assignments; _localFieldCount is forwarded to ViewDataBinding
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.linearLayout2 = linearLayout2;
    this.txtAd = txtAd;
  }

  @NonNull
  public static LayoutNativePlayerPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the default component; parent supplies layout parameters, and attachToParent decides
    // whether the root is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNativePlayerPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutNativePlayerPortraitBinding>inflateInternal(inflater, R.layout.layout_native_player_portrait, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutNativePlayerPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNativePlayerPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root is inflated standalone without a container's layout
    // parameters.
    return ViewDataBinding.<LayoutNativePlayerPortraitBinding>inflateInternal(inflater, R.layout.layout_native_player_portrait, null, false, component);
  }

  public static LayoutNativePlayerPortraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNativePlayerPortraitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Deprecated for its explicit component; ViewDataBinding.bind gets component, view and layout
    // id in that order, and the result is narrowed to this type.
    return (LayoutNativePlayerPortraitBinding)bind(component, view, R.layout.layout_native_player_portrait);
  }
}
