/*
 * Abstract data binding for layout_native_small_plus, holding final references to ten ad views,
 * among them a RatingBar and two LinearLayouts. A subclass made by the data-binding runtime fills
 * those references through the protected constructor. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and every bind overload ends in the base
 * bind with that id. The overloads without a component parameter supply
 * DataBindingUtil.getDefaultComponent().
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

import com.galrito.mediaplayer.R;

public abstract class LayoutNativeSmallPlusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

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

  /**
   * The ten views arrive already found and cast by the subclass. _localFieldCount tells the base
   * class how many observable fields to track.
   */
  protected LayoutNativeSmallPlusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView adAppIcon, TextView adBody, TextView adCallToAction,
      TextView adHeadline, TextView adPrice, RatingBar adStars, TextView adStore,
      LinearLayout linearLayout, LinearLayout linearLayout2, TextView txtAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.txtAd = txtAd;
  }

  @NonNull
  public static LayoutNativeSmallPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNativeSmallPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data-binding runtime inflates the layout and picks the concrete subclass, keyed by
    // R.layout.layout_native_small_plus.
    return ViewDataBinding.<LayoutNativeSmallPlusBinding>inflateInternal(inflater, R.layout.layout_native_small_plus, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNativeSmallPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; see the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNativeSmallPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root has no parent, and layout params
    // that a parent would supply are not applied.
    return ViewDataBinding.<LayoutNativeSmallPlusBinding>inflateInternal(inflater, R.layout.layout_native_small_plus, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static LayoutNativeSmallPlusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNativeSmallPlusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the runtime returns a binding for layout_native_small_plus, so the
    // view must come from that layout.
    return (LayoutNativeSmallPlusBinding)bind(component, view, R.layout.layout_native_small_plus);
  }
}
