/*
 * Binds the single_item_grid_video layout, whose root is a CardView, to three typed child views.
 * inflate creates the tree from the layout resource and passes its root to bind. bind looks up
 * each child by ID, in field order, and builds an immutable holder only when all three are found.
 * Otherwise it throws, naming the first missing ID.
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

public final class SingleItemGridVideoBinding implements ViewBinding {
  /**
   * The root type is CardView here, and getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final ImageView imageViewVideo;

  @NonNull
  public final ConstraintLayout layoutItem;

  private SingleItemGridVideoBinding(@NonNull CardView rootView, @NonNull ImageView imageThumb,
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
  public static SingleItemGridVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemGridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attaching, if requested, is left to the next
    // step.
    View root = inflater.inflate(R.layout.single_item_grid_video, parent, false);
    // A true flag together with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemGridVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the child that was not
    // found.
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

      // rootView must be a CardView; the cast runs only after all three children have been found.
      return new SingleItemGridVideoBinding((CardView) rootView, imageThumb, imageViewVideo,
          layoutItem);
    }
    // The message gives the resource name, e.g. "com.galrito.mediaplayer:id/layout_item".
    String missingId = rootView.getResources().getResourceName(id);
    // This ensures a returned binding has all three fields non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
