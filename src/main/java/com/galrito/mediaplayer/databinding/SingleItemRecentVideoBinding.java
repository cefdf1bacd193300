/*
 * Gives typed access to three views inside one inflated layout whose top view is a CardView.
 * inflate creates the tree and passes it to bind, which looks up each required id and builds the
 * binding only when all are found.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class SingleItemRecentVideoBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot can return it without a cast by callers.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final ImageView imageViewVideo;

  @NonNull
  public final ConstraintLayout layoutItem;

  private SingleItemRecentVideoBinding(@NonNull CardView rootView, @NonNull ImageView imageThumb,
      @NonNull ImageView imageViewVideo, @NonNull ConstraintLayout layoutItem) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
    this.imageViewVideo = imageViewVideo;
    this.layoutItem = layoutItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemRecentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemRecentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_item_recent_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemRecentVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Three lookups in order image_thumb, imageView_video, layout_item; the first null ends the
    // block and decides which id the exception names.
    missingId: {
      id = R.id.image_thumb;
      ImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.imageView_video;
      ImageView imageViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideo == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, only after all three views
      // were found.
      return new SingleItemRecentVideoBinding((CardView) rootView, imageThumb, imageViewVideo,
          layoutItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
