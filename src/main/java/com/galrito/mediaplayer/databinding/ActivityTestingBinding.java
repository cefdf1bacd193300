/*
 * Binds activity_testing, which needs a Button btngo and an included banner layout, under a
 * ConstraintLayout root. inflate passes the new tree to bind, which finds btngo first, then the
 * include, and hands the include's own views to LayoutBannerAdBinding.bind. Any missing ID ends in
 * a NullPointerException that names it.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class ActivityTestingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btngo;

  /**
   * This is a nested binding for the banner include; its views are reached through it, not through
   * fields here.
   */
  @NonNull
  public final LayoutBannerAdBinding includeBanner;

  private ActivityTestingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btngo,
      @NonNull LayoutBannerAdBinding includeBanner) {
    this.rootView = rootView;
    this.btngo = btngo;
    this.includeBanner = includeBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When btngo is missing, id is still R.id.btngo on exit, so the message names btngo and the
    // include is never looked up.
    missingId: {
      id = R.id.btngo;
      Button btngo = ViewBindings.findChildViewById(rootView, id);
      if (btngo == null) {
        break missingId;
      }

      id = R.id.include_banner;
      View includeBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBanner == null) {
        break missingId;
      }
      // Any exception from LayoutBannerAdBinding.bind propagates from here, before this binding is
      // built.
      LayoutBannerAdBinding binding_includeBanner = LayoutBannerAdBinding.bind(includeBanner);

      return new ActivityTestingBinding((ConstraintLayout) rootView, btngo, binding_includeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
