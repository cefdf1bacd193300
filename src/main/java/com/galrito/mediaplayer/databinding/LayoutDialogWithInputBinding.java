/*
 * Wraps the layout_dialog_with_input tree: a CardView root with a plain EditText and TextViews for
 * the title, the positive action and the negative action. Unlike the other dialog bindings it has
 * no ImageFilterView, and its two action views are TextViews. bind resolves edit_text,
 * tv_negative_action, tv_positive_action and tv_title in that order and throws on the first one
 * missing. Every inflate path goes through bind.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

/**
 * Holds typed references to the views of R.layout.layout_dialog_with_input.
 */
public final class LayoutDialogWithInputBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as EditText, so any EditText subclass placed under edit_text also fits.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView tvNegativeAction;

  @NonNull
  public final TextView tvPositiveAction;

  @NonNull
  public final TextView tvTitle;

  private LayoutDialogWithInputBinding(@NonNull CardView rootView, @NonNull EditText editText, @NonNull TextView tvNegativeAction, @NonNull TextView tvPositiveAction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.tvNegativeAction = tvNegativeAction;
    this.tvPositiveAction = tvPositiveAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogWithInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the card detached, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogWithInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card rather than parent. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.layout_dialog_with_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogWithInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The negative action is looked up before the positive one, so if both are missing only
      // tv_negative_action is reported.
      id = R.id.tv_negative_action;
      TextView tvNegativeAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeAction == null) {
        break missingId;
      }

      id = R.id.tv_positive_action;
      TextView tvPositiveAction = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDialogWithInputBinding((CardView) rootView, editText, tvNegativeAction, tvPositiveAction, tvTitle);
    }
    // Example: a root without tv_title breaks at the last lookup, and the message ends with its
    // package:id/tv_title resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
