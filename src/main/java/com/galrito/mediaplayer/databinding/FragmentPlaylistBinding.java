/*
 * Gives typed access to the views of the fragment_playlist layout, with its one included layout
 * exposed as a LayoutBannerAdBinding. The inflate overloads build the tree from
 * R.layout.fragment_playlist and pass its root to bind. bind resolves fourteen required views in a
 * fixed order. It wraps the include_banner view in its nested binding and aborts with an exception
 * naming the first id that finds no view. Because the private constructor is reached only after
 * every check passes, each public field of a returned instance is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class FragmentPlaylistBinding implements ViewBinding {
  /**
   * The view bind was called with, cast to ConstraintLayout. getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardButtonCreatePlaylist;

  @NonNull
  public final ConstraintLayout cardPlus;

  @NonNull
  public final ConstraintLayout emptyPlaylsit;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final ImageView imgEmptyPlaylist;

  /**
   * Holds a binding object rather than a View. It is created from the view with id include_banner
   * before the lookups that follow it in bind.
   */
  @NonNull
  public final LayoutBannerAdBinding includeBanner;

  @NonNull
  public final ConstraintLayout playlistCreatePlus;

  @NonNull
  public final ImageFilterView playlistPlaceholder;

  @NonNull
  public final RecyclerView recyclePlaylist;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Toolbar toolbar2;

  /**
   * Takes the root plus thirteen views and one nested binding, in the same order bind finds them.
   * Only bind calls it, and only once none of them is null.
   */
  private FragmentPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardButtonCreatePlaylist, @NonNull ConstraintLayout cardPlus,
      @NonNull ConstraintLayout emptyPlaylsit, @NonNull ImageView imageView14,
      @NonNull ImageView imageView15, @NonNull ImageView imgBackButton,
      @NonNull ImageView imgEmptyPlaylist, @NonNull LayoutBannerAdBinding includeBanner,
      @NonNull ConstraintLayout playlistCreatePlus, @NonNull ImageFilterView playlistPlaceholder,
      @NonNull RecyclerView recyclePlaylist, @NonNull TextView textView20,
      @NonNull TextView textView5, @NonNull Toolbar toolbar2) {
    this.rootView = rootView;
    this.cardButtonCreatePlaylist = cardButtonCreatePlaylist;
    this.cardPlus = cardPlus;
    this.emptyPlaylsit = emptyPlaylsit;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imgBackButton = imgBackButton;
    this.imgEmptyPlaylist = imgEmptyPlaylist;
    this.includeBanner = includeBanner;
    this.playlistCreatePlus = playlistCreatePlus;
    this.playlistPlaceholder = playlistPlaceholder;
    this.recyclePlaylist = recyclePlaylist;
    this.textView20 = textView20;
    this.textView5 = textView5;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the returned root has no parent and no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind needs. A given
    // parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    // A true flag needs a non-null parent, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if it throws, the root may already be inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break always reports the one that failed. Example: if
    // playlist_placeholder is missing, the first eight lookups succeed and
    // LayoutBannerAdBinding.bind has already run. id equals R.id.playlist_placeholder at the
    // break, so recycle_playlist, textView20, textView5 and toolbar2 are never searched.
    missingId: {
      id = R.id.cardButton_createPlaylist;
      // findChildViewById searches under rootView and returns null when nothing has the id. A view
      // with the id but not a CardView throws ClassCastException at this assignment instead.
      CardView cardButtonCreatePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonCreatePlaylist == null) {
        break missingId;
      }

      id = R.id.card_plus;
      ConstraintLayout cardPlus = ViewBindings.findChildViewById(rootView, id);
      if (cardPlus == null) {
        break missingId;
      }

      id = R.id.empty_playlsit;
      ConstraintLayout emptyPlaylsit = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaylsit == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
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

      id = R.id.include_banner;
      // Looked up as a plain View. This null check covers only the include's root, and the nested
      // bind below resolves its children.
      View includeBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBanner == null) {
        break missingId;
      }
      // Runs as soon as include_banner is found, before playlistCreate_plus and the later ids are
      // checked.
      LayoutBannerAdBinding binding_includeBanner = LayoutBannerAdBinding.bind(includeBanner);

      id = R.id.playlistCreate_plus;
      ConstraintLayout playlistCreatePlus = ViewBindings.findChildViewById(rootView, id);
      if (playlistCreatePlus == null) {
        break missingId;
      }

      id = R.id.playlist_placeholder;
      ImageFilterView playlistPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (playlistPlaceholder == null) {
        break missingId;
      }

      id = R.id.recycle_playlist;
      RecyclerView recyclePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (recyclePlaylist == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class throws ClassCastException here
      // after all fourteen lookups pass.
      return new FragmentPlaylistBinding((ConstraintLayout) rootView, cardButtonCreatePlaylist,
          cardPlus, emptyPlaylsit, imageView14, imageView15, imgBackButton, imgEmptyPlaylist,
          binding_includeBanner, playlistCreatePlus, playlistPlaceholder, recyclePlaylist,
          textView20, textView5, toolbar2);
    }
    // Turns the id held at the break into a full name such as package:id/playlist_placeholder for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
