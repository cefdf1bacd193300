/*
 * Binds the single_item_linear_playlist layout to eleven typed child views under a
 * ConstraintLayout root. inflate builds the view tree from the layout resource, adds the root to a
 * parent if asked, and hands it to bind. bind looks up the eleven IDs one by one in a fixed order
 * and constructs the holder only if all are found. The first missing ID ends binding with an
 * exception naming its resource. The root and the playlist_item_root child are separate
 * references: rootView is the inflated root, while playlistItemRoot is found among its
 * descendants.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class SingleItemLinearPlaylistBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; this is the view the inflate methods produced or that was
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as ImageFilterView, so the view with this ID must be of that type, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageFilterView bottomDescription;

  /**
   * cardView and cardView2 are separate IDs, and both must exist for binding to succeed.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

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

  /**
   * Although its name suggests the root, this is a child looked up by ID, and it is distinct from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout playlistItemRoot;

  @NonNull
  public final TextView playlistName;

  /**
   * Takes all eleven children in field order; bind is the only caller and has null-checked each
   * one beforehand.
   */
  private SingleItemLinearPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView bottomDescription, @NonNull CardView cardView,
      @NonNull CardView cardView2, @NonNull ImageView imageView, @NonNull ImageView imageView4,
      @NonNull ImageFilterView imgMore, @NonNull ImageView imgPreview,
      @NonNull ConstraintLayout layoutItem, @NonNull TextView playlistDescription,
      @NonNull ConstraintLayout playlistItemRoot, @NonNull TextView playlistName) {
    this.rootView = rootView;
    this.bottomDescription = bottomDescription;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.imageView = imageView;
    this.imageView4 = imageView4;
    this.imgMore = imgMore;
    this.imgPreview = imgPreview;
    this.layoutItem = layoutItem;
    this.playlistDescription = playlistDescription;
    this.playlistItemRoot = playlistItemRoot;
    this.playlistName = playlistName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemLinearPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached and without
    // parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemLinearPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent, when given, only supplies the LayoutParams
    // type for the root.
    View root = inflater.inflate(R.layout.single_item_linear_playlist, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so the child lookups do not depend on
    // attachment.
    return bind(root);
  }

  @NonNull
  public static SingleItemLinearPlaylistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the failed view. With eleven checks
    // in sequence, a layout missing both cardView and playlist_name reports only cardView, because
    // it comes earlier in the order.
    missingId: {
      id = R.id.bottom_description;
      ImageFilterView bottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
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

      // This lookup searches beneath rootView, so the root view itself does not satisfy
      // playlist_item_root.
      id = R.id.playlist_item_root;
      ConstraintLayout playlistItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (playlistItemRoot == null) {
        break missingId;
      }

      id = R.id.playlist_name;
      TextView playlistName = ViewBindings.findChildViewById(rootView, id);
      if (playlistName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups pass, so a wrong root
      // type surfaces here as ClassCastException.
      return new SingleItemLinearPlaylistBinding((ConstraintLayout) rootView, bottomDescription,
          cardView, cardView2, imageView, imageView4, imgMore, imgPreview, layoutItem,
          playlistDescription, playlistItemRoot, playlistName);
    }
    // The message names the resource in full, for example
    // "com.galrito.mediaplayer:id/cardView2".
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name rather than the raw integer ID, which makes the missing
    // view identifiable at a glance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
