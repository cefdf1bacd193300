/*
 * Gives typed access to the six views of the layout_native_normal ad layout, with static factories
 * to inflate that layout or bind a view already inflated from it. The inflate overloads funnel
 * into ViewDataBinding.inflateInternal and the bind overloads into ViewDataBinding.bind, both with
 * R.layout.layout_native_normal; the fields are set once in the protected constructor.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.galrito.mediaplayer.R;

public abstract class LayoutNativeNormalBinding extends ViewDataBinding {
  @NonNull
  public final TextView adBody;

  /**
   * A TextView here, and this binding has no icon, price, rating or store fields, unlike the
   * layout_native binding.
   */
  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView txtAd;

  protected LayoutNativeNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adBody, TextView adCallToAction, TextView adHeadline, MediaView adMedia,
      LinearLayout linearLayout2, TextView txtAd) {
    // Runs before the field assignments; _localFieldCount reaches ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.linearLayout2 = linearLayout2;
    this.txtAd = txtAd;
  }

  @NonNull
  public static LayoutNativeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the default component; attachToParent decides whether the inflated root is added to
    // parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNativeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutNativeNormalBinding>inflateInternal(inflater, R.layout.layout_native_normal, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutNativeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNativeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the root standalone, without a container's layout
    // parameters.
    return ViewDataBinding.<LayoutNativeNormalBinding>inflateInternal(inflater, R.layout.layout_native_normal, null, false, component);
  }

  public static LayoutNativeNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNativeNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // Component goes first in the static ViewDataBinding.bind call; the result is cast to this
    // type.
    return (LayoutNativeNormalBinding)bind(component, view, R.layout.layout_native_normal);
  }
}
