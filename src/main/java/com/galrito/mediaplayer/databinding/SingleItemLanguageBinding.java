/*
 * Binds the single_item_language layout to five typed child views under a ConstraintLayout root.
 * inflate produces the tree from the layout resource, optionally adds it to a parent, and
 * delegates to bind. bind searches for each required ID in field order and creates the holder only
 * when every view is present. A missing view raises an exception naming its resource. The private
 * constructor means instances arise only through bind, so each final field is set and non-null.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class SingleItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CardView nested in the ConstraintLayout root, unlike the grid video binding, where the
   * CardView is the root itself.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icFlag;

  @NonNull
  public final ImageView icRadio;

  @NonNull
  public final TextView nameLanguage;

  /**
   * Invoked only from bind, after cardview, container, ic_flag, ic_radio and name_language have
   * each been found.
   */
  private SingleItemLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardview,
      @NonNull ConstraintLayout container, @NonNull ImageView icFlag, @NonNull ImageView icRadio,
      @NonNull TextView nameLanguage) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.container = container;
    this.icFlag = icFlag;
    this.icRadio = icRadio;
    this.nameLanguage = nameLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root carries no LayoutParams derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate always returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.single_item_language, parent, false);
    // Requires a non-null parent when true, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result from any lookup breaks to the error path with id unchanged, so the reported ID
    // is the first missing one in the order cardview, container, ic_flag, ic_radio, name_language.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ic_flag;
      ImageView icFlag = ViewBindings.findChildViewById(rootView, id);
      if (icFlag == null) {
        break missingId;
      }

      id = R.id.ic_radio;
      ImageView icRadio = ViewBindings.findChildViewById(rootView, id);
      if (icRadio == null) {
        break missingId;
      }

      id = R.id.name_language;
      TextView nameLanguage = ViewBindings.findChildViewById(rootView, id);
      if (nameLanguage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the root is another type.
      return new SingleItemLanguageBinding((ConstraintLayout) rootView, cardview, container,
          icFlag, icRadio, nameLanguage);
    }
    // A missing ic_radio, for instance, gives "Missing required view with ID:
    // com.galrito.mediaplayer:id/ic_radio".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers either receive a binding with all five views or get this exception; there is no
    // partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
