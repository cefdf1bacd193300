/*
 * Gives typed access to the views of the fragment_on_board layout, including two included layouts
 * that are exposed as their own binding objects. inflate builds the tree from
 * R.layout.fragment_on_board and hands it to bind. bind checks ten required views in a fixed order
 * and fails on the first id that yields no view. For each include, bind finds its root view,
 * passes it to the matching nested binding's bind, and stores the returned binding rather than the
 * raw view. The private constructor runs only after every lookup succeeds.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galrito.mediaplayer.R;

public final class FragmentOnBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardHome;

  @NonNull
  public final MaterialCardView cardPlayVideo;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imgBackButton;

  /**
   * Holds the binding built from the view with id include_banner, not that view. The views inside
   * the include are reached through this object's fields.
   */
  @NonNull
  public final LayoutBannerAdBinding includeBanner;

  /**
   * Likewise a binding object, built by AdLayoutNativeGlobalBinding.bind from the view with id
   * include_native.
   */
  @NonNull
  public final AdLayoutNativeGlobalBinding includeNative;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final ConstraintLayout viewNativeBanner;

  private FragmentOnBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardHome, @NonNull MaterialCardView cardPlayVideo,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull ImageView imgBackButton, @NonNull LayoutBannerAdBinding includeBanner,
      @NonNull AdLayoutNativeGlobalBinding includeNative,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull Toolbar toolbar2,
      @NonNull ConstraintLayout viewNativeBanner) {
    this.rootView = rootView;
    this.cardHome = cardHome;
    this.cardPlayVideo = cardPlayVideo;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imgBackButton = imgBackButton;
    this.includeBanner = includeBanner;
    this.includeNative = includeNative;
    this.linearLayoutCompat = linearLayoutCompat;
    this.toolbar2 = toolbar2;
    this.viewNativeBanner = viewNativeBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent. Attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_on_board, parent, false);
    // A true flag with a null parent fails here, because addView is called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the lookup in progress, so a break reports exactly that view. If
    // include_native is absent, id is R.id.include_native at the break.
    // AdLayoutNativeGlobalBinding.bind is then never called, and linearLayoutCompat, toolbar2 and
    // viewNativeBanner are never looked up.
    missingId: {
      id = R.id.card_home;
      MaterialCardView cardHome = ViewBindings.findChildViewById(rootView, id);
      if (cardHome == null) {
        break missingId;
      }

      id = R.id.card_play_video;
      MaterialCardView cardPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayVideo == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.img_back_button;
      ImageView imgBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.include_banner;
      // Fetched as a plain View because only the nested binding needs its children. This null
      // check covers the include's root alone, not anything inside it.
      View includeBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBanner == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind acts on this view before
      // include_native and the views after it are checked.
      LayoutBannerAdBinding binding_includeBanner = LayoutBannerAdBinding.bind(includeBanner);

      id = R.id.include_native;
      View includeNative = ViewBindings.findChildViewById(rootView, id);
      if (includeNative == null) {
        break missingId;
      }
      AdLayoutNativeGlobalBinding binding_includeNative = AdLayoutNativeGlobalBinding.bind(includeNative);

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.view_native_banner;
      ConstraintLayout viewNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewNativeBanner == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after all ten
      // lookups have succeeded.
      return new FragmentOnBoardBinding((ConstraintLayout) rootView, cardHome, cardPlayVideo,
          imageView12, imageView13, imgBackButton, binding_includeBanner, binding_includeNative,
          linearLayoutCompat, toolbar2, viewNativeBanner);
    }
    // Builds the message from the full resource name of the id held at the break, for example one
    // ending in id/include_native.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
