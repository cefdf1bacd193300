/*
 * Holds typed references to the fragment_intro_data_store layout: title and description texts, an
 * image, an image filter view, an action text view and a container, all under a ConstraintLayout
 * root. Construction runs from inflate to bind to the private constructor. bind checks six ids in
 * order and throws, naming the first absent one; there are no included sub-layouts to delegate to.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class FragmentIntroDataStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  /**
   * An ImageFilterView from the ConstraintLayout utils, so the view under img_filter_back must be
   * of that class, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageFilterView imgFilterBack;

  @NonNull
  public final ImageView imgIntro;

  /**
   * bind assigns the view under R.id.linearLayout3 to ConstraintLayout, so any other view class at
   * that id throws ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private FragmentIntroDataStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull ImageFilterView imgFilterBack,
      @NonNull ImageView imgIntro, @NonNull ConstraintLayout linearLayout3,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imgFilterBack = imgFilterBack;
    this.imgIntro = imgIntro;
    this.linearLayout3 = linearLayout3;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroDataStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroDataStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent afterwards, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_intro_data_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroDataStoreBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if action_button is found but img_filter_back is not, id holds R.id.img_filter_back
    // at the break, the exception names it, and img_intro through tv_title are never searched.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.img_filter_back;
      ImageFilterView imgFilterBack = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterBack == null) {
        break missingId;
      }

      id = R.id.img_intro;
      ImageView imgIntro = ViewBindings.findChildViewById(rootView, id);
      if (imgIntro == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a ConstraintLayout fails at
      // this cast.
      return new FragmentIntroDataStoreBinding((ConstraintLayout) rootView, actionButton,
          imgFilterBack, imgIntro, linearLayout3, tvDesc, tvTitle);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
