/*
 * Supplies the single argument-free navigation action from the media screen to the player
 * activity, built by a static factory on a class that cannot be instantiated.
 */
package com.galrito.mediaplayer.ui.media;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrito.mediaplayer.R;

public class MediaFragmentDirections {
  private MediaFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFragmentMediaToPlayerActivity() {
    return new ActionOnlyNavDirections(R.id.action_fragmentMedia_to_playerActivity);
  }
}
