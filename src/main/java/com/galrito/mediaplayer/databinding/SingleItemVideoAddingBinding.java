/*
 * Gives typed, non-null access to eleven views, a CheckBox among them, inside one inflated layout
 * rooted at a ConstraintLayout. The inflate overloads create the tree from the layout resource and
 * pass it to bind. bind also serves trees inflated elsewhere. It checks each id in a fixed order
 * and throws on the first one absent, so the private constructor runs only with every view
 * present. All fields are final, so a binding keeps pointing at the same views for its lifetime.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class SingleItemVideoAddingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewVideo;

  /**
   * Final like the other view fields; its checked state lives in the view, not in this binding.
   */
  @NonNull
  public final CheckBox checkboxSelected;

  @NonNull
  public final ConstraintLayout constraintVideoData;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgVideoPreview;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final ConstraintLayout mediaItem;

  @NonNull
  public final TextView timeDuration;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final ConstraintLayout videoItemConstraint;

  private SingleItemVideoAddingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewVideo, @NonNull CheckBox checkboxSelected,
      @NonNull ConstraintLayout constraintVideoData, @NonNull ImageView imageView4,
      @NonNull ImageView imgVideoPreview, @NonNull ConstraintLayout layoutItem,
      @NonNull ConstraintLayout mediaItem, @NonNull TextView timeDuration, @NonNull TextView tvSize,
      @NonNull TextView tvVideoName, @NonNull ConstraintLayout videoItemConstraint) {
    this.rootView = rootView;
    this.cardViewVideo = cardViewVideo;
    this.checkboxSelected = checkboxSelected;
    this.constraintVideoData = constraintVideoData;
    this.imageView4 = imageView4;
    this.imgVideoPreview = imgVideoPreview;
    this.layoutItem = layoutItem;
    this.mediaItem = mediaItem;
    this.timeDuration = timeDuration;
    this.tvSize = tvSize;
    this.tvVideoName = tvVideoName;
    this.videoItemConstraint = videoItemConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast from its argument, for adding to a parent or returning from
    // a list adapter.
    return rootView;
  }

  @NonNull
  public static SingleItemVideoAddingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemVideoAddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under attachToParent's control while parent still provides
    // layout params; attachToParent true requires a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.single_item_video_adding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemVideoAddingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so on a break id names the view that was not
    // found; the order sets which id is reported when several are absent, e.g. with
    // checkbox_selected and tv_size both missing it reports checkbox_selected.
    missingId: {
      id = R.id.card_view_video;
      CardView cardViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideo == null) {
        break missingId;
      }

      id = R.id.checkbox_selected;
      // The generic lookup casts to CheckBox on assignment; a view of another class under this id
      // throws ClassCastException rather than NullPointerException.
      CheckBox checkboxSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelected == null) {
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

      id = R.id.time_duration;
      TextView timeDuration = ViewBindings.findChildViewById(rootView, id);
      if (timeDuration == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.video_item_constraint;
      ConstraintLayout videoItemConstraint = ViewBindings.findChildViewById(rootView, id);
      if (videoItemConstraint == null) {
        break missingId;
      }

      // The top view must itself be a ConstraintLayout; the cast runs only after all eleven
      // lookups succeed.
      return new SingleItemVideoAddingBinding((ConstraintLayout) rootView, cardViewVideo,
          checkboxSelected, constraintVideoData, imageView4, imgVideoPreview, layoutItem, mediaItem,
          timeDuration, tvSize, tvVideoName, videoItemConstraint);
    }
    // getResourceName maps the numeric id kept in id to its resource name, which is appended to
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
