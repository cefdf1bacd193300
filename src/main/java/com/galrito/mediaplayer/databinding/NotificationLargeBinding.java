/*
 * View binding for notification_large: a RelativeLayout root with a title, a controls container
 * and four image views, all required. inflate always inflates detached, adds the result to the
 * parent only on request, and calls bind. bind finds the six children in a fixed order, and the
 * first one missing stops the search. That view's resource name goes into a NullPointerException.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class NotificationLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final RelativeLayout controlsRelative;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrev;

  @NonNull
  public final ImageView mediaFrame;

  @NonNull
  public final ImageView playPause;

  private NotificationLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTitle, @NonNull RelativeLayout controlsRelative,
      @NonNull ImageView imgNext, @NonNull ImageView imgPrev, @NonNull ImageView mediaFrame,
      @NonNull ImageView playPause) {
    this.rootView = rootView;
    this.contentTitle = contentTitle;
    this.controlsRelative = controlsRelative;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.mediaFrame = mediaFrame;
    this.playPause = playPause;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching is then done by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLargeBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being searched for. If title and controls are
    // found but img_next is not, the break leaves id as R.id.img_next, and the message names it.
    missingId: {
      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      // Lookups search all descendants of the root, so nesting these views in the layout does not
      // break binding.
      id = R.id.controls_relative;
      RelativeLayout controlsRelative = ViewBindings.findChildViewById(rootView, id);
      if (controlsRelative == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_prev;
      ImageView imgPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.media_frame;
      ImageView mediaFrame = ViewBindings.findChildViewById(rootView, id);
      if (mediaFrame == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new NotificationLargeBinding((RelativeLayout) rootView, contentTitle, controlsRelative,
          imgNext, imgPrev, mediaFrame, playPause);
    }
    // Only the first missing id is reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
