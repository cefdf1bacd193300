/*
 * Holds typed references to the fragment_intro layout: a ViewPager2 pager, a DotsIndicator, a
 * progress bar, a native-banner container and two included sub-layouts. inflate always ends in
 * bind, which checks six ids in order and wraps the two included roots in their own binding
 * classes. bind throws, naming the first absent id, before the private constructor is reached.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galrito.mediaplayer.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * From the com.tbuonomo.viewpagerdotsindicator library. The view under dots_indicator must be of
   * this class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final LayoutBannerAdBinding includeBanner;

  @NonNull
  public final AdLayoutNativeGlobalBinding includeNative;

  @NonNull
  public final ProgressBar pgLoader;

  @NonNull
  public final ConstraintLayout viewNativeBanner;

  @NonNull
  public final ViewPager2 vpIntro;

  private FragmentIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull LayoutBannerAdBinding includeBanner,
      @NonNull AdLayoutNativeGlobalBinding includeNative, @NonNull ProgressBar pgLoader,
      @NonNull ConstraintLayout viewNativeBanner, @NonNull ViewPager2 vpIntro) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.includeBanner = includeBanner;
    this.includeNative = includeNative;
    this.pgLoader = pgLoader;
    this.viewNativeBanner = viewNativeBanner;
    this.vpIntro = vpIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only afterwards, so attachToParent set
    // to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Only the break paths leave this block, so after it id holds the first missing id. Example:
    // with dots_indicator and include_banner found but include_native missing, the message names
    // include_native, and pg_loader, view_native_banner and vp_intro are never searched.
    missingId: {
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.include_banner;
      View includeBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBanner == null) {
        break missingId;
      }
      // The nested binding is built only after its root passed the null check, and before later
      // ids are searched.
      LayoutBannerAdBinding binding_includeBanner = LayoutBannerAdBinding.bind(includeBanner);

      id = R.id.include_native;
      View includeNative = ViewBindings.findChildViewById(rootView, id);
      if (includeNative == null) {
        break missingId;
      }
      AdLayoutNativeGlobalBinding binding_includeNative = AdLayoutNativeGlobalBinding.bind(includeNative);

      id = R.id.pg_loader;
      ProgressBar pgLoader = ViewBindings.findChildViewById(rootView, id);
      if (pgLoader == null) {
        break missingId;
      }

      id = R.id.view_native_banner;
      ConstraintLayout viewNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewNativeBanner == null) {
        break missingId;
      }

      id = R.id.vp_intro;
      ViewPager2 vpIntro = ViewBindings.findChildViewById(rootView, id);
      if (vpIntro == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentIntroBinding((ConstraintLayout) rootView, dotsIndicator,
          binding_includeBanner, binding_includeNative, pgLoader, viewNativeBanner, vpIntro);
    }
    // Turns the id into its resource name, so the thrown message identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
