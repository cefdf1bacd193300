/*
 * Binds the activity_player layout by inflating it and resolving every required child into a final
 * field. The fields are plain views, such as the PlayerView, progress bar, text views and image
 * views, plus nested bindings for five included layouts. Both inflate overloads create the tree
 * with attachToRoot false and pass it to bind. bind looks up each ID in a fixed sequence, binds
 * each include through that layout's own bind as soon as it is found, and builds the object only
 * when every lookup succeeds; the first absent ID ends binding with a NullPointerException that
 * names it.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * This is the inflated or passed-in root itself, cast in bind; getRoot() returns it so callers
   * can attach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are final and set once in the constructor. Each is non-null after a successful bind,
   * because bind builds the object only when all lookups succeed.
   */
  @NonNull
  public final ConstraintLayout adStyleLandscape;

  @NonNull
  public final ConstraintLayout adStylePortrait;

  @NonNull
  public final ImageView bannercross;

  @NonNull
  public final ImageFilterView brightnessView;

  @NonNull
  public final ConstraintLayout constraintBrightnessView;

  @NonNull
  public final ConstraintLayout constraintVolumeView;

  @NonNull
  public final ConstraintLayout constraintVolumeViewNew;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageFilterView imfVolume;

  @NonNull
  public final ImageView imgChildUnlock;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgClosePortrait;

  @NonNull
  public final ImageView imgVolume;

  /**
   * This holds a binding for the included layout, not a view: bind hands the include's root to
   * LayoutBannerAdBinding.bind, so the banner's children are reached through this object.
   */
  @NonNull
  public final LayoutBannerAdBinding includeBanner;

  /**
   * Portrait and landscape native layouts are separate required includes, so the layout that bind
   * receives must contain both, and neither field is ever null.
   */
  @NonNull
  public final AdLayoutNativePlayerPortraitBinding includeNative;

  @NonNull
  public final AdLayoutNativePlayerLandscapeBinding includeNativeLandscape;

  /**
   * Bound through LayoutExoPlaybackSpeedBinding.bind, so that layout's own required views must
   * also be present for this binding to exist.
   */
  @NonNull
  public final LayoutExoPlaybackSpeedBinding includePlaybackSelector;

  @NonNull
  public final ExoTrackSelectorBinding includeTrackSelector;

  @NonNull
  public final ConstraintLayout layoutAdNativeBanner;

  @NonNull
  public final ConstraintLayout lockedView;

  @NonNull
  public final ConstraintLayout messageShow;

  @NonNull
  public final ProgressBar pgVolumeControl;

  @NonNull
  public final ConstraintLayout playbackSpeedSelectorLayout;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final ConstraintLayout trackSelectorLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvVolumeProgress;

  @NonNull
  public final View viewAdNativeBanner;

  @NonNull
  public final ImageFilterView volumeView;

  /**
   * Arguments are positional, and many share a type, such as the several ConstraintLayout and
   * ImageView parameters. Swapping two of them in the call at the end of bind still compiles but
   * wires a field to the wrong view, so keep that call in the same order as this list.
   */
  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adStyleLandscape, @NonNull ConstraintLayout adStylePortrait,
      @NonNull ImageView bannercross, @NonNull ImageFilterView brightnessView,
      @NonNull ConstraintLayout constraintBrightnessView,
      @NonNull ConstraintLayout constraintVolumeView,
      @NonNull ConstraintLayout constraintVolumeViewNew, @NonNull FrameLayout frameLayout2,
      @NonNull ImageView imageView10, @NonNull ImageView imageView9,
      @NonNull ImageFilterView imfVolume, @NonNull ImageView imgChildUnlock,
      @NonNull ImageView imgClose, @NonNull ImageView imgClosePortrait, @NonNull ImageView imgVolume,
      @NonNull LayoutBannerAdBinding includeBanner,
      @NonNull AdLayoutNativePlayerPortraitBinding includeNative,
      @NonNull AdLayoutNativePlayerLandscapeBinding includeNativeLandscape,
      @NonNull LayoutExoPlaybackSpeedBinding includePlaybackSelector,
      @NonNull ExoTrackSelectorBinding includeTrackSelector,
      @NonNull ConstraintLayout layoutAdNativeBanner, @NonNull ConstraintLayout lockedView,
      @NonNull ConstraintLayout messageShow, @NonNull ProgressBar pgVolumeControl,
      @NonNull ConstraintLayout playbackSpeedSelectorLayout, @NonNull PlayerView player,
      @NonNull ConstraintLayout trackSelectorLayout, @NonNull TextView tvMessage,
      @NonNull TextView tvProgress, @NonNull TextView tvVolumeProgress,
      @NonNull View viewAdNativeBanner, @NonNull ImageFilterView volumeView) {
    this.rootView = rootView;
    this.adStyleLandscape = adStyleLandscape;
    this.adStylePortrait = adStylePortrait;
    this.bannercross = bannercross;
    this.brightnessView = brightnessView;
    this.constraintBrightnessView = constraintBrightnessView;
    this.constraintVolumeView = constraintVolumeView;
    this.constraintVolumeViewNew = constraintVolumeViewNew;
    this.frameLayout2 = frameLayout2;
    this.imageView10 = imageView10;
    this.imageView9 = imageView9;
    this.imfVolume = imfVolume;
    this.imgChildUnlock = imgChildUnlock;
    this.imgClose = imgClose;
    this.imgClosePortrait = imgClosePortrait;
    this.imgVolume = imgVolume;
    this.includeBanner = includeBanner;
    this.includeNative = includeNative;
    this.includeNativeLandscape = includeNativeLandscape;
    this.includePlaybackSelector = includePlaybackSelector;
    this.includeTrackSelector = includeTrackSelector;
    this.layoutAdNativeBanner = layoutAdNativeBanner;
    this.lockedView = lockedView;
    this.messageShow = messageShow;
    this.pgVolumeControl = pgVolumeControl;
    this.playbackSpeedSelectorLayout = playbackSpeedSelectorLayout;
    this.player = player;
    this.trackSelectorLayout = trackSelectorLayout;
    this.tvMessage = tvMessage;
    this.tvProgress = tvProgress;
    this.tvVolumeProgress = tvVolumeProgress;
    this.viewAdNativeBanner = viewAdNativeBanner;
    this.volumeView = volumeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes have no parent to build params from and
    // are dropped until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so inflation can build layout params suited to it; attaching happens
    // below by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the view is added before bind runs, so if bind throws, the
    // parent already holds the unbound tree.
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so a break leaves id at the ID that was not found.
    // For example, if ad_style_landscape and ad_style_portrait are found but bannercross is not,
    // the block exits with id equal to R.id.bannercross and the message names it; later IDs are
    // never checked, so only the first missing one is reported.
    missingId: {
      // The order of these lookups decides which ID the error names when several are missing;
      // reordering them changes the message but not which layouts pass.
      id = R.id.ad_style_landscape;
      ConstraintLayout adStyleLandscape = ViewBindings.findChildViewById(rootView, id);
      if (adStyleLandscape == null) {
        break missingId;
      }

      id = R.id.ad_style_portrait;
      ConstraintLayout adStylePortrait = ViewBindings.findChildViewById(rootView, id);
      if (adStylePortrait == null) {
        break missingId;
      }

      id = R.id.bannercross;
      ImageView bannercross = ViewBindings.findChildViewById(rootView, id);
      if (bannercross == null) {
        break missingId;
      }

      id = R.id.brightness_view;
      ImageFilterView brightnessView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessView == null) {
        break missingId;
      }

      id = R.id.constraint_brightness_view;
      ConstraintLayout constraintBrightnessView = ViewBindings.findChildViewById(rootView, id);
      if (constraintBrightnessView == null) {
        break missingId;
      }

      id = R.id.constraint_volume_view;
      ConstraintLayout constraintVolumeView = ViewBindings.findChildViewById(rootView, id);
      if (constraintVolumeView == null) {
        break missingId;
      }

      id = R.id.constraint_volume_view_new;
      ConstraintLayout constraintVolumeViewNew = ViewBindings.findChildViewById(rootView, id);
      if (constraintVolumeViewNew == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.imf_volume;
      ImageFilterView imfVolume = ViewBindings.findChildViewById(rootView, id);
      if (imfVolume == null) {
        break missingId;
      }

      id = R.id.img_child_unlock;
      ImageView imgChildUnlock = ViewBindings.findChildViewById(rootView, id);
      if (imgChildUnlock == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_close_portrait;
      ImageView imgClosePortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgClosePortrait == null) {
        break missingId;
      }

      id = R.id.img_volume;
      ImageView imgVolume = ViewBindings.findChildViewById(rootView, id);
      if (imgVolume == null) {
        break missingId;
      }

      id = R.id.include_banner;
      // An include is found by the id on its include tag, which replaces the id of the included
      // root, and the nested bind that follows checks that layout's own required views.
      View includeBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBanner == null) {
        break missingId;
      }
      // Any exception from LayoutBannerAdBinding.bind propagates from here unchanged, before the
      // lookups below run.
      LayoutBannerAdBinding binding_includeBanner = LayoutBannerAdBinding.bind(includeBanner);

      id = R.id.include_native;
      View includeNative = ViewBindings.findChildViewById(rootView, id);
      if (includeNative == null) {
        break missingId;
      }
      AdLayoutNativePlayerPortraitBinding binding_includeNative = AdLayoutNativePlayerPortraitBinding.bind(includeNative);

      id = R.id.include_native_landscape;
      View includeNativeLandscape = ViewBindings.findChildViewById(rootView, id);
      if (includeNativeLandscape == null) {
        break missingId;
      }
      AdLayoutNativePlayerLandscapeBinding binding_includeNativeLandscape = AdLayoutNativePlayerLandscapeBinding.bind(includeNativeLandscape);

      id = R.id.include_playback_selector;
      View includePlaybackSelector = ViewBindings.findChildViewById(rootView, id);
      if (includePlaybackSelector == null) {
        break missingId;
      }
      LayoutExoPlaybackSpeedBinding binding_includePlaybackSelector = LayoutExoPlaybackSpeedBinding.bind(includePlaybackSelector);

      id = R.id.include_track_selector;
      View includeTrackSelector = ViewBindings.findChildViewById(rootView, id);
      if (includeTrackSelector == null) {
        break missingId;
      }
      // This is the last of the five includes; from here on, only plain views are looked up.
      ExoTrackSelectorBinding binding_includeTrackSelector = ExoTrackSelectorBinding.bind(includeTrackSelector);

      id = R.id.layout_ad_native_banner;
      ConstraintLayout layoutAdNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNativeBanner == null) {
        break missingId;
      }

      id = R.id.locked_view;
      ConstraintLayout lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      id = R.id.message_show;
      ConstraintLayout messageShow = ViewBindings.findChildViewById(rootView, id);
      if (messageShow == null) {
        break missingId;
      }

      id = R.id.pgVolumeControl;
      ProgressBar pgVolumeControl = ViewBindings.findChildViewById(rootView, id);
      if (pgVolumeControl == null) {
        break missingId;
      }

      id = R.id.playback_speed_selector_layout;
      ConstraintLayout playbackSpeedSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedSelectorLayout == null) {
        break missingId;
      }

      id = R.id.player;
      // The media3 PlayerView is required like every other ID, so a binding never exists without
      // it.
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.track_selector_layout;
      ConstraintLayout trackSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackSelectorLayout == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_volume_progress;
      TextView tvVolumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeProgress == null) {
        break missingId;
      }

      id = R.id.view_ad_native_banner;
      // This lookup asks for a plain View, so a view of any type with this ID passes. In the typed
      // lookups, a view of another type would fail with ClassCastException on assignment.
      View viewAdNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewAdNativeBanner == null) {
        break missingId;
      }

      id = R.id.volume_view;
      ImageFilterView volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // root of the wrong type would raise ClassCastException.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, adStyleLandscape,
          adStylePortrait, bannercross, brightnessView, constraintBrightnessView,
          constraintVolumeView, constraintVolumeViewNew, frameLayout2, imageView10, imageView9,
          imfVolume, imgChildUnlock, imgClose, imgClosePortrait, imgVolume, binding_includeBanner,
          binding_includeNative, binding_includeNativeLandscape, binding_includePlaybackSelector,
          binding_includeTrackSelector, layoutAdNativeBanner, lockedView, messageShow,
          pgVolumeControl, playbackSpeedSelectorLayout, player, trackSelectorLayout, tvMessage,
          tvProgress, tvVolumeProgress, viewAdNativeBanner, volumeView);
    }
    // getResourceName gives the full package:type/entry name, so the message carries the package
    // and the id type, not just the bare entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is unchecked, so nothing makes callers handle it; a layout lacking any
    // required ID fails here at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
