/*
 * Binds the fragment_setting layout, whose rows for about, help, language, rating, ad removal and
 * version each have a clickable container and an icon. It also holds a toolbar, a version text and
 * two included ad blocks. The inflate overloads inflate the layout and end in bind. bind resolves
 * nineteen references in a fixed order and stops at the first missing one, turning its id into a
 * readable name in the thrown exception. The two ad includes are not kept as views but wrapped in
 * their own binding objects as soon as they are found. The constructor then stores everything in
 * final fields alongside the root.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of six row containers; each is a separate final reference, so listeners set on one never
   * reach the others.
   */
  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clHelpSupport;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final ConstraintLayout clRateUs;

  @NonNull
  public final ConstraintLayout clRemoveAd;

  @NonNull
  public final ConstraintLayout clVersion;

  @NonNull
  public final ImageView imgBackButton;

  /**
   * Nested binding of the banner include, produced by LayoutBannerAdBinding.bind from the view
   * found under include_banner.
   */
  @NonNull
  public final LayoutBannerAdBinding includeBanner;

  /**
   * Nested binding of the include_native view, produced by AdLayoutNativeGlobalBinding.bind during
   * bind.
   */
  @NonNull
  public final AdLayoutNativeGlobalBinding includeNative;

  /**
   * Per-row icons, one ImageFilterView for each of the six rows above, each looked up under its
   * own setting_ id.
   */
  @NonNull
  public final ImageFilterView settingAbout;

  @NonNull
  public final ImageFilterView settingHelp;

  @NonNull
  public final ImageFilterView settingLanguage;

  @NonNull
  public final ImageFilterView settingRate;

  @NonNull
  public final ImageFilterView settingRemoveAd;

  @NonNull
  public final ImageFilterView settingVersion;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final TextView tvVersionCode;

  /**
   * A ConstraintLayout looked up directly under view_native_banner, held apart from the
   * includeNative binding.
   */
  @NonNull
  public final ConstraintLayout viewNativeBanner;

  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAbout, @NonNull ConstraintLayout clHelpSupport,
      @NonNull ConstraintLayout clLanguage, @NonNull ConstraintLayout clRateUs,
      @NonNull ConstraintLayout clRemoveAd, @NonNull ConstraintLayout clVersion,
      @NonNull ImageView imgBackButton, @NonNull LayoutBannerAdBinding includeBanner,
      @NonNull AdLayoutNativeGlobalBinding includeNative, @NonNull ImageFilterView settingAbout,
      @NonNull ImageFilterView settingHelp, @NonNull ImageFilterView settingLanguage,
      @NonNull ImageFilterView settingRate, @NonNull ImageFilterView settingRemoveAd,
      @NonNull ImageFilterView settingVersion, @NonNull TextView textView12,
      @NonNull Toolbar toolbar2, @NonNull TextView tvVersionCode,
      @NonNull ConstraintLayout viewNativeBanner) {
    this.rootView = rootView;
    this.clAbout = clAbout;
    this.clHelpSupport = clHelpSupport;
    this.clLanguage = clLanguage;
    this.clRateUs = clRateUs;
    this.clRemoveAd = clRemoveAd;
    this.clVersion = clVersion;
    this.imgBackButton = imgBackButton;
    this.includeBanner = includeBanner;
    this.includeNative = includeNative;
    this.settingAbout = settingAbout;
    this.settingHelp = settingHelp;
    this.settingLanguage = settingLanguage;
    this.settingRate = settingRate;
    this.settingRemoveAd = settingRemoveAd;
    this.settingVersion = settingVersion;
    this.textView12 = textView12;
    this.toolbar2 = toolbar2;
    this.tvVersionCode = tvVersionCode;
    this.viewNativeBanner = viewNativeBanner;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot itself and its layout params come
    // from wherever it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that the layout root, not the parent, is returned and
    // handed to bind; the flag below decides attaching instead.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Every step sets this before searching, so a break leaves the missing id in it for the
    // message at the end.
    int id;
    missingId: {
      id = R.id.cl_about;
      // Each lookup's result is cast to the declared type, so a view of the wrong class under an
      // expected id throws ClassCastException instead of being reported as missing.
      ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.cl_help_support;
      ConstraintLayout clHelpSupport = ViewBindings.findChildViewById(rootView, id);
      if (clHelpSupport == null) {
        break missingId;
      }

      id = R.id.cl_language;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.cl_rate_us;
      ConstraintLayout clRateUs = ViewBindings.findChildViewById(rootView, id);
      if (clRateUs == null) {
        break missingId;
      }

      id = R.id.cl_remove_ad;
      ConstraintLayout clRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (clRemoveAd == null) {
        break missingId;
      }

      id = R.id.cl_version;
      ConstraintLayout clVersion = ViewBindings.findChildViewById(rootView, id);
      if (clVersion == null) {
        break missingId;
      }

      id = R.id.img_back_button;
      ImageView imgBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.include_banner;
      // Taken as a plain View; only the binding built from it is stored.
      View includeBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBanner == null) {
        break missingId;
      }
      // Bound before the remaining lookups run, so a failure inside the nested bind stops the
      // method before later ids are checked.
      LayoutBannerAdBinding binding_includeBanner = LayoutBannerAdBinding.bind(includeBanner);

      id = R.id.include_native;
      // Same handling as the banner include: find the included view, then wrap it immediately.
      View includeNative = ViewBindings.findChildViewById(rootView, id);
      if (includeNative == null) {
        break missingId;
      }
      // The native ad include gets its own binding here, in place of the raw view.
      AdLayoutNativeGlobalBinding binding_includeNative = AdLayoutNativeGlobalBinding.bind(includeNative);

      id = R.id.setting_about;
      ImageFilterView settingAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingAbout == null) {
        break missingId;
      }

      id = R.id.setting_help;
      ImageFilterView settingHelp = ViewBindings.findChildViewById(rootView, id);
      if (settingHelp == null) {
        break missingId;
      }

      id = R.id.setting_language;
      ImageFilterView settingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguage == null) {
        break missingId;
      }

      id = R.id.setting_rate;
      ImageFilterView settingRate = ViewBindings.findChildViewById(rootView, id);
      if (settingRate == null) {
        break missingId;
      }

      id = R.id.setting_remove_ad;
      ImageFilterView settingRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (settingRemoveAd == null) {
        break missingId;
      }

      id = R.id.setting_version;
      ImageFilterView settingVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingVersion == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.view_native_banner;
      ConstraintLayout viewNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewNativeBanner == null) {
        break missingId;
      }

      // All nineteen references resolved. The root must itself be a ConstraintLayout for this cast
      // to succeed.
      return new FragmentSettingBinding((ConstraintLayout) rootView, clAbout, clHelpSupport,
          clLanguage, clRateUs, clRemoveAd, clVersion, imgBackButton, binding_includeBanner,
          binding_includeNative, settingAbout, settingHelp, settingLanguage, settingRate,
          settingRemoveAd, settingVersion, textView12, toolbar2, tvVersionCode, viewNativeBanner);
    }
    // getResourceName turns the first missing id into its package-qualified name, which becomes
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
