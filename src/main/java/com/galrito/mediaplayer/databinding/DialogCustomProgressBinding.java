/*
 * Wraps the custom progress dialog layout, a FrameLayout root with two text views and a progress
 * bar, in a holder of typed references. inflate loads R.layout.dialog_custom_progress and passes
 * its root to bind, which checks each required child by id in order and throws
 * NullPointerException naming the first one not found.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class DialogCustomProgressBinding implements ViewBinding {
  /**
   * Root of the dialog layout, returned by getRoot and cast to FrameLayout in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textAdvertisement;

  /**
   * Reached only from bind once all three lookups have succeeded, so every field is non-null.
   */
  private DialogCustomProgressBinding(@NonNull FrameLayout rootView, @NonNull TextView loading,
      @NonNull ProgressBar progressBar, @NonNull TextView textAdvertisement) {
    this.rootView = rootView;
    this.loading = loading;
    this.progressBar = progressBar;
    this.textAdvertisement = textAdvertisement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own root; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_custom_progress, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loading;
      // id is set before each lookup so the exception below names whichever of the three views is
      // absent first.
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textAdvertisement;
      TextView textAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (textAdvertisement == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here even when all three
      // children exist.
      return new DialogCustomProgressBinding((FrameLayout) rootView, loading, progressBar,
          textAdvertisement);
    }
    // The message carries the full resource name, such as
    // "com.galrito.mediaplayer:id/loading".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
