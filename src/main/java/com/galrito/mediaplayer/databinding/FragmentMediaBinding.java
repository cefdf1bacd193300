/*
 * Gives typed fields for the views of the fragment_media layout, so callers do not repeat id
 * lookups. The inflate overloads build the tree from R.layout.fragment_media and pass its root to
 * bind. bind looks up eleven required child views in a fixed order and stops at the first id that
 * finds nothing. Only when every lookup succeeds does it call the private constructor, so an
 * instance exists only with the full set of views.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class FragmentMediaBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind sets it by casting the very view it was given,
   * so it is the same object the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout emptyPlaylsit;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final ImageView imgEmptyPlaylist;

  @NonNull
  public final RecyclerView recyclerSearchVideos;

  @NonNull
  public final RecyclerView recyclerVideos;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final TextView tvFolderName;

  private FragmentMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout emptyPlaylsit,
      @NonNull ImageView imgBackButton, @NonNull ImageView imgEmptyPlaylist,
      @NonNull RecyclerView recyclerSearchVideos, @NonNull RecyclerView recyclerVideos,
      @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView textView5, @NonNull Toolbar toolbar2, @NonNull TextView tvFolderName) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.emptyPlaylsit = emptyPlaylsit;
    this.imgBackButton = imgBackButton;
    this.imgEmptyPlaylist = imgEmptyPlaylist;
    this.recyclerSearchVideos = recyclerSearchVideos;
    this.recyclerVideos = recyclerVideos;
    this.searchView = searchView;
    this.swiperefresh = swiperefresh;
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
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the root of fragment_media have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // A given parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    // Attaching is done by hand. Passing true requires a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if it throws, root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup jumps to the shared error path below. id is reassigned before each
    // lookup, so after a break it still holds the id that came back null. For example, if
    // searchView is absent, the first six lookups succeed and id is R.id.searchView at the break.
    // swiperefresh, textView5, toolbar2 and tvFolderName are then never searched.
    missingId: {
      id = R.id.constraintLayout4;
      // findChildViewById searches the views under rootView. The match is cast to the declared
      // type at this assignment, so a view with this id but another class throws
      // ClassCastException instead of returning null.
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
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

      id = R.id.recycler_search_videos;
      RecyclerView recyclerSearchVideos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchVideos == null) {
        break missingId;
      }

      id = R.id.recycler_videos;
      RecyclerView recyclerVideos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVideos == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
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

      // The root is cast rather than looked up, so the layout's root must itself be a
      // ConstraintLayout or this throws ClassCastException.
      return new FragmentMediaBinding((ConstraintLayout) rootView, constraintLayout4,
          emptyPlaylsit, imgBackButton, imgEmptyPlaylist, recyclerSearchVideos, recyclerVideos,
          searchView, swiperefresh, textView5, toolbar2, tvFolderName);
    }
    // getResourceName turns the saved id into its full name, of the form package:id/entry, so the
    // message ends in, say, id/searchView. It throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
