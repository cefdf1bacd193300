/*
 * Holds typed references to the fragment_language layout: a RecyclerView under languagerecycle, a
 * done action, a back image, a header text, two containers and two included sub-layouts. inflate
 * passes the new root to bind, which checks eight ids in order. bind delegates include_banner and
 * include_native to LayoutBannerAdBinding and AdLayoutNativeGlobalBinding, and throws naming the
 * first missing id before the private constructor is ever called. The fields are final, so a
 * binding keeps the views it was built with.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  /**
   * An ImageFilterView rather than a plain ImageView; the view under done_action must be of that
   * class, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageFilterView doneAction;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LayoutBannerAdBinding includeBanner;

  @NonNull
  public final AdLayoutNativeGlobalBinding includeNative;

  @NonNull
  public final RecyclerView languagerecycle;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final ConstraintLayout viewNativeBanner;

  /**
   * Three parameters share the ConstraintLayout type (rootView, constraintLayout10,
   * viewNativeBanner). The order must match the call in bind, because a swap would compile but
   * mislabel views.
   */
  private FragmentLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout10, @NonNull ImageFilterView doneAction,
      @NonNull ImageView imgBack, @NonNull LayoutBannerAdBinding includeBanner,
      @NonNull AdLayoutNativeGlobalBinding includeNative, @NonNull RecyclerView languagerecycle,
      @NonNull TextView textView21, @NonNull ConstraintLayout viewNativeBanner) {
    this.rootView = rootView;
    this.constraintLayout10 = constraintLayout10;
    this.doneAction = doneAction;
    this.imgBack = imgBack;
    this.includeBanner = includeBanner;
    this.includeNative = includeNative;
    this.languagerecycle = languagerecycle;
    this.textView21 = textView21;
    this.viewNativeBanner = viewNativeBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from the XML until some container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent, when given, only supplies layout params until the explicit
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: with constraintLayout10 found but done_action missing, id holds R.id.done_action at
    // the break, the exception names it, and the six later ids are never searched.
    missingId: {
      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.done_action;
      ImageFilterView doneAction = ViewBindings.findChildViewById(rootView, id);
      if (doneAction == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.include_banner;
      View includeBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBanner == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives null. It receives the
      // root found under include_banner, not this fragment's root.
      LayoutBannerAdBinding binding_includeBanner = LayoutBannerAdBinding.bind(includeBanner);

      id = R.id.include_native;
      View includeNative = ViewBindings.findChildViewById(rootView, id);
      if (includeNative == null) {
        break missingId;
      }
      AdLayoutNativeGlobalBinding binding_includeNative = AdLayoutNativeGlobalBinding.bind(includeNative);

      id = R.id.languagerecycle;
      RecyclerView languagerecycle = ViewBindings.findChildViewById(rootView, id);
      if (languagerecycle == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.view_native_banner;
      ConstraintLayout viewNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewNativeBanner == null) {
        break missingId;
      }

      // Reached only when all eight lookups pass. The root is cast here, so a root of another
      // class fails at this point rather than earlier.
      return new FragmentLanguageBinding((ConstraintLayout) rootView, constraintLayout10,
          doneAction, imgBack, binding_includeBanner, binding_includeNative, languagerecycle,
          textView21, viewNativeBanner);
    }
    // Turns the numeric id into its resource name, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
