/*
 * Supplies the single argument-free navigation action from the playlist screen to the playlist
 * videos screen, built by a static factory on a class that cannot be instantiated.
 */
package com.galrito.mediaplayer.ui.playlists;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrito.mediaplayer.R;

public class PlaylistFragmentDirections {
  private PlaylistFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFragmentPlaylistToPlaylistVideosFragment() {
    return new ActionOnlyNavDirections(R.id.action_fragmentPlaylist_to_playlistVideosFragment);
  }
}
