/*
 * Supplies the single argument-free navigation action from the privacy policy screen to the home
 * screen, built by a static factory on a class that cannot be instantiated.
 */
package com.galrito.mediaplayer.ui.permission;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrito.mediaplayer.R;

public class PrivacyPolicyFragmentDirections {
  private PrivacyPolicyFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPrivacyPolicyFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_privacyPolicyFragment_to_homeFragment);
  }
}
