/*
 * Exposes the views of the layout_native ad layout as typed final fields, with static factories
 * that inflate that layout or bind a view already inflated from it. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.layout_native, and both bind overloads end in
 * ViewDataBinding.bind with the same id, so the returned object comes from the data binding
 * library. Subclasses supply each view once through the protected constructor.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class LayoutNativeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  /**
   * Typed as Button, and the subclass casts the matching view to Button, so changing the widget
   * class in the layout means changing this type too.
   */
  @NonNull
  public final Button adCallToAction;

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

  protected LayoutNativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adAppIcon, TextView adBody, Button adCallToAction, TextView adHeadline,
      MediaView adMedia, TextView adPrice, RatingBar adStars, TextView adStore,
      LinearLayout linearLayout, LinearLayout linearLayout2, TextView txtAd) {
    // The parent constructor must run before any field is set; _localFieldCount is passed through
    // unchanged.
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
  public static LayoutNativeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Supplies the default component; with attachToParent false, parent only provides layout
    // parameters and the returned root stays unattached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNativeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutNativeBinding>inflateInternal(inflater, R.layout.layout_native, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is inflated standalone and gets no layout parameters
    // from a container.
    return ViewDataBinding.<LayoutNativeBinding>inflateInternal(inflater, R.layout.layout_native, null, false, component);
  }

  public static LayoutNativeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNativeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNativeBinding)bind(component, view, R.layout.layout_native);
  }
}
