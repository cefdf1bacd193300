/*
 * Wraps the layout_dialog_rename tree: a CardView root with cancel and confirm ImageFilterViews, a
 * TextInputEditText, and two TextViews for the title and the confirm text. bind resolves these
 * five ids in declaration order. Only bind builds instances, so all fields are non-null. Both
 * inflate overloads end in bind.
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
 * Holds typed references to the views of R.layout.layout_dialog_rename.
 */
public final class LayoutDialogRenameBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageFilterView imgCancel;

  @NonNull
  public final ImageFilterView imgConfirm;

  /**
   * Must be a TextInputEditText in the layout, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextInputEditText textInputEdit;

  @NonNull
  public final TextView tvConfirmText;

  @NonNull
  public final TextView tvTitle;

  private LayoutDialogRenameBinding(@NonNull CardView rootView, @NonNull ImageFilterView imgCancel, @NonNull ImageFilterView imgConfirm, @NonNull TextInputEditText textInputEdit, @NonNull TextView tvConfirmText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.imgConfirm = imgConfirm;
    this.textInputEdit = textInputEdit;
    this.tvConfirmText = tvConfirmText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the card itself. addView then needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogRenameBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns every failed lookup into one shared error path, with id naming the
    // view that was not found.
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

      // Example: if only tv_title is missing, the four earlier lookups succeed and the message
      // names tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a CardView.
      return new LayoutDialogRenameBinding((CardView) rootView, imgCancel, imgConfirm, textInputEdit, tvConfirmText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
