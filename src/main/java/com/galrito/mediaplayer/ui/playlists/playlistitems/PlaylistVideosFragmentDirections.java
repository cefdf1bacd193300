/*
 * Supplies the single argument-free navigation action from the playlist videos screen to the
 * screen that adds videos to a playlist, built by a static factory that wraps one action id.
 */
package com.galrito.mediaplayer.ui.playlists.playlistitems;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrito.mediaplayer.R;

public class PlaylistVideosFragmentDirections {
  private PlaylistVideosFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPlaylistVideosFragmentToPlaylistVideosAddingFragment() {
    return new ActionOnlyNavDirections(R.id.action_playlistVideosFragment_to_playlistVideosAddingFragment);
  }
}
