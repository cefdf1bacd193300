/*
 * Binds the single_item_grid_playlist layout to eight typed child views under a ConstraintLayout
 * root. A caller either inflates the layout through inflate, which always ends in bind, or hands
 * an already inflated root straight to bind. bind resolves the children in a fixed order and
 * builds the holder only when all eight are found; otherwise it throws with the resource name of
 * the first missing ID. Instances are immutable: the fields are final and are set once by the
 * private constructor.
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

public final class SingleItemGridPlaylistBinding implements ViewBinding {
  /**
   * The root is held privately; callers reach it through getRoot, for example to return it as a
   * list item view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageFilterView, so the view with this ID must be that type or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageFilterView bottomDescription;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageFilterView imgMore;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView playlistDescription;

  @NonNull
  public final TextView playlistName;

  /**
   * Only bind calls this, and it passes the eight children in declaration order after checking
   * each for null.
   */
  private SingleItemGridPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView bottomDescription, @NonNull ImageView imageView,
      @NonNull ImageView imageView4, @NonNull ImageFilterView imgMore,
      @NonNull ImageView imgPreview, @NonNull ConstraintLayout layoutItem,
      @NonNull TextView playlistDescription, @NonNull TextView playlistName) {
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
  public static SingleItemGridPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemGridPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent is passed only so the root's layout_
    // attributes are resolved against that parent type.
    View root = inflater.inflate(R.layout.single_item_grid_playlist, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemGridPlaylistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The int id is assigned before each lookup, so after a break it names exactly the view that
    // was not found. With two views missing, say imageView4 and playlist_name, only imageView4 is
    // reported, because it is checked first.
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
      ImageFilterView imgMore = ViewBindings.findChildViewById(rootView, id);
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

      // rootView is cast to ConstraintLayout here; a different root type fails only at this point,
      // after the child checks.
      return new SingleItemGridPlaylistBinding((ConstraintLayout) rootView, bottomDescription,
          imageView, imageView4, imgMore, imgPreview, layoutItem, playlistDescription,
          playlistName);
    }
    // The message carries the full resource name, for example
    // "com.galrito.mediaplayer:id/playlist_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers can rely on every public field being non-null, because any gap ends in this
    // exception rather than a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
