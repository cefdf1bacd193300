/*
 * Holds typed references to ten views inside one inflated layout rooted at a ConstraintLayout.
 * inflate builds the tree from the layout resource and forwards it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind resolves each id in a fixed order, and only after all
 * ten are found does it run the private constructor. That constructor stores the root and the
 * views in final fields, and getRoot returns the root for attaching or returning to a list
 * adapter.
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

public final class SingleItemPlaylistsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor; a binding exists only after bind
   * has found every one of them.
   */
  @NonNull
  public final CardView cardViewVideo;

  @NonNull
  public final ConstraintLayout constraintVideoData;

  @NonNull
  public final ImageView imageView4;

  /**
   * findChildViewById is generic, so assigning its result to an ImageFilterView inserts a cast; a
   * view with this id of another class throws ClassCastException in bind.
   */
  @NonNull
  public final ImageFilterView imgMore;

  @NonNull
  public final ImageView imgVideoPreview;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final ConstraintLayout mediaItem;

  @NonNull
  public final TextView tvNoOfVideos;

  @NonNull
  public final TextView tvPlaylistName;

  @NonNull
  public final ConstraintLayout videoItemConstraint;

  private SingleItemPlaylistsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewVideo, @NonNull ConstraintLayout constraintVideoData,
      @NonNull ImageView imageView4, @NonNull ImageFilterView imgMore,
      @NonNull ImageView imgVideoPreview, @NonNull ConstraintLayout layoutItem,
      @NonNull ConstraintLayout mediaItem, @NonNull TextView tvNoOfVideos,
      @NonNull TextView tvPlaylistName, @NonNull ConstraintLayout videoItemConstraint) {
    this.rootView = rootView;
    this.cardViewVideo = cardViewVideo;
    this.constraintVideoData = constraintVideoData;
    this.imageView4 = imageView4;
    this.imgMore = imgMore;
    this.imgVideoPreview = imgVideoPreview;
    this.layoutItem = layoutItem;
    this.mediaItem = mediaItem;
    this.tvNoOfVideos = tvNoOfVideos;
    this.tvPlaylistName = tvPlaylistName;
    this.videoItemConstraint = videoItemConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the tree gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params; attaching happens just below, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.single_item_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemPlaylistsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findChildViewById searches only rootView's descendants, not rootView itself; if rootView is
    // not a ViewGroup, the first lookup returns null and bind reports card_view_video.
    missingId: {
      id = R.id.card_view_video;
      CardView cardViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideo == null) {
        break missingId;
      }

      id = R.id.constraint_video_data;
      ConstraintLayout constraintVideoData = ViewBindings.findChildViewById(rootView, id);
      if (constraintVideoData == null) {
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

      id = R.id.img_video_preview;
      ImageView imgVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoPreview == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.media_item;
      ConstraintLayout mediaItem = ViewBindings.findChildViewById(rootView, id);
      if (mediaItem == null) {
        break missingId;
      }

      id = R.id.tv_no_of_videos;
      TextView tvNoOfVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfVideos == null) {
        break missingId;
      }

      id = R.id.tv_playlist_name;
      TextView tvPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistName == null) {
        break missingId;
      }

      id = R.id.video_item_constraint;
      ConstraintLayout videoItemConstraint = ViewBindings.findChildViewById(rootView, id);
      if (videoItemConstraint == null) {
        break missingId;
      }

      // The root is cast only after all ten views are found, so a missing child is reported before
      // a wrong root class would be.
      return new SingleItemPlaylistsBinding((ConstraintLayout) rootView, cardViewVideo,
          constraintVideoData, imageView4, imgMore, imgVideoPreview, layoutItem, mediaItem,
          tvNoOfVideos, tvPlaylistName, videoItemConstraint);
    }
    // id still holds the id that failed, and getResourceName turns that number into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
