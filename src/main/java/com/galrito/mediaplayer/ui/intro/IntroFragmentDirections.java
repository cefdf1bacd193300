/*
 * Supplies the single argument-free navigation action from the intro screen to the home screen,
 * built by a static factory on a class that cannot be instantiated.
 */
package com.galrito.mediaplayer.ui.intro;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrito.mediaplayer.R;

public class IntroFragmentDirections {
  private IntroFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionIntroFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_introFragment_to_homeFragment);
  }
}
