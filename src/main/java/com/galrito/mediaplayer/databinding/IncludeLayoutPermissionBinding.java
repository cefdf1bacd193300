/*
 * Binds the include_layout_permission card, which has a heading, a body text, an icon and an allow
 * button, to typed fields. As in the other bindings, the inflate overloads end in bind, which
 * resolves five children and hands them to the private constructor. tvAllow is neither final nor
 * set by the constructor or bind, so it stays null until a caller assigns it.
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

public final class IncludeLayoutPermissionBinding implements ViewBinding {
  /**
   * Root of the card, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageFilterView imgFilterPermissionAllow;

  @NonNull
  public final TextView permissionBody;

  @NonNull
  public final TextView permissionHeading;

  /** The allow button's label; set by the screens that include this card (FragmentFolder hides it). */
  public TextView tvAllow;

  /**
   * Final and assigned in the constructor, unlike the mutable tvAllow field above it.
   */
  @NonNull
  public final ConstraintLayout permissionTextLayout;

  private IncludeLayoutPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageFilterView imgFilterPermissionAllow,
      @NonNull TextView permissionBody, @NonNull TextView permissionHeading,
      @NonNull ConstraintLayout permissionTextLayout) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imgFilterPermissionAllow = imgFilterPermissionAllow;
    this.permissionBody = permissionBody;
    this.permissionHeading = permissionHeading;
    this.permissionTextLayout = permissionTextLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is decided by the flag
    // below, so bind always receives the card's own root.
    View root = inflater.inflate(R.layout.include_layout_permission, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutPermissionBinding bind(@NonNull View rootView) {
    // Holds the id of whichever lookup runs last, so a break leaves the missing one here.
    int id;
    missingId: {
      id = R.id.imageView2;
      // Lookups run in field order, and the first missing view ends the block.
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.img_filter_permission_allow;
      ImageFilterView imgFilterPermissionAllow = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterPermissionAllow == null) {
        break missingId;
      }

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

      // Built only after all five lookups succeed; tvAllow is not passed in and remains unset.
      return new IncludeLayoutPermissionBinding((ConstraintLayout) rootView, imageView2,
          imgFilterPermissionAllow, permissionBody, permissionHeading, permissionTextLayout);
    }
    // Resolves the failed id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
