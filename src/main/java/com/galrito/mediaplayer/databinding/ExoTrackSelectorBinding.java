/*
 * Binds the track selector layout, whose root is a ConstraintLayout, to typed references for its
 * image view and radio group. inflate builds the layout without attaching it, optionally adds it
 * to a parent, then passes the new root to bind, which looks up both IDs and throws if either is
 * missing.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class ExoTrackSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final RadioGroup radioGroup;

  private ExoTrackSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView11, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoTrackSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoTrackSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off lets parent supply layout parameters while this method decides
    // attachment itself. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.exo_track_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoTrackSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; given a root of another
      // class, bind fails here with ClassCastException.
      return new ExoTrackSelectorBinding((ConstraintLayout) rootView, imageView11, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
