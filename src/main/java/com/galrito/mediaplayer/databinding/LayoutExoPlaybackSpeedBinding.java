/*
 * Wraps the playback-speed panel's views. inflate builds the view tree from the layout and passes
 * its root to bind. bind finds each required child by id and hands all five to the private
 * constructor, so inflate and bind are the only ways to get an instance. getRoot returns the root
 * ConstraintLayout.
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

import com.google.android.material.slider.Slider;

import com.galrito.mediaplayer.R;

/**
 * Holds typed references to the views of R.layout.layout_exo_playback_speed.
 */
public final class LayoutExoPlaybackSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDecrement;

  @NonNull
  public final ImageView imgIncrement;

  @NonNull
  public final ImageView imgReset;

  @NonNull
  public final Slider playbackSlider;

  @NonNull
  public final TextView tvSelectedSpeed;

  private LayoutExoPlaybackSpeedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDecrement, @NonNull ImageView imgIncrement, @NonNull ImageView imgReset, @NonNull Slider playbackSlider, @NonNull TextView tvSelectedSpeed) {
    this.rootView = rootView;
    this.imgDecrement = imgDecrement;
    this.imgIncrement = imgIncrement;
    this.imgReset = imgReset;
    this.playbackSlider = playbackSlider;
    this.tvSelectedSpeed = tvSelectedSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExoPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from its XML and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExoPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on. The parent only lets the inflater build the root's layout
    // params, and addView below does the attaching, so the view returned is always the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.layout_exo_playback_speed, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExoPlaybackSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out of this labelled block with id still holding that child's id.
    // The message below therefore names the first missing view in lookup order, and the return is
    // reached only when all five are found.
    missingId: {
      id = R.id.img_decrement;
      ImageView imgDecrement = ViewBindings.findChildViewById(rootView, id);
      if (imgDecrement == null) {
        break missingId;
      }

      id = R.id.img_increment;
      ImageView imgIncrement = ViewBindings.findChildViewById(rootView, id);
      if (imgIncrement == null) {
        break missingId;
      }

      id = R.id.img_reset;
      ImageView imgReset = ViewBindings.findChildViewById(rootView, id);
      if (imgReset == null) {
        break missingId;
      }

      id = R.id.playback_slider;
      Slider playbackSlider = ViewBindings.findChildViewById(rootView, id);
      if (playbackSlider == null) {
        break missingId;
      }

      id = R.id.tv_selected_speed;
      TextView tvSelectedSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedSpeed == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException.
      return new LayoutExoPlaybackSpeedBinding((ConstraintLayout) rootView, imgDecrement, imgIncrement, imgReset, playbackSlider, tvSelectedSpeed);
    }
    // getResourceName gives the id in its full package:id/name form, so the message names the view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
