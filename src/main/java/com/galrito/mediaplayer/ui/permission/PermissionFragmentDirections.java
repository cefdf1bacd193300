/*
 * Supplies the two argument-free navigation actions that leave the permission screen, one to the
 * home screen and one to the privacy policy screen. Each is built by a static factory that wraps
 * one action id.
 */
package com.galrito.mediaplayer.ui.permission;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrito.mediaplayer.R;

public class PermissionFragmentDirections {
  private PermissionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPermissionFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_permissionFragment_to_homeFragment);
  }

  @NonNull
  public static NavDirections actionPermissionFragmentToPrivacyPolicyFragment() {
    return new ActionOnlyNavDirections(R.id.action_permissionFragment_to_privacyPolicyFragment);
  }
}
