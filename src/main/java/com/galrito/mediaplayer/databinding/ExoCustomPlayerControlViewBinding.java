/*
 * Holds typed references to every view of the custom player control layout that this binding
 * requires, so callers can reach them without repeated lookups. inflate adds the layout's views
 * directly into a caller-supplied parent and then hands that parent to bind, which looks up each
 * required ID in a fixed order among the parent's descendants. If every lookup succeeds, bind
 * passes all found views to the private constructor, which stores them in public final fields. The
 * first failed lookup ends the search and raises a NullPointerException naming that ID, so no
 * instance is built. Fields are final, so each instance keeps the same view references for its
 * whole life.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

/**
 * Implements ViewBinding so getRoot exposes the view that bind was given. Every other field is a
 * descendant found by ID and is non-null once an instance exists, because bind throws before
 * construction if any lookup fails.
 */
public final class ExoCustomPlayerControlViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. After inflate this is the caller's parent, not a view declared
   * in the layout, and getRoot returns it.
   */
  @NonNull
  private final View rootView_;

  @NonNull
  public final ConstraintLayout constraintLayoutSensor;

  @NonNull
  public final LinearLayout exoBasicControls;

  @NonNull
  public final FrameLayout exoBottomBar;

  @NonNull
  public final View exoControlsBackground;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final LinearLayout exoExtraControls;

  @NonNull
  public final HorizontalScrollView exoExtraControlsScrollView;

  @NonNull
  public final ImageButton exoFullscreen;

  @NonNull
  public final ImageButton exoNext;

  @NonNull
  public final ImageButton exoOverflowHide;

  @NonNull
  public final ImageButton exoOverflowShow;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageButton exoPrev;

  /**
   * Typed as a plain View, so a widget of any class may carry this ID; the binding only requires
   * that it exists.
   */
  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final ImageButton exoRepeatToggle;

  @NonNull
  public final ImageButton exoSettings;

  @NonNull
  public final ImageButton exoShuffle;

  @NonNull
  public final ImageButton exoSubtitle;

  @NonNull
  public final ImageButton exoVr;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final ImageView imgBackgroundMode;

  @NonNull
  public final ImageView imgLoopMode;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final ImageView imgPipMode;

  /**
   * Declared as ImageFilterView from the ConstraintLayout utilities rather than ImageView, so the
   * layout must use that class under this ID or the typed lookup in bind fails.
   */
  @NonNull
  public final ImageFilterView imgPlaybackSpeed;

  @NonNull
  public final ImageView imgRatioMode;

  @NonNull
  public final ImageView imgSeekNext;

  @NonNull
  public final ImageView imgSeekPrev;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgShuffle;

  @NonNull
  public final LinearLayout landscapeExoCenterControls;

  @NonNull
  public final TextView landscapeExoNext;

  @NonNull
  public final TextView landscapeExoPrev;

  /**
   * The landscape next, prev, child-lock and rotate controls are TextViews, while the portrait
   * child-lock and rotate controls are ImageViews. Code that handles both orientations must treat
   * the two classes separately.
   */
  @NonNull
  public final TextView landscapeImgChildLock;

  @NonNull
  public final TextView landscapeImgRotate;

  @NonNull
  public final ConstraintLayout landscapeLayoutBottom;

  @NonNull
  public final LinearLayout portraitExoCenterControls;

  @NonNull
  public final ImageView portraitImgChildLock;

  @NonNull
  public final ImageView portraitImgRotate;

  @NonNull
  public final ConstraintLayout portraitLayoutBottom;

  /**
   * Layout element whose ID is rootView, found by lookup like any other descendant. It is distinct
   * from the private rootView_ that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPlaybackSpeed;

  @NonNull
  public final TextView tvTitleVideo;

  @NonNull
  public final View viewBrightness;

  @NonNull
  public final View viewVolume;

  /**
   * Private, so instances come only from bind, which supplies each argument after a successful
   * lookup. The constructor stores every reference unchanged, in parameter order.
   */
  private ExoCustomPlayerControlViewBinding(@NonNull View rootView_,
      @NonNull ConstraintLayout constraintLayoutSensor, @NonNull LinearLayout exoBasicControls,
      @NonNull FrameLayout exoBottomBar, @NonNull View exoControlsBackground,
      @NonNull TextView exoDuration, @NonNull LinearLayout exoExtraControls,
      @NonNull HorizontalScrollView exoExtraControlsScrollView, @NonNull ImageButton exoFullscreen,
      @NonNull ImageButton exoNext, @NonNull ImageButton exoOverflowHide,
      @NonNull ImageButton exoOverflowShow, @NonNull ImageButton exoPlayPause,
      @NonNull TextView exoPosition, @NonNull ImageButton exoPrev,
      @NonNull View exoProgressPlaceholder, @NonNull ImageButton exoRepeatToggle,
      @NonNull ImageButton exoSettings, @NonNull ImageButton exoShuffle,
      @NonNull ImageButton exoSubtitle, @NonNull ImageButton exoVr,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imgAudio,
      @NonNull ImageView imgBackButton, @NonNull ImageView imgBackgroundMode,
      @NonNull ImageView imgLoopMode, @NonNull ImageView imgMute,
      @NonNull ImageView imgPipMode, @NonNull ImageFilterView imgPlaybackSpeed,
      @NonNull ImageView imgRatioMode, @NonNull ImageView imgSeekNext,
      @NonNull ImageView imgSeekPrev, @NonNull ImageView imgShare, @NonNull ImageView imgShuffle,
      @NonNull LinearLayout landscapeExoCenterControls, @NonNull TextView landscapeExoNext,
      @NonNull TextView landscapeExoPrev, @NonNull TextView landscapeImgChildLock,
      @NonNull TextView landscapeImgRotate, @NonNull ConstraintLayout landscapeLayoutBottom,
      @NonNull LinearLayout portraitExoCenterControls, @NonNull ImageView portraitImgChildLock,
      @NonNull ImageView portraitImgRotate, @NonNull ConstraintLayout portraitLayoutBottom,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvPlaybackSpeed,
      @NonNull TextView tvTitleVideo, @NonNull View viewBrightness, @NonNull View viewVolume) {
    this.rootView_ = rootView_;
    this.constraintLayoutSensor = constraintLayoutSensor;
    this.exoBasicControls = exoBasicControls;
    this.exoBottomBar = exoBottomBar;
    this.exoControlsBackground = exoControlsBackground;
    this.exoDuration = exoDuration;
    this.exoExtraControls = exoExtraControls;
    this.exoExtraControlsScrollView = exoExtraControlsScrollView;
    this.exoFullscreen = exoFullscreen;
    this.exoNext = exoNext;
    this.exoOverflowHide = exoOverflowHide;
    this.exoOverflowShow = exoOverflowShow;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.exoRepeatToggle = exoRepeatToggle;
    this.exoSettings = exoSettings;
    this.exoShuffle = exoShuffle;
    this.exoSubtitle = exoSubtitle;
    this.exoVr = exoVr;
    this.frameLayout = frameLayout;
    this.imgAudio = imgAudio;
    this.imgBackButton = imgBackButton;
    this.imgBackgroundMode = imgBackgroundMode;
    this.imgLoopMode = imgLoopMode;
    this.imgMute = imgMute;
    this.imgPipMode = imgPipMode;
    this.imgPlaybackSpeed = imgPlaybackSpeed;
    this.imgRatioMode = imgRatioMode;
    this.imgSeekNext = imgSeekNext;
    this.imgSeekPrev = imgSeekPrev;
    this.imgShare = imgShare;
    this.imgShuffle = imgShuffle;
    this.landscapeExoCenterControls = landscapeExoCenterControls;
    this.landscapeExoNext = landscapeExoNext;
    this.landscapeExoPrev = landscapeExoPrev;
    this.landscapeImgChildLock = landscapeImgChildLock;
    this.landscapeImgRotate = landscapeImgRotate;
    this.landscapeLayoutBottom = landscapeLayoutBottom;
    this.portraitExoCenterControls = portraitExoCenterControls;
    this.portraitImgChildLock = portraitImgChildLock;
    this.portraitImgRotate = portraitImgRotate;
    this.portraitLayoutBottom = portraitLayoutBottom;
    this.rootView = rootView;
    this.tvPlaybackSpeed = tvPlaybackSpeed;
    this.tvTitleVideo = tvTitleVideo;
    this.viewBrightness = viewBrightness;
    this.viewVolume = viewVolume;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind searched; after inflate this is the caller's parent, which may also
    // hold views that were not part of this layout.
    return rootView_;
  }

  @NonNull
  public static ExoCustomPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, despite the annotation, so the failure names "parent" before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the layout's views as children of parent.
    // The returned view is ignored because bind works on parent itself.
    inflater.inflate(R.layout.exo_custom_player_control_view, parent);
    // Binding the parent means every lookup covers all of parent's descendants, including views
    // that were there before this call.
    return bind(parent);
  }

  @NonNull
  public static ExoCustomPlayerControlViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID just tried,
    // which the error message reports.
    int id;
    // Each break leaves this block early. Falling off its end is impossible because the block ends
    // with a return, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.constraint_layout_sensor;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when none has the ID. The result type comes from this assignment, so a view of another
      // class raises ClassCastException here rather than returning null.
      ConstraintLayout constraintLayoutSensor = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSensor == null) {
        break missingId;
      }

      // IDs for the standard playback controls come from the media3 UI library's resource class,
      // while the rest come from the app's own R. Both kinds must be present in the inflated
      // hierarchy or bind fails.
      id = androidx.media3.ui.R.id.exo_basic_controls;
      LinearLayout exoBasicControls = ViewBindings.findChildViewById(rootView, id);
      if (exoBasicControls == null) {
        break missingId;
      }

      id = R.id.exo_bottom_bar;
      FrameLayout exoBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (exoBottomBar == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_controls_background;
      View exoControlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (exoControlsBackground == null) {
        break missingId;
      }

      // exo_duration, exo_position, exo_bottom_bar and exo_progress_placeholder resolve through
      // the app's R rather than media3's, unlike the neighbouring exo_ IDs.
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_extra_controls;
      LinearLayout exoExtraControls = ViewBindings.findChildViewById(rootView, id);
      if (exoExtraControls == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_extra_controls_scroll_view;
      HorizontalScrollView exoExtraControlsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (exoExtraControlsScrollView == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_fullscreen;
      ImageButton exoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_next;
      ImageButton exoNext = ViewBindings.findChildViewById(rootView, id);
      if (exoNext == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_overflow_hide;
      ImageButton exoOverflowHide = ViewBindings.findChildViewById(rootView, id);
      if (exoOverflowHide == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_overflow_show;
      ImageButton exoOverflowShow = ViewBindings.findChildViewById(rootView, id);
      if (exoOverflowShow == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_prev;
      ImageButton exoPrev = ViewBindings.findChildViewById(rootView, id);
      if (exoPrev == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_repeat_toggle;
      ImageButton exoRepeatToggle = ViewBindings.findChildViewById(rootView, id);
      if (exoRepeatToggle == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_settings;
      ImageButton exoSettings = ViewBindings.findChildViewById(rootView, id);
      if (exoSettings == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_shuffle;
      ImageButton exoShuffle = ViewBindings.findChildViewById(rootView, id);
      if (exoShuffle == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_subtitle;
      ImageButton exoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitle == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_vr;
      ImageButton exoVr = ViewBindings.findChildViewById(rootView, id);
      if (exoVr == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_audio;
      ImageView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.img_back_button;
      ImageView imgBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.img_background_mode;
      ImageView imgBackgroundMode = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundMode == null) {
        break missingId;
      }

      id = R.id.img_loop_mode;
      ImageView imgLoopMode = ViewBindings.findChildViewById(rootView, id);
      if (imgLoopMode == null) {
        break missingId;
      }

      id = R.id.img_mute;
      ImageView imgMute = ViewBindings.findChildViewById(rootView, id);
      if (imgMute == null) {
        break missingId;
      }

      id = R.id.img_pip_mode;
      ImageView imgPipMode = ViewBindings.findChildViewById(rootView, id);
      if (imgPipMode == null) {
        break missingId;
      }

      id = R.id.img_playback_speed;
      ImageFilterView imgPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.img_ratio_mode;
      ImageView imgRatioMode = ViewBindings.findChildViewById(rootView, id);
      if (imgRatioMode == null) {
        break missingId;
      }

      id = R.id.img_seek_next;
      ImageView imgSeekNext = ViewBindings.findChildViewById(rootView, id);
      if (imgSeekNext == null) {
        break missingId;
      }

      id = R.id.img_seek_prev;
      ImageView imgSeekPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgSeekPrev == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_shuffle;
      ImageView imgShuffle = ViewBindings.findChildViewById(rootView, id);
      if (imgShuffle == null) {
        break missingId;
      }

      id = R.id.landscape_exo_center_controls;
      LinearLayout landscapeExoCenterControls = ViewBindings.findChildViewById(rootView, id);
      if (landscapeExoCenterControls == null) {
        break missingId;
      }

      id = R.id.landscape_exo_next;
      TextView landscapeExoNext = ViewBindings.findChildViewById(rootView, id);
      if (landscapeExoNext == null) {
        break missingId;
      }

      id = R.id.landscape_exo_prev;
      TextView landscapeExoPrev = ViewBindings.findChildViewById(rootView, id);
      if (landscapeExoPrev == null) {
        break missingId;
      }

      id = R.id.landscape_img_child_lock;
      TextView landscapeImgChildLock = ViewBindings.findChildViewById(rootView, id);
      if (landscapeImgChildLock == null) {
        break missingId;
      }

      id = R.id.landscape_img_rotate;
      TextView landscapeImgRotate = ViewBindings.findChildViewById(rootView, id);
      if (landscapeImgRotate == null) {
        break missingId;
      }

      id = R.id.landscape_layout_bottom;
      ConstraintLayout landscapeLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (landscapeLayoutBottom == null) {
        break missingId;
      }

      id = R.id.portrait_exo_center_controls;
      LinearLayout portraitExoCenterControls = ViewBindings.findChildViewById(rootView, id);
      if (portraitExoCenterControls == null) {
        break missingId;
      }

      id = R.id.portrait_img_child_lock;
      ImageView portraitImgChildLock = ViewBindings.findChildViewById(rootView, id);
      if (portraitImgChildLock == null) {
        break missingId;
      }

      id = R.id.portrait_img_rotate;
      ImageView portraitImgRotate = ViewBindings.findChildViewById(rootView, id);
      if (portraitImgRotate == null) {
        break missingId;
      }

      id = R.id.portrait_layout_bottom;
      ConstraintLayout portraitLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (portraitLayoutBottom == null) {
        break missingId;
      }

      // Stored in a local named rootLayout because the parameter already uses the name rootView.
      // It is later passed as the constructor's rootView argument, distinct from the first
      // argument.
      id = R.id.rootView;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_playback_speed;
      TextView tvPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title_video;
      TextView tvTitleVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVideo == null) {
        break missingId;
      }

      id = R.id.view_brightness;
      View viewBrightness = ViewBindings.findChildViewById(rootView, id);
      if (viewBrightness == null) {
        break missingId;
      }

      // Last lookup; a binding is created only if this and every earlier lookup found a view.
      id = R.id.view_volume;
      View viewVolume = ViewBindings.findChildViewById(rootView, id);
      if (viewVolume == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The searched root goes first and becomes
      // rootView_, and rootLayout fills the rootView field, with the remaining views in the
      // constructor's parameter order.
      return new ExoCustomPlayerControlViewBinding(rootView, constraintLayoutSensor, exoBasicControls,
          exoBottomBar, exoControlsBackground, exoDuration, exoExtraControls,
          exoExtraControlsScrollView, exoFullscreen, exoNext, exoOverflowHide, exoOverflowShow,
          exoPlayPause, exoPosition, exoPrev, exoProgressPlaceholder, exoRepeatToggle, exoSettings,
          exoShuffle, exoSubtitle, exoVr, frameLayout, imgAudio, imgBackButton, imgBackgroundMode,
          imgLoopMode, imgMute, imgPipMode, imgPlaybackSpeed, imgRatioMode, imgSeekNext,
          imgSeekPrev, imgShare, imgShuffle, landscapeExoCenterControls, landscapeExoNext,
          landscapeExoPrev, landscapeImgChildLock, landscapeImgRotate, landscapeLayoutBottom,
          portraitExoCenterControls, portraitImgChildLock, portraitImgRotate, portraitLayoutBottom,
          rootLayout, tvPlaybackSpeed, tvTitleVideo, viewBrightness, viewVolume);
    }
    // Runs only after a break, so id names the first view not found. For example, if exo_next were
    // absent, the lookups stop there and the message reports exo_next's resource name in
    // package:type/entry form, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so no partly filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
