/*
 * Binds the single_item_folder layout to typed view references. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, and passes the root to bind. bind looks up
 * seven child views by ID and wraps them, together with the root, in an immutable holder. The
 * constructor is private, so bind is the only way an instance is made, and every public field is
 * non-null once it returns.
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

public final class SingleItemFolderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintVideoData;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgVideoPreview;

  @NonNull
  public final ConstraintLayout mediaItem;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final ConstraintLayout videoItemConstraint;

  /**
   * Reached only from bind after all seven lookups have succeeded; it stores the references as
   * given and performs no checks of its own.
   */
  private SingleItemFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintVideoData, @NonNull ImageView imgMore,
      @NonNull ImageView imgVideoPreview, @NonNull ConstraintLayout mediaItem,
      @NonNull TextView tvSize, @NonNull TextView tvVideoName,
      @NonNull ConstraintLayout videoItemConstraint) {
    this.rootView = rootView;
    this.constraintVideoData = constraintVideoData;
    this.imgMore = imgMore;
    this.imgVideoPreview = imgVideoPreview;
    this.mediaItem = mediaItem;
    this.tvSize = tvSize;
    this.tvVideoName = tvVideoName;
    this.videoItemConstraint = videoItemConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not turned into LayoutParams,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a parent only supplies LayoutParams and inflate
    // returns the layout root itself; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.single_item_folder, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so a caller that
    // asks for attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the ID
    // that failed. Lookups run in this fixed order, so if several views are missing, only the
    // first one in this order is reported.
    missingId: {
      id = R.id.constraint_video_data;
      ConstraintLayout constraintVideoData = ViewBindings.findChildViewById(rootView, id);
      if (constraintVideoData == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_video_preview;
      ImageView imgVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoPreview == null) {
        break missingId;
      }

      id = R.id.media_item;
      ConstraintLayout mediaItem = ViewBindings.findChildViewById(rootView, id);
      if (mediaItem == null) {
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; this can happen
      // only after every child lookup has succeeded.
      return new SingleItemFolderBinding((ConstraintLayout) rootView, constraintVideoData, imgMore,
          imgVideoPreview, mediaItem, tvSize, tvVideoName, videoItemConstraint);
    }
    // A missing img_more gives "Missing required view with ID:
    // com.galrito.mediaplayer:id/img_more".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers get either a fully populated binding or an exception, never null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
