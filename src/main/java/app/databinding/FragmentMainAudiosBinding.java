/*
 * Looks up every view of the main audios screen once and keeps typed references, failing fast if
 * any is absent. inflate always inflates unattached, adds the root itself only when asked, then
 * hands the root to bind. bind finds each view by id in a fixed order, wraps the two ad slots in
 * nested NativeAdLayoutBinding objects, and builds the binding only when all twenty-two lookups
 * succeed. The first missing id ends the search and becomes a NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galrito.mediaplayer.R;

/**
 * Holds typed references to the views of R.layout.fragment_main_audios.
 */
public final class FragmentMainAudiosBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; callers reach it through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the bottom ad slot, built in bind from the view with id ad_bottom_layout;
   * adTopLayout below is its top twin.
   */
  @NonNull
  public final NativeAdLayoutBinding adBottomLayout;

  @NonNull
  public final NativeAdLayoutBinding adTopLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView folderButton;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public final ConstraintLayout layoutPopupPremium;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout layoutBottomMusicBar;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView playAllButton;

  @NonNull
  public final ImageView premiumButton;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final ImageView shuffleButton;

  @NonNull
  public final ImageView sortButton;

  @NonNull
  public final TextView tabOne;

  @NonNull
  public final TextView tabThree;

  @NonNull
  public final TextView tabTwo;

  /**
   * Parameters follow the field order, with tabThree before tabTwo, and many share a type, so
   * passing them out of order compiles yet binds the wrong views; being private, it is called only
   * from bind.
   */
  private FragmentMainAudiosBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdLayoutBinding adBottomLayout, @NonNull NativeAdLayoutBinding adTopLayout, @NonNull ImageView backButton, @NonNull ImageView folderButton, @NonNull ImageView historyButton, @NonNull ConstraintLayout layoutPopupPremium, @NonNull ImageView moreButton, @NonNull ViewPager2 viewPager, @NonNull LinearLayout layoutBottomMusicBar, @NonNull ImageView thumbnailImage, @NonNull TextView tvTitle, @NonNull ImageView ivPlayPause, @NonNull ImageView playAllButton, @NonNull ImageView premiumButton, @NonNull ImageView premiumIcon, @NonNull ImageView searchButton, @NonNull ImageView settingsButton, @NonNull ImageView shuffleButton, @NonNull ImageView sortButton, @NonNull TextView tabOne, @NonNull TextView tabThree, @NonNull TextView tabTwo) {
    this.rootView = rootView;
    this.adBottomLayout = adBottomLayout;
    this.adTopLayout = adTopLayout;
    this.backButton = backButton;
    this.folderButton = folderButton;
    this.historyButton = historyButton;
    this.layoutPopupPremium = layoutPopupPremium;
    this.moreButton = moreButton;
    this.viewPager = viewPager;
    this.layoutBottomMusicBar = layoutBottomMusicBar;
    this.thumbnailImage = thumbnailImage;
    this.tvTitle = tvTitle;
    this.ivPlayPause = ivPlayPause;
    this.playAllButton = playAllButton;
    this.premiumButton = premiumButton;
    this.premiumIcon = premiumIcon;
    this.searchButton = searchButton;
    this.settingsButton = settingsButton;
    this.shuffleButton = shuffleButton;
    this.sortButton = sortButton;
    this.tabOne = tabOne;
    this.tabThree = tabThree;
    this.tabTwo = tabTwo;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the screen's root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainAudiosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainAudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true, so the call returns the
    // layout's own root rather than the parent and bind receives the screen root; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_main_audios, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainAudiosBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after an early exit it still names the view that was not
    // found.
    int id;
    // Labelled block: every failed lookup breaks out of it, skipping the return and falling
    // through to the throw below.
    missingId: {
      id = R.id.ad_bottom_layout;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      View adBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (adBottomLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, so any failure inside
      // NativeAdLayoutBinding.bind surfaces before the later lookups run.
      NativeAdLayoutBinding binding_adBottomLayout = NativeAdLayoutBinding.bind(adBottomLayout);

      id = R.id.ad_top_layout;
      View adTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (adTopLayout == null) {
        break missingId;
      }
      NativeAdLayoutBinding binding_adTopLayout = NativeAdLayoutBinding.bind(adTopLayout);

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.folder_button;
      ImageView folderButton = ViewBindings.findChildViewById(rootView, id);
      if (folderButton == null) {
        break missingId;
      }

      id = R.id.history_button;
      ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.layout_popup_premium;
      ConstraintLayout layoutPopupPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupPremium == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.layout_bottom_music_bar;
      LinearLayout layoutBottomMusicBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMusicBar == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.play_all_button;
      ImageView playAllButton = ViewBindings.findChildViewById(rootView, id);
      if (playAllButton == null) {
        break missingId;
      }

      id = R.id.premium_button;
      ImageView premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.premium_icon;
      ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.shuffle_button;
      ImageView shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      id = R.id.sort_button;
      ImageView sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.tab_one;
      TextView tabOne = ViewBindings.findChildViewById(rootView, id);
      if (tabOne == null) {
        break missingId;
      }

      id = R.id.tab_three;
      TextView tabThree = ViewBindings.findChildViewById(rootView, id);
      if (tabThree == null) {
        break missingId;
      }

      // The last lookup; e.g. if only tab_two were absent, the twenty-one earlier views would be
      // found, id would stay R.id.tab_two, and the throw below would name it.
      id = R.id.tab_two;
      TextView tabTwo = ViewBindings.findChildViewById(rootView, id);
      if (tabTwo == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentMainAudiosBinding((ConstraintLayout) rootView, binding_adBottomLayout, binding_adTopLayout, backButton, folderButton, historyButton, layoutPopupPremium, moreButton, viewPager, layoutBottomMusicBar, thumbnailImage, tvTitle, ivPlayPause, playAllButton, premiumButton, premiumIcon, searchButton, settingsButton, shuffleButton, sortButton, tabOne, tabThree, tabTwo);
    }
    // getResourceName gives the full name in package:type/entry form, e.g. ending in id/tab_two,
    // so the message names the layout id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not an inflate exception, so a layout that drops
    // one of these ids fails at bind time with this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
