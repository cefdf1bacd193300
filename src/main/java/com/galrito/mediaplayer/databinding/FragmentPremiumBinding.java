/*
 * Binds the views of the fragment_premium layout to typed fields, so callers can reach the cards,
 * radio icons and price and name texts directly. inflate creates the tree and calls bind on its
 * root. bind resolves sixteen children one by one and builds the instance only if none is missing.
 * On the first missing view it throws with that view's resource name. Each lookup is also typed,
 * so a view whose class in the layout differs from its field type fails with a ClassCastException
 * instead.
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

import com.google.android.material.card.MaterialCardView;
import com.galrito.mediaplayer.R;

public final class FragmentPremiumBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot as required by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain CardView while the two plan cards below are MaterialCardView, so the layout
   * must declare matching classes for each.
   */
  @NonNull
  public final CardView cardviewContinue;

  @NonNull
  public final MaterialCardView cardviewWeekly;

  @NonNull
  public final MaterialCardView cardviewYearly;

  @NonNull
  public final ImageView icRadio;

  @NonNull
  public final ImageView icRadioYearly;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView tvLinkTerms;

  @NonNull
  public final TextView tvWeeklyName;

  @NonNull
  public final TextView tvYearlyName;

  @NonNull
  public final TextView weeklyPrice;

  @NonNull
  public final TextView yearlyPrice;

  /**
   * Private; bind is the only caller, and it calls it only after every lookup has produced a view.
   */
  private FragmentPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardviewContinue, @NonNull MaterialCardView cardviewWeekly,
      @NonNull MaterialCardView cardviewYearly, @NonNull ImageView icRadio,
      @NonNull ImageView icRadioYearly, @NonNull ImageView imageView16,
      @NonNull ImageView imageView18, @NonNull ImageView imgClose, @NonNull TextView textView22,
      @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView tvLinkTerms,
      @NonNull TextView tvWeeklyName, @NonNull TextView tvYearlyName,
      @NonNull TextView weeklyPrice, @NonNull TextView yearlyPrice) {
    this.rootView = rootView;
    this.cardviewContinue = cardviewContinue;
    this.cardviewWeekly = cardviewWeekly;
    this.cardviewYearly = cardviewYearly;
    this.icRadio = icRadio;
    this.icRadioYearly = icRadioYearly;
    this.imageView16 = imageView16;
    this.imageView18 = imageView18;
    this.imgClose = imgClose;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.tvLinkTerms = tvLinkTerms;
    this.tvWeeklyName = tvWeeklyName;
    this.tvYearlyName = tvYearlyName;
    this.weeklyPrice = weeklyPrice;
    this.yearlyPrice = yearlyPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is built without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the call returns this layout's root; attaching
    // is done explicitly below when requested.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break in this labeled block skips the return and reaches the throw below, with id left at
    // the id that failed.
    missingId: {
      id = R.id.cardview_continue;
      // findChildViewById is generic, so this assignment casts the found view to CardView; a view
      // of another class in the layout throws ClassCastException rather than taking the null path.
      CardView cardviewContinue = ViewBindings.findChildViewById(rootView, id);
      if (cardviewContinue == null) {
        break missingId;
      }

      id = R.id.cardview_weekly;
      MaterialCardView cardviewWeekly = ViewBindings.findChildViewById(rootView, id);
      if (cardviewWeekly == null) {
        break missingId;
      }

      id = R.id.cardview_yearly;
      MaterialCardView cardviewYearly = ViewBindings.findChildViewById(rootView, id);
      if (cardviewYearly == null) {
        break missingId;
      }

      // ic_radio and ic_radio_yearly are separate lookups; each must exist under its own id.
      id = R.id.ic_radio;
      ImageView icRadio = ViewBindings.findChildViewById(rootView, id);
      if (icRadio == null) {
        break missingId;
      }

      id = R.id.ic_radio_yearly;
      ImageView icRadioYearly = ViewBindings.findChildViewById(rootView, id);
      if (icRadioYearly == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.tv_link_terms;
      TextView tvLinkTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTerms == null) {
        break missingId;
      }

      id = R.id.tv_weekly_name;
      TextView tvWeeklyName = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyName == null) {
        break missingId;
      }

      id = R.id.tv_yearly_name;
      TextView tvYearlyName = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyName == null) {
        break missingId;
      }

      id = R.id.weekly_price;
      TextView weeklyPrice = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPrice == null) {
        break missingId;
      }

      id = R.id.yearly_price;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout; a different root class fails this cast
      // with ClassCastException.
      return new FragmentPremiumBinding((ConstraintLayout) rootView, cardviewContinue,
          cardviewWeekly, cardviewYearly, icRadio, icRadioYearly, imageView16, imageView18, imgClose,
          textView22, textView23, textView24, tvLinkTerms, tvWeeklyName, tvYearlyName, weeklyPrice,
          yearlyPrice);
    }
    // Example: if all views up to tv_link_terms are found but tv_weekly_name is not, id equals
    // R.id.tv_weekly_name and the message reads "Missing required view with ID: " followed by that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
