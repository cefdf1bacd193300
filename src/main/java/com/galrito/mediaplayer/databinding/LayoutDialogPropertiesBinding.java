/*
 * Wraps the layout_dialog_properties tree: a CardView root with one cancel ImageFilterView, a
 * TextInputEditText and eight TextViews, including the title and the confirm text. Unlike the
 * delete and rename layouts, it has no img_confirm field. bind looks up the ten ids in a fixed
 * order and either returns a fully populated binding or throws, naming the first missing id. Every
 * inflate path passes through bind.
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

import com.google.android.material.textfield.TextInputEditText;

import com.galrito.mediaplayer.R;

/**
 * Holds typed references to the views of R.layout.layout_dialog_properties.
 */
public final class LayoutDialogPropertiesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageFilterView imgCancel;

  /**
   * Typed as TextInputEditText, so a plain EditText under text_input_edit would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final TextInputEditText textInputEdit;

  @NonNull
  public final TextView tvConfirmText;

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

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and only bind calls it, passing values in field order, so every field is set and
   * non-null.
   */
  private LayoutDialogPropertiesBinding(@NonNull CardView rootView, @NonNull ImageFilterView imgCancel, @NonNull TextInputEditText textInputEdit, @NonNull TextView tvConfirmText, @NonNull TextView tvLastModified, @NonNull TextView tvLength, @NonNull TextView tvName, @NonNull TextView tvPath, @NonNull TextView tvResolution, @NonNull TextView tvSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.textInputEdit = textInputEdit;
    this.tvConfirmText = tvConfirmText;
    this.tvLastModified = tvLastModified;
    this.tvLength = tvLength;
    this.tvName = tvName;
    this.tvPath = tvPath;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from returning parent. The card is then attached by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPropertiesBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before its lookup. A break leaves that id for the error path and
    // skips all later lookups.
    missingId: {
      id = R.id.img_cancel;
      ImageFilterView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.text_input_edit;
      TextInputEditText textInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdit == null) {
        break missingId;
      }

      id = R.id.tv_confirm_text;
      TextView tvConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmText == null) {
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

      // Example: if tv_name is missing, the five lookups from img_cancel to tv_length succeed and
      // id becomes R.id.tv_name. tv_path, tv_resolution, tv_size and tv_title are then never
      // searched.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a CardView fails with ClassCastException
      // only after all ten views were found.
      return new LayoutDialogPropertiesBinding((CardView) rootView, imgCancel, textInputEdit, tvConfirmText, tvLastModified, tvLength, tvName, tvPath, tvResolution, tvSize, tvTitle);
    }
    // getResourceName gives the full package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
