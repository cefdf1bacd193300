/*
 * Maps the views of the fragment_privacy_policy layout, including two included layouts, onto typed
 * fields. inflate creates the tree and passes its root to bind. bind looks up each child by id in
 * a fixed order and wraps each include in its own binding class. It constructs the result only
 * when every lookup succeeds and otherwise throws, naming the first missing id. The nested
 * bindings are created as soon as their include is found, before the remaining lookups run.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  /**
   * Root of the bound tree, available through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutBody;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageFilterView imgFilterPermissionAllow;

  /**
   * Holds the included banner layout's binding rather than a view; its children are reached
   * through that binding.
   */
  @NonNull
  public final LayoutBannerAdBinding includeBanner;

  /**
   * Like includeBanner, this is a nested binding built from the included native layout's root.
   */
  @NonNull
  public final AdLayoutNativeGlobalBinding includeNative;

  @NonNull
  public final TextView permissionBody;

  @NonNull
  public final TextView permissionHeading;

  @NonNull
  public final ConstraintLayout permissionTextLayout;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPrivacyBody;

  @NonNull
  public final ConstraintLayout viewNativeBanner;

  /**
   * Private; only bind constructs instances, after all eleven lookups have succeeded.
   */
  private FragmentPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutBody, @NonNull ImageView imageView2,
      @NonNull ImageFilterView imgFilterPermissionAllow,
      @NonNull LayoutBannerAdBinding includeBanner, @NonNull AdLayoutNativeGlobalBinding includeNative,
      @NonNull TextView permissionBody, @NonNull TextView permissionHeading,
      @NonNull ConstraintLayout permissionTextLayout, @NonNull TextView tvPrivacy,
      @NonNull TextView tvPrivacyBody, @NonNull ConstraintLayout viewNativeBanner) {
    this.rootView = rootView;
    this.constraintLayoutBody = constraintLayoutBody;
    this.imageView2 = imageView2;
    this.imgFilterPermissionAllow = imgFilterPermissionAllow;
    this.includeBanner = includeBanner;
    this.includeNative = includeNative;
    this.permissionBody = permissionBody;
    this.permissionHeading = permissionHeading;
    this.permissionTextLayout = permissionTextLayout;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyBody = tvPrivacyBody;
    this.viewNativeBanner = viewNativeBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's own root; attaching, if requested, happens on the
    // next lines.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.constraint_layout_body;
      ConstraintLayout constraintLayoutBody = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBody == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.img_filter_permission_allow;
      ImageFilterView imgFilterPermissionAllow = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterPermissionAllow == null) {
        break missingId;
      }

      id = R.id.include_banner;
      // Fetched as a plain View because it is an include root, and is then handed to the banner
      // layout's bind.
      View includeBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBanner == null) {
        break missingId;
      }
      LayoutBannerAdBinding binding_includeBanner = LayoutBannerAdBinding.bind(includeBanner);

      id = R.id.include_native;
      // Same pattern as the banner include: found as a View, then passed to
      // AdLayoutNativeGlobalBinding.bind.
      View includeNative = ViewBindings.findChildViewById(rootView, id);
      if (includeNative == null) {
        break missingId;
      }
      AdLayoutNativeGlobalBinding binding_includeNative = AdLayoutNativeGlobalBinding.bind(includeNative);

      id = R.id.permission_body;
      TextView permissionBody = ViewBindings.findChildViewById(rootView, id);
      if (permissionBody == null) {
        break missingId;
      }

      id = R.id.permission_heading;
      TextView permissionHeading = ViewBindings.findChildViewById(rootView, id);
      if (permissionHeading == null) {
        break missingId;
      }

      id = R.id.permission_text_layout;
      ConstraintLayout permissionTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionTextLayout == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_body;
      TextView tvPrivacyBody = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyBody == null) {
        break missingId;
      }

      id = R.id.view_native_banner;
      ConstraintLayout viewNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewNativeBanner == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentPrivacyPolicyBinding((ConstraintLayout) rootView, constraintLayoutBody,
          imageView2, imgFilterPermissionAllow, binding_includeBanner, binding_includeNative,
          permissionBody, permissionHeading, permissionTextLayout, tvPrivacy, tvPrivacyBody,
          viewNativeBanner);
    }
    // Example: if include_native is missing, id is R.id.include_native and the message names it,
    // even though the banner binding was already created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
