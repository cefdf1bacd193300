/*
 * Abstract data binding for layout_native_small, holding final references to its icon, card, text
 * and container views. A subclass created by the data-binding runtime fills them through the
 * protected constructor. The static inflate overloads all end in ViewDataBinding.inflateInternal
 * with R.layout.layout_native_small. The bind overloads end in the base bind with the same id. The
 * forms without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrito.mediaplayer.R;

public abstract class LayoutNativeSmallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final CardView adAppIconView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView txtAd;

  /**
   * Each view is assigned once here and never changes afterwards. _localFieldCount is handed to
   * the base class as the number of observable fields to track.
   */
  protected LayoutNativeSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adAppIcon, CardView adAppIconView, TextView adBody, TextView adCallToAction,
      TextView adHeadline, ConstraintLayout layoutItem, TextView txtAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppIcon = adAppIcon;
    this.adAppIconView = adAppIconView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.layoutItem = layoutItem;
    this.txtAd = txtAd;
  }

  @NonNull
  public static LayoutNativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping the deprecated component overload out of
    // caller code.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and the choice of implementation class are left to the runtime, keyed by the
    // layout id.
    return ViewDataBinding.<LayoutNativeSmallBinding>inflateInternal(inflater, R.layout.layout_native_small, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNativeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a parentless root view that is not attached
    // anywhere.
    return ViewDataBinding.<LayoutNativeSmallBinding>inflateInternal(inflater, R.layout.layout_native_small, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one.
   */
  public static LayoutNativeSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNativeSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding class registered for
    // layout_native_small.
    return (LayoutNativeSmallBinding)bind(component, view, R.layout.layout_native_small);
  }
}
