/*
 * Wraps the layout_dialog_delete tree: a CardView root with cancel and confirm ImageFilterViews
 * and six TextViews named for last-modified, length, name, path, resolution and size. bind looks
 * up all eight ids in a fixed order. It returns a binding with every field set or throws, naming
 * the first absent id. Both inflate overloads lead into bind.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

/**
 * Holds typed references to the views of R.layout.layout_dialog_delete.
 */
public final class LayoutDialogDeleteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageFilterView imgCancel;

  @NonNull
  public final ImageFilterView imgConfirm;

  @NonNull
  public final TextView tvLastModified;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvSize;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind's checks
   * guarantee the non-null fields.
   */
  private LayoutDialogDeleteBinding(@NonNull CardView rootView, @NonNull ImageFilterView imgCancel, @NonNull ImageFilterView imgConfirm, @NonNull TextView tvLastModified, @NonNull TextView tvLength, @NonNull TextView tvName, @NonNull TextView tvPath, @NonNull TextView tvResolution, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.imgConfirm = imgConfirm;
    this.tvLastModified = tvLastModified;
    this.tvLength = tvLength;
    this.tvName = tvName;
    this.tvPath = tvPath;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDeleteBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.img_cancel;
      ImageFilterView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_confirm;
      ImageFilterView imgConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgConfirm == null) {
        break missingId;
      }

      id = R.id.tv_last_modified;
      TextView tvLastModified = ViewBindings.findChildViewById(rootView, id);
      if (tvLastModified == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Example: if tv_path is missing, the five lookups before it succeed and id becomes
      // R.id.tv_path. The break skips tv_resolution and tv_size, and the message names tv_path.
      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. If two TextViews were swapped
      // here, the code would still compile but would bind the wrong views.
      return new LayoutDialogDeleteBinding((CardView) rootView, imgCancel, imgConfirm, tvLastModified, tvLength, tvName, tvPath, tvResolution, tvSize);
    }
    // Turns the failing id into its full package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
