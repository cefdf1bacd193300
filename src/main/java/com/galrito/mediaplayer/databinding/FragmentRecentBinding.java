/*
 * Binds the fragment_recent layout, which holds a video RecyclerView, an empty-state group,
 * toolbar texts and an included banner ad block. Both inflate overloads finish in bind. bind looks
 * up each child and wraps the included banner in its own LayoutBannerAdBinding before handing
 * everything to the private constructor. The instance holds only these final references and the
 * root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class FragmentRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyPlaylsit;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final ImageView imgEmptyPlaylist;

  /**
   * Not a view but the binding of the included banner block, so its inner views are reached
   * through this object's own fields.
   */
  @NonNull
  public final LayoutBannerAdBinding includeBanner;

  @NonNull
  public final RecyclerView recyclerVideos;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final TextView tvFolderName;

  private FragmentRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyPlaylsit, @NonNull ImageView imgBackButton,
      @NonNull ImageView imgEmptyPlaylist, @NonNull LayoutBannerAdBinding includeBanner,
      @NonNull RecyclerView recyclerVideos, @NonNull TextView textView5,
      @NonNull Toolbar toolbar2, @NonNull TextView tvFolderName) {
    this.rootView = rootView;
    this.emptyPlaylsit = emptyPlaylsit;
    this.imgBackButton = imgBackButton;
    this.imgEmptyPlaylist = imgEmptyPlaylist;
    this.includeBanner = includeBanner;
    this.recyclerVideos = recyclerVideos;
    this.textView5 = textView5;
    this.toolbar2 = toolbar2;
    this.tvFolderName = tvFolderName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root has no parent-derived layout params and must
    // be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below so that the inflated layout root, not the
    // parent, reaches bind and its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.fragment_recent, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the failure path after the labeled block knows which id
    // was missing.
    int id;
    missingId: {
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

      id = R.id.include_banner;
      // Looked up as a plain View because only the binding built from it is kept in a field.
      View includeBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBanner == null) {
        break missingId;
      }
      // Built as soon as the include is found, before the remaining lookups, so if
      // LayoutBannerAdBinding.bind throws, the later ids are never checked.
      LayoutBannerAdBinding binding_includeBanner = LayoutBannerAdBinding.bind(includeBanner);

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

      // Only reached once all eight lookups passed. The root itself must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new FragmentRecentBinding((ConstraintLayout) rootView, emptyPlaylsit, imgBackButton,
          imgEmptyPlaylist, binding_includeBanner, recyclerVideos, textView5, toolbar2,
          tvFolderName);
    }
    // Reports the full resource name of the first id that failed in the order above, wrapped in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
