/*
 * Binds the single_item_grid_playlist_home layout to eight typed child views beneath a
 * ConstraintLayout root. inflate turns the layout resource into views, optionally adds the root to
 * a parent, and then calls bind. bind searches the root for each required ID in turn and
 * constructs the holder once all are present. A missing ID stops construction with an exception
 * that carries its resource name. The field set matches the grid playlist binding except that
 * img_more is held as a plain ImageView rather than an ImageFilterView.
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

public final class SingleItemGridPlaylistHomeBinding implements ViewBinding {
  /**
   * Exposed as ConstraintLayout through getRoot, so callers need no cast to use layout-specific
   * methods.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView bottomDescription;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView4;

  /**
   * Plain ImageView here, so an ImageFilterView or any other ImageView subclass declared under
   * img_more still binds.
   */
  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView playlistDescription;

  @NonNull
  public final TextView playlistName;

  /**
   * The private constructor leaves bind as the sole factory, which guarantees that all eight
   * fields were checked for null first.
   */
  private SingleItemGridPlaylistHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView bottomDescription, @NonNull ImageView imageView,
      @NonNull ImageView imageView4, @NonNull ImageView imgMore, @NonNull ImageView imgPreview,
      @NonNull ConstraintLayout layoutItem, @NonNull TextView playlistDescription,
      @NonNull TextView playlistName) {
    this.rootView = rootView;
    this.bottomDescription = bottomDescription;
    this.imageView = imageView;
    this.imageView4 = imageView4;
    this.imgMore = imgMore;
    this.imgPreview = imgPreview;
    this.layoutItem = layoutItem;
    this.playlistDescription = playlistDescription;
    this.playlistName = playlistName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemGridPlaylistHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as LayoutParams and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemGridPlaylistHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attachToRoot in every case, so the inflater returns the layout's own
    // root view and never the parent.
    View root = inflater.inflate(R.layout.single_item_grid_playlist_home, parent, false);
    // When the flag is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemGridPlaylistHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of the labeled block, skipping the constructor and
    // leaving id set to the ID being searched for. The checks follow the order of the fields, so
    // only the earliest missing view in that order is named.
    missingId: {
      id = R.id.bottom_description;
      ImageFilterView bottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.playlist_description;
      TextView playlistDescription = ViewBindings.findChildViewById(rootView, id);
      if (playlistDescription == null) {
        break missingId;
      }

      id = R.id.playlist_name;
      TextView playlistName = ViewBindings.findChildViewById(rootView, id);
      if (playlistName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the inflated root is that type; any other type throws
      // ClassCastException here.
      return new SingleItemGridPlaylistHomeBinding((ConstraintLayout) rootView, bottomDescription,
          imageView, imageView4, imgMore, imgPreview, layoutItem, playlistDescription, playlistName);
    }
    // For example, a layout lacking imageView4 fails with "Missing required view with ID:
    // com.galrito.mediaplayer:id/imageView4".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException instead of returning null means a binding, once returned,
    // never has an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
