/*
 * Wraps the playlists bottom-sheet layout in a holder with typed references to its required child
 * views. Callers either inflate, which loads R.layout.bottom_sheet_fragment_playlists and hands
 * the new root to bind, or call bind directly on a view that already exists. bind looks up each
 * child by id in a fixed order and stops at the first one that is absent, naming its id in a
 * NullPointerException. The empty-playlist placeholder is wrapped in its own
 * LayoutIncludeEmptyPlaylistBinding, so its children are validated and reached through that
 * object.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class BottomSheetFragmentPlaylistsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final ImageFilterView imgCancel;

  @NonNull
  public final ImageFilterView imgConfirm;

  @NonNull
  public final ImageView imgCreateNew;

  /**
   * Holds a nested binding rather than a plain View, so the placeholder's own children are reached
   * as fields of that binding.
   */
  @NonNull
  public final LayoutIncludeEmptyPlaylistBinding includeEmptyPlaylistPlaceholder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView tvConfirmText;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * constructed instance is null.
   */
  private BottomSheetFragmentPlaylistsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dataLayout, @NonNull ImageFilterView imgCancel,
      @NonNull ImageFilterView imgConfirm, @NonNull ImageView imgCreateNew,
      @NonNull LayoutIncludeEmptyPlaylistBinding includeEmptyPlaylistPlaceholder,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView18,
      @NonNull TextView tvConfirmText) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.imgCancel = imgCancel;
    this.imgConfirm = imgConfirm;
    this.imgCreateNew = imgCreateNew;
    this.includeEmptyPlaylistPlaceholder = includeEmptyPlaylistPlaceholder;
    this.recyclerView = recyclerView;
    this.textView18 = textView18;
    this.tvConfirmText = tvConfirmText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing attaches the root and no container's layout params are
    // applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the layout's own root instead of
    // the parent; parent still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_playlists, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentPlaylistsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.data_layout;
      // Each lookup searches beneath rootView, and id is reassigned before every lookup so the
      // error path below reports the view that failed.
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageFilterView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_confirm;
      ImageFilterView imgConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgConfirm == null) {
        break missingId;
      }

      id = R.id.img_create_new;
      ImageView imgCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (imgCreateNew == null) {
        break missingId;
      }

      id = R.id.include_empty_playlist_placeholder;
      // The included layout is first found as a plain View, and binding it then checks its own
      // required children, which may throw from that bind instead.
      View includeEmptyPlaylistPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyPlaylistPlaceholder == null) {
        break missingId;
      }
      LayoutIncludeEmptyPlaylistBinding binding_includeEmptyPlaylistPlaceholder = LayoutIncludeEmptyPlaylistBinding.bind(includeEmptyPlaylistPlaceholder);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.tv_confirm_text;
      TextView tvConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all child lookups have passed.
      return new BottomSheetFragmentPlaylistsBinding((ConstraintLayout) rootView, dataLayout,
          imgCancel, imgConfirm, imgCreateNew, binding_includeEmptyPlaylistPlaceholder, recyclerView,
          textView18, tvConfirmText);
    }
    // getResourceName yields the full "package:type/entry" form, such as
    // "com.galrito.mediaplayer:id/data_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception rather than yielding a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
