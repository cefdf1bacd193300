/*
 * Caches the views of the fragment_playlist_videos layout, including a nested binding for the
 * included banner layout. inflate builds the tree and hands its root to bind. bind resolves each
 * child by id in a fixed order and constructs the binding only when every lookup succeeds. A
 * missing view makes bind throw and name the first id it could not find. The include is resolved
 * as a plain View and then bound by its own binding class, so this binding exposes the include as
 * a binding object rather than as a view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class FragmentPlaylistVideosBinding implements ViewBinding {
  /**
   * Root of the inflated tree, readable through getRoot, which implements the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout emptyPlaylsit;

  @NonNull
  public final ImageFilterView imageFilterAddingVideo;

  @NonNull
  public final ImageFilterView imageFilterPlayAll;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final ImageView imgEmptyPlaylist;

  @NonNull
  public final ImageView imgMore;

  /**
   * Typed as the included layout's binding, not as a view; its root and children are reached
   * through that object.
   */
  @NonNull
  public final LayoutBannerAdBinding includeBanner;

  @NonNull
  public final RecyclerView recyclePlaylist;

  @NonNull
  public final ImageFilterView shapeableImageView;

  @NonNull
  public final ImageFilterView shapeableImageView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final TextView tvPlaylistName;

  /**
   * Private; only bind calls it, after all fifteen lookups have produced non-null results.
   */
  private FragmentPlaylistVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout emptyPlaylsit,
      @NonNull ImageFilterView imageFilterAddingVideo, @NonNull ImageFilterView imageFilterPlayAll,
      @NonNull ImageView imgBackButton, @NonNull ImageView imgEmptyPlaylist,
      @NonNull ImageView imgMore, @NonNull LayoutBannerAdBinding includeBanner,
      @NonNull RecyclerView recyclePlaylist, @NonNull ImageFilterView shapeableImageView,
      @NonNull ImageFilterView shapeableImageView2, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull Toolbar toolbar2,
      @NonNull TextView tvPlaylistName) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.emptyPlaylsit = emptyPlaylsit;
    this.imageFilterAddingVideo = imageFilterAddingVideo;
    this.imageFilterPlayAll = imageFilterPlayAll;
    this.imgBackButton = imgBackButton;
    this.imgEmptyPlaylist = imgEmptyPlaylist;
    this.imgMore = imgMore;
    this.includeBanner = includeBanner;
    this.recyclePlaylist = recyclePlaylist;
    this.shapeableImageView = shapeableImageView;
    this.shapeableImageView2 = shapeableImageView2;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.toolbar2 = toolbar2;
    this.tvPlaylistName = tvPlaylistName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below so that inflate returns the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_playlist_videos, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistVideosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the view that was missing.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.empty_playlsit;
      ConstraintLayout emptyPlaylsit = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaylsit == null) {
        break missingId;
      }

      // The id names mix camel case and underscores; each R.id constant must match its layout id
      // exactly, or the lookup returns null and bind throws.
      id = R.id.imageFilter_adding_video;
      ImageFilterView imageFilterAddingVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterAddingVideo == null) {
        break missingId;
      }

      id = R.id.image_filter_play_all;
      ImageFilterView imageFilterPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterPlayAll == null) {
        break missingId;
      }

      id = R.id.img_back_button;
      ImageView imgBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.img_empty_playlist;
      ImageView imgEmptyPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyPlaylist == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.include_banner;
      // Looked up as a plain View because it is the root of an included layout, which is then
      // wrapped by its own binding.
      View includeBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBanner == null) {
        break missingId;
      }
      // Runs before the later lookups, so the nested bind executes even if a view further down
      // turns out to be missing.
      LayoutBannerAdBinding binding_includeBanner = LayoutBannerAdBinding.bind(includeBanner);

      id = R.id.recycle_playlist;
      RecyclerView recyclePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (recyclePlaylist == null) {
        break missingId;
      }

      id = R.id.shapeableImageView;
      ImageFilterView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = R.id.shapeableImageView2;
      ImageFilterView shapeableImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.tv_playlist_name;
      TextView tvPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentPlaylistVideosBinding((ConstraintLayout) rootView, constraintLayout,
          emptyPlaylsit, imageFilterAddingVideo, imageFilterPlayAll, imgBackButton,
          imgEmptyPlaylist, imgMore, binding_includeBanner, recyclePlaylist, shapeableImageView,
          shapeableImageView2, textView5, textView6, toolbar2, tvPlaylistName);
    }
    // Example: if every view through img_more is present but include_banner is absent, id is
    // R.id.include_banner and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
