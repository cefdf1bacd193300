/*
 * Wraps the layout_dialog_clear_playlist tree: a CardView root holding a cancel view and a confirm
 * view, both ImageFilterView. inflate always delegates to bind, which resolves the two ids in
 * order. bind either returns a complete binding or throws, so callers never receive a partly
 * filled one.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

/**
 * Holds typed references to the views of R.layout.layout_dialog_clear_playlist.
 */
public final class LayoutDialogClearPlaylistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageFilterView imgCancel;

  @NonNull
  public final ImageFilterView imgConfirm;

  private LayoutDialogClearPlaylistBinding(@NonNull CardView rootView, @NonNull ImageFilterView imgCancel, @NonNull ImageFilterView imgConfirm) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.imgConfirm = imgConfirm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogClearPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogClearPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_clear_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogClearPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_cancel is checked before img_confirm. If both are missing, the error names only
      // img_cancel.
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

      // Throws ClassCastException if the view handed to bind is not a CardView, even after both
      // lookups succeed.
      return new LayoutDialogClearPlaylistBinding((CardView) rootView, imgCancel, imgConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a root lacking img_confirm passes the first lookup and breaks at the second. The
    // message then ends with the resource name of img_confirm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
