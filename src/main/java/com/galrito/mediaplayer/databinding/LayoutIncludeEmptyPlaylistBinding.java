/*
 * Binds a layout that has no id'd children to look up, so the binding holds only the root
 * ConstraintLayout. inflate makes the view tree and hands the root to bind, which checks it for
 * null and casts it.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrito.mediaplayer.R;

/**
 * Holds typed references to the views of R.layout.layout_include_empty_playlist.
 */
public final class LayoutIncludeEmptyPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutIncludeEmptyPlaylistBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeEmptyPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeEmptyPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens in addView, which throws when
    // attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.layout_include_empty_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeEmptyPlaylistBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Only the root's type is checked: a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new LayoutIncludeEmptyPlaylistBinding((ConstraintLayout) rootView);
  }
}
