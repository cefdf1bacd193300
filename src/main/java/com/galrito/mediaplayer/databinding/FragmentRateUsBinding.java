/*
 * Holds typed references to every id-bearing view of the fragment_rate_us layout, so a screen can
 * reach its rating bar, toolbar, texts and images without repeated lookups. Both inflate overloads
 * end in bind, and callers with an already inflated tree can call bind directly. bind resolves all
 * eleven child views and only then builds an instance through the private constructor. The object
 * keeps no state besides these final references, so each instance stays tied to the view tree it
 * was bound to.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class FragmentRateUsBinding implements ViewBinding {
  /**
   * The layout's top-level ConstraintLayout, kept private and exposed only through getRoot, which
   * returns exactly the view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView imageFilterView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final ImageFilterView imgCancel;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGetStarted;

  /**
   * Typed as a plain View, so a caller that needs a subtype must cast it.
   */
  @NonNull
  public final View view;

  private FragmentRateUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView imageFilterView, @NonNull ImageView imageView6,
      @NonNull ImageView imgBackButton, @NonNull ImageFilterView imgCancel,
      @NonNull RatingBar ratingBar, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull Toolbar toolbar2, @NonNull TextView tvCancel, @NonNull TextView tvGetStarted,
      @NonNull View view) {
    this.rootView = rootView;
    this.imageFilterView = imageFilterView;
    this.imageView6 = imageView6;
    this.imgBackButton = imgBackButton;
    this.imgCancel = imgCancel;
    this.ratingBar = ratingBar;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.toolbar2 = toolbar2;
    this.tvCancel = tvCancel;
    this.tvGetStarted = tvGetStarted;
    this.view = view;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent-derived layout params and stays
    // detached until the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment. The parent only supplies layout params, and
    // attaching is done below, so the layout's own root reaches bind rather than the parent that
    // inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_rate_us, parent, false);
    // With attachToParent true the parent must be non-null, or addView is invoked on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateUsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before each lookup, so after any break it
    // still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.imageFilterView;
      // findChildViewById searches under rootView. The assignment casts its result, so a view of
      // another class under this id fails with ClassCastException rather than yielding null.
      ImageFilterView imageFilterView = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterView == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.img_back_button;
      ImageView imgBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageFilterView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_get_started;
      TextView tvGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStarted == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the view passed to bind
      // to be a ConstraintLayout itself.
      return new FragmentRateUsBinding((ConstraintLayout) rootView, imageFilterView, imageView6,
          imgBackButton, imgCancel, ratingBar, textView10, textView11, toolbar2, tvCancel,
          tvGetStarted, view);
    }
    // Turns the failed id into its full resource name; for example, a tree lacking tv_cancel
    // reports a name ending in id/tv_cancel. Lookups run in field order, so only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
