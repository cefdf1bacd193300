/*
 * Gives typed access to the views of the fragment_permission layout, with its two included layouts
 * wrapped in their own binding objects. inflate builds the tree from R.layout.fragment_permission
 * and passes the root to bind. bind resolves eight required views in a fixed order. The
 * include_banner and include_native views are handed to LayoutBannerAdBinding.bind and
 * AdLayoutNativeSmallBinding.bind, and their results are kept. Any lookup that returns null ends
 * binding with an exception naming that id, so a constructed instance always has every field set.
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

public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageFilterView imgFilterPermissionAllow;

  /**
   * A binding object, not a View. The included banner views are reached through its fields.
   */
  @NonNull
  public final LayoutBannerAdBinding includeBanner;

  /**
   * Built by AdLayoutNativeSmallBinding.bind from the view with id include_native.
   */
  @NonNull
  public final AdLayoutNativeSmallBinding includeNative;

  @NonNull
  public final TextView permissionBody;

  @NonNull
  public final TextView permissionHeading;

  @NonNull
  public final ConstraintLayout permissionTextLayout;

  @NonNull
  public final ConstraintLayout viewNativeBanner;

  /**
   * Reached only from bind, after each view argument has passed its null check.
   */
  private FragmentPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageFilterView imgFilterPermissionAllow,
      @NonNull LayoutBannerAdBinding includeBanner, @NonNull AdLayoutNativeSmallBinding includeNative,
      @NonNull TextView permissionBody, @NonNull TextView permissionHeading,
      @NonNull ConstraintLayout permissionTextLayout,
      @NonNull ConstraintLayout viewNativeBanner) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imgFilterPermissionAllow = imgFilterPermissionAllow;
    this.includeBanner = includeBanner;
    this.includeNative = includeNative;
    this.permissionBody = permissionBody;
    this.permissionHeading = permissionHeading;
    this.permissionTextLayout = permissionTextLayout;
    this.viewNativeBanner = viewNativeBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached and has no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand below. This keeps root as the layout's own root
    // view.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id still holds the last id assigned. For instance, if permission_body is
    // missing, the first four lookups and both nested binds have already run. The error then names
    // permission_body, and the remaining three lookups are skipped.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.img_filter_permission_allow;
      // The match is cast to ImageFilterView at this assignment, so a view of another class with
      // this id throws ClassCastException rather than breaking.
      ImageFilterView imgFilterPermissionAllow = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterPermissionAllow == null) {
        break missingId;
      }

      id = R.id.include_banner;
      View includeBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBanner == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before include_native and later ids
      // are checked.
      LayoutBannerAdBinding binding_includeBanner = LayoutBannerAdBinding.bind(includeBanner);

      id = R.id.include_native;
      View includeNative = ViewBindings.findChildViewById(rootView, id);
      if (includeNative == null) {
        break missingId;
      }
      AdLayoutNativeSmallBinding binding_includeNative = AdLayoutNativeSmallBinding.bind(includeNative);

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

      id = R.id.view_native_banner;
      ConstraintLayout viewNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewNativeBanner == null) {
        break missingId;
      }

      // The root is cast directly, so fragment_permission's root must be a ConstraintLayout.
      return new FragmentPermissionBinding((ConstraintLayout) rootView, imageView2,
          imgFilterPermissionAllow, binding_includeBanner, binding_includeNative, permissionBody,
          permissionHeading, permissionTextLayout, viewNativeBanner);
    }
    // getResourceName maps the id to a name of the form package:id/entry for the message, and
    // throws Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
