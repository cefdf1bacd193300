/*
 * Holds direct references to the views of the fragment_playlist_videos_adding layout, so callers
 * skip repeated id lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each of the eight required children by id and builds an instance only when all of
 * them are found. Otherwise it throws, naming the first id that failed. The public final fields
 * are set once by the private constructor, so a binding stays tied to the tree it was made from.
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

public final class FragmentPlaylistVideosAddingBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out only through the ViewBinding accessor
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView btnDone;

  @NonNull
  public final ConstraintLayout emptyPlaylsit;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final ImageView imgEmptyPlaylist;

  @NonNull
  public final RecyclerView recyclerVideos;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final TextView tvFolderName;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup returned a
   * non-null view.
   */
  private FragmentPlaylistVideosAddingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView btnDone, @NonNull ConstraintLayout emptyPlaylsit,
      @NonNull ImageView imgBackButton, @NonNull ImageView imgEmptyPlaylist,
      @NonNull RecyclerView recyclerVideos, @NonNull TextView textView5, @NonNull Toolbar toolbar2,
      @NonNull TextView tvFolderName) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.emptyPlaylsit = emptyPlaylsit;
    this.imgBackButton = imgBackButton;
    this.imgEmptyPlaylist = imgEmptyPlaylist;
    this.recyclerVideos = recyclerVideos;
    this.textView5 = textView5;
    this.toolbar2 = toolbar2;
    this.tvFolderName = tvFolderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistVideosAddingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistVideosAddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params and return the layout's
    // own root; with true it would return the parent instead, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.fragment_playlist_videos_adding, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistVideosAddingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks past the return straight to the throw, and id still
    // holds the id that failed.
    missingId: {
      id = R.id.btn_done;
      ImageFilterView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.empty_playlsit;
      ConstraintLayout emptyPlaylsit = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaylsit == null) {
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

      id = R.id.recycler_videos;
      RecyclerView recyclerVideos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVideos == null) {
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

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout; any other root type ends
      // in a ClassCastException here.
      return new FragmentPlaylistVideosAddingBinding((ConstraintLayout) rootView, btnDone,
          emptyPlaylsit, imgBackButton, imgEmptyPlaylist, recyclerVideos, textView5, toolbar2,
          tvFolderName);
    }
    // Example: if btn_done is found but empty_playlsit is not, id equals R.id.empty_playlsit and
    // the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
