/*
 * Holds typed references to the views of the fragment_home layout, so callers can reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind, which is the only caller of the private constructor. bind looks up every required id in a
 * fixed order and hands the root of each included sub-layout to that layout's own binding class.
 * It throws as soon as one id is absent. The resulting object exposes the views through final
 * public fields and the root through getRoot, so its references never change once built.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to ConstraintLayout; kept private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gridLayout;

  @NonNull
  public final RecyclerView gridLayoutPlaylist;

  @NonNull
  public final ImageView imgNetworkStream;

  @NonNull
  public final ImageView imgSettings;

  /**
   * Nested binding built from the view found under include_banner_down, not the raw View.
   * includeBannerTop has the same type but wraps a separate root, so the two never share child
   * references.
   */
  @NonNull
  public final LayoutBannerAdBinding includeBannerDown;

  @NonNull
  public final LayoutBannerAdBinding includeBannerTop;

  @NonNull
  public final LayoutIncludeEmptyPlaylistBinding includeEmptyPlaylistPlaceholder;

  @NonNull
  public final LayoutIncludeEmptyRecentsBinding includeEmptyRecetnsPlaceholder;

  @NonNull
  public final AdLayoutNativeGlobalBinding includeNative;

  @NonNull
  public final AdLayoutNativeGlobalBinding includeNativeMain;

  @NonNull
  public final IncludeLayoutPermissionBinding includePermission;

  @NonNull
  public final ConstraintLayout layoutAllVideos;

  @NonNull
  public final ConstraintLayout playlistLayout;

  @NonNull
  public final ConstraintLayout recentsLayout;

  @NonNull
  public final RecyclerView recyclerRecentPlayed;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * The framework android.widget.Toolbar, not an AndroidX toolbar. bind assigns the found view to
   * this type, so a toolbar of another class at this id fails with ClassCastException during bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRecentsPlaying;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvSeeAll2;

  @NonNull
  public final TextView tvSeeAllRecent;

  @NonNull
  public final ConstraintLayout viewNativeBanner;

  @NonNull
  public final ConstraintLayout viewTopBannerNative;

  /**
   * Private, so instances come only from bind after every reference has been checked for null. The
   * argument order must match the call in bind exactly: many parameters share a type, and a swap
   * would compile but mislabel views.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gridLayout, @NonNull RecyclerView gridLayoutPlaylist,
      @NonNull ImageView imgNetworkStream, @NonNull ImageView imgSettings,
      @NonNull LayoutBannerAdBinding includeBannerDown,
      @NonNull LayoutBannerAdBinding includeBannerTop,
      @NonNull LayoutIncludeEmptyPlaylistBinding includeEmptyPlaylistPlaceholder,
      @NonNull LayoutIncludeEmptyRecentsBinding includeEmptyRecetnsPlaceholder,
      @NonNull AdLayoutNativeGlobalBinding includeNative,
      @NonNull AdLayoutNativeGlobalBinding includeNativeMain,
      @NonNull IncludeLayoutPermissionBinding includePermission,
      @NonNull ConstraintLayout layoutAllVideos, @NonNull ConstraintLayout playlistLayout,
      @NonNull ConstraintLayout recentsLayout, @NonNull RecyclerView recyclerRecentPlayed,
      @NonNull NestedScrollView scrollLayout, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull Toolbar toolbar, @NonNull TextView tvRecentsPlaying,
      @NonNull TextView tvSeeAll, @NonNull TextView tvSeeAll2, @NonNull TextView tvSeeAllRecent,
      @NonNull ConstraintLayout viewNativeBanner, @NonNull ConstraintLayout viewTopBannerNative) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.gridLayoutPlaylist = gridLayoutPlaylist;
    this.imgNetworkStream = imgNetworkStream;
    this.imgSettings = imgSettings;
    this.includeBannerDown = includeBannerDown;
    this.includeBannerTop = includeBannerTop;
    this.includeEmptyPlaylistPlaceholder = includeEmptyPlaylistPlaceholder;
    this.includeEmptyRecetnsPlaceholder = includeEmptyRecetnsPlaceholder;
    this.includeNative = includeNative;
    this.includeNativeMain = includeNativeMain;
    this.includePermission = includePermission;
    this.layoutAllVideos = layoutAllVideos;
    this.playlistLayout = playlistLayout;
    this.recentsLayout = recentsLayout;
    this.recyclerRecentPlayed = recyclerRecentPlayed;
    this.scrollLayout = scrollLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.tvRecentsPlaying = tvRecentsPlaying;
    this.tvSeeAll = tvSeeAll;
    this.tvSeeAll2 = tvSeeAll2;
    this.tvSeeAllRecent = tvSeeAllRecent;
    this.viewNativeBanner = viewNativeBanner;
    this.viewTopBannerNative = viewTopBannerNative;
  }

  /**
   * Returns the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null parent, LayoutInflater builds no layout params for the
   * root from the XML, so a container that adds this root later applies its own defaults.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. parent is still passed so that the root gets layout params made for it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A full success returns from inside this block, so the code after it is reached only through
    // a break. Example: if gridLayout is found but gridLayout_playlist is not, id still holds
    // R.id.gridLayout_playlist at the break, the exception names that id, and no later id is
    // searched.
    missingId: {
      id = R.id.gridLayout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its generic result is cast to RecyclerView at this assignment.
      RecyclerView gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.gridLayout_playlist;
      RecyclerView gridLayoutPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (gridLayoutPlaylist == null) {
        break missingId;
      }

      id = R.id.img_network_stream;
      ImageView imgNetworkStream = ViewBindings.findChildViewById(rootView, id);
      if (imgNetworkStream == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.include_banner_down;
      // Included layouts are found as plain View, because their own binding classes, not this one,
      // decide the included root's type.
      View includeBannerDown = ViewBindings.findChildViewById(rootView, id);
      if (includeBannerDown == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind never receives null.
      LayoutBannerAdBinding binding_includeBannerDown = LayoutBannerAdBinding.bind(includeBannerDown);

      id = R.id.include_banner_top;
      View includeBannerTop = ViewBindings.findChildViewById(rootView, id);
      if (includeBannerTop == null) {
        break missingId;
      }
      LayoutBannerAdBinding binding_includeBannerTop = LayoutBannerAdBinding.bind(includeBannerTop);

      id = R.id.include_empty_playlist_placeholder;
      View includeEmptyPlaylistPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyPlaylistPlaceholder == null) {
        break missingId;
      }
      LayoutIncludeEmptyPlaylistBinding binding_includeEmptyPlaylistPlaceholder = LayoutIncludeEmptyPlaylistBinding.bind(includeEmptyPlaylistPlaceholder);

      id = R.id.include_empty_recetns_placeholder;
      View includeEmptyRecetnsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyRecetnsPlaceholder == null) {
        break missingId;
      }
      LayoutIncludeEmptyRecentsBinding binding_includeEmptyRecetnsPlaceholder = LayoutIncludeEmptyRecentsBinding.bind(includeEmptyRecetnsPlaceholder);

      id = R.id.include_native;
      View includeNative = ViewBindings.findChildViewById(rootView, id);
      if (includeNative == null) {
        break missingId;
      }
      AdLayoutNativeGlobalBinding binding_includeNative = AdLayoutNativeGlobalBinding.bind(includeNative);

      id = R.id.include_native_main;
      View includeNativeMain = ViewBindings.findChildViewById(rootView, id);
      if (includeNativeMain == null) {
        break missingId;
      }
      AdLayoutNativeGlobalBinding binding_includeNativeMain = AdLayoutNativeGlobalBinding.bind(includeNativeMain);

      id = R.id.include_permission;
      View includePermission = ViewBindings.findChildViewById(rootView, id);
      if (includePermission == null) {
        break missingId;
      }
      IncludeLayoutPermissionBinding binding_includePermission = IncludeLayoutPermissionBinding.bind(includePermission);

      id = R.id.layout_all_videos;
      ConstraintLayout layoutAllVideos = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllVideos == null) {
        break missingId;
      }

      id = R.id.playlist_layout;
      ConstraintLayout playlistLayout = ViewBindings.findChildViewById(rootView, id);
      if (playlistLayout == null) {
        break missingId;
      }

      id = R.id.recents_layout;
      ConstraintLayout recentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentsLayout == null) {
        break missingId;
      }

      id = R.id.recycler_recent_played;
      RecyclerView recyclerRecentPlayed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecentPlayed == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_recents_playing;
      TextView tvRecentsPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentsPlaying == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tv_see_all2;
      TextView tvSeeAll2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll2 == null) {
        break missingId;
      }

      id = R.id.tv_see_all_recent;
      TextView tvSeeAllRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllRecent == null) {
        break missingId;
      }

      id = R.id.view_native_banner;
      ConstraintLayout viewNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewNativeBanner == null) {
        break missingId;
      }

      id = R.id.view_top_banner_native;
      ConstraintLayout viewTopBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBannerNative == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. The cast of rootView happens only here, so a
      // root of another class passes every lookup and then fails with ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, gridLayout, gridLayoutPlaylist,
          imgNetworkStream, imgSettings, binding_includeBannerDown, binding_includeBannerTop,
          binding_includeEmptyPlaylistPlaceholder, binding_includeEmptyRecetnsPlaceholder,
          binding_includeNative, binding_includeNativeMain, binding_includePermission,
          layoutAllVideos, playlistLayout, recentsLayout, recyclerRecentPlayed, scrollLayout,
          textView, textView2, toolbar, tvRecentsPlaying, tvSeeAll, tvSeeAll2, tvSeeAllRecent,
          viewNativeBanner, viewTopBannerNative);
    }
    // Converts the numeric id into its full resource name (package, type and entry) for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, so the failing id is readable in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
