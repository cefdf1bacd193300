/*
 * Provides one static factory for each navigation action that leaves the home screen, leading to
 * settings, playlists, folders, media, the player activity, exit and recent items. Each factory
 * wraps a single action id in an ActionOnlyNavDirections, whose argument Bundle is empty, so
 * callers can pass the result straight to a NavController.
 */
package com.galrito.mediaplayer.ui.home;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrito.mediaplayer.R;

public class HomeFragmentDirections {
  /**
   * Private, so the class only groups the static factories and is never instantiated.
   */
  private HomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeFragmentToSettingFragment() {
    // Each call builds a new object, but two results for the same action are equal because
    // ActionOnlyNavDirections compares only action ids.
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_settingFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToFragmentPlaylist() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_fragmentPlaylist);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToFragmentFolder() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_fragmentFolder);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToFragmentMedia() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_fragmentMedia);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToPlayerActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_playerActivity);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToFragmentExit() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_fragmentExit);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToRecentFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_recentFragment);
  }
}
