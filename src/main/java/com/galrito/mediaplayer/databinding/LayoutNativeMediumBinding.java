/*
 * Holds typed references to the views of the layout_native_medium ad layout and provides static
 * entry points to inflate it or to bind a view inflated from it. Every inflate path reaches
 * ViewDataBinding.inflateInternal with R.layout.layout_native_medium, and every bind path reaches
 * ViewDataBinding.bind with that id. The protected constructor is the only place the fields are
 * assigned, so each reference is fixed for the binding's lifetime.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.galrito.mediaplayer.R;

public abstract class LayoutNativeMediumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  /**
   * Unlike the layout_native binding, the call-to-action here is a TextView; the subclass casts
   * slot 11 to TextView, so the layout widget must match.
   */
  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView txtAd;

  protected LayoutNativeMediumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adAppIcon, TextView adBody, TextView adCallToAction, TextView adHeadline,
      MediaView adMedia, TextView adPrice, RatingBar adStars, TextView adStore,
      LinearLayout linearLayout, LinearLayout linearLayout2, TextView txtAd) {
    // Must precede the field assignments; _localFieldCount goes to ViewDataBinding as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.txtAd = txtAd;
  }

  @NonNull
  public static LayoutNativeMediumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNativeMediumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Deprecated form taking an explicit component; the three-argument overload arrives here with
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<LayoutNativeMediumBinding>inflateInternal(inflater, R.layout.layout_native_medium, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutNativeMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNativeMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is neither attached nor given a container's
    // layout parameters.
    return ViewDataBinding.<LayoutNativeMediumBinding>inflateInternal(inflater, R.layout.layout_native_medium, null, false, component);
  }

  public static LayoutNativeMediumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNativeMediumBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind takes the component first, then the view and layout id; its
    // result is narrowed to this type.
    return (LayoutNativeMediumBinding)bind(component, view, R.layout.layout_native_medium);
  }
}
