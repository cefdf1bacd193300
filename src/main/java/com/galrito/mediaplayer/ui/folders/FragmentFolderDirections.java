/*
 * Supplies the navigation action from the folder screen to the media screen as an argument-free
 * NavDirections, through one static factory on a class that cannot be instantiated.
 */
package com.galrito.mediaplayer.ui.folders;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrito.mediaplayer.R;

public class FragmentFolderDirections {
  private FragmentFolderDirections() {
  }

  @NonNull
  public static NavDirections actionFragmentFolderToFragmentMedia() {
    return new ActionOnlyNavDirections(R.id.action_fragmentFolder_to_fragmentMedia);
  }
}
