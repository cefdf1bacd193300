/*
 * Gives typed, non-null access to five views inside one inflated layout whose top view is a
 * ConstraintLayout. Both inflate overloads create the view tree from the layout resource and hand
 * it to bind, which is also the entry point for a tree inflated elsewhere. bind looks up every
 * required child id first and only then calls the private constructor, so the final fields are set
 * once and never hold null.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class SingleItemPlaylistForBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public view fields are descendants of the root; bind rejects a tree that lacks any of them, so
   * callers need no null checks.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imgPlaylistSelection;

  @NonNull
  public final TextView tvPlaylistCounter;

  @NonNull
  public final TextView tvPlaylistName;

  private SingleItemPlaylistForBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView8,
      @NonNull ImageView imgPlaylistSelection, @NonNull TextView tvPlaylistCounter,
      @NonNull TextView tvPlaylistName) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.imageView8 = imageView8;
    this.imgPlaylistSelection = imgPlaylistSelection;
    this.tvPlaylistCounter = tvPlaylistCounter;
    this.tvPlaylistName = tvPlaylistName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemPlaylistForBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemPlaylistForBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards lets parent supply layout params while
    // attachToParent alone decides attachment; with attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.single_item_playlist_for_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemPlaylistForBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order, so if several ids are absent the exception names the
    // earliest one; for example, with imageView8 and tv_playlist_name both missing it reports
    // imageView8.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.img_playlist_selection;
      ImageView imgPlaylistSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaylistSelection == null) {
        break missingId;
      }

      id = R.id.tv_playlist_counter;
      TextView tvPlaylistCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistCounter == null) {
        break missingId;
      }

      id = R.id.tv_playlist_name;
      TextView tvPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistName == null) {
        break missingId;
      }

      // Only the top view is cast here; a root of another class throws ClassCastException, even
      // though every lookup passed.
      return new SingleItemPlaylistForBottomSheetBinding((ConstraintLayout) rootView,
          constraintLayout2, imageView8, imgPlaylistSelection, tvPlaylistCounter, tvPlaylistName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
