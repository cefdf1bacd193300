/*
 * Gives typed access to the four child views of fragment_splash, whose root is a ConstraintLayout.
 * inflate builds the tree and always goes through bind. bind looks up each view by id and fails
 * fast, naming the first id it cannot find. Only bind creates instances, so every field is
 * non-null.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

/**
 * Holds the views of fragment_splash: the logo, the title, the progress bar and the continue
 * button.
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final ProgressBar splashProgress;

  @NonNull
  public final TextView splashText;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView splashImage, @NonNull ProgressBar splashProgress,
      @NonNull TextView splashText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.splashImage = splashImage;
    this.splashProgress = splashProgress;
    this.splashText = splashText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, while parent
    // still supplies the layout params. Attaching is done by hand afterwards, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A break therefore leaves id naming the missing view and
    // skips every later lookup.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.splashImage;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }
      id = R.id.splashProgress;
      ProgressBar splashProgress = ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }
      id = R.id.splashText;
      TextView splashText = ViewBindings.findChildViewById(rootView, id);
      if (splashText == null) {
        break missingId;
      }
      // Throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new FragmentSplashBinding((ConstraintLayout) rootView, actionButton, splashImage,
          splashProgress, splashText);
    }
    // Example: if splashProgress is absent, id is R.id.splashProgress at the break.
    // getResourceName then gives its full package:id/splashProgress name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
