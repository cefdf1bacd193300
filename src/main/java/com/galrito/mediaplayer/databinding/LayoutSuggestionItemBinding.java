/*
 * View binding for layout_suggestion_item: a FrameLayout root with one required TextView. inflate
 * always inflates detached, adds the view to the parent itself if asked, then calls bind. bind
 * looks up the child by id and throws NullPointerException naming the id if it is absent.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class LayoutSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView searchItemID;

  private LayoutSuggestionItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView searchItemID) {
    this.rootView = rootView;
    this.searchItemID = searchItemID;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuggestionItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. The code
    // below turns it into a resource name for the error.
    missingId: {
      id = R.id.searchItemID;
      TextView searchItemID = ViewBindings.findChildViewById(rootView, id);
      if (searchItemID == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new LayoutSuggestionItemBinding((FrameLayout) rootView, searchItemID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
