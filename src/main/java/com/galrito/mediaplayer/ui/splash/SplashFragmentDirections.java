/*
 * Builds the navigation directions for leaving the splash screen: two argument-free actions to the
 * home and permission destinations, and one to the language destination that carries an optional
 * "navigateFrom" string. A caller gets a direction from a static factory, may set the argument by
 * chaining, then passes it to navigation, which reads getActionId and getArguments.
 */
package com.galrito.mediaplayer.ui.splash;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrito.mediaplayer.R;

import java.util.HashMap;

public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  public static NavDirections actionSplashFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment);
  }

  public static NavDirections actionSplashFragmentToPermissionFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_permissionFragment);
  }

  public static ActionSplashFragmentToLanguageFragment actionSplashFragmentToLanguageFragment() {
    return new ActionSplashFragmentToLanguageFragment();
  }

  public static class ActionSplashFragmentToLanguageFragment implements NavDirections {
    /**
     * Holds only the arguments that were explicitly set, so a missing key means "never set",
     * unlike a key stored with null.
     */
    private final HashMap arguments = new HashMap();

    private ActionSplashFragmentToLanguageFragment() {
    }

    /**
     * Null is accepted and stored as a present key; returns this so calls can chain.
     */
    public ActionSplashFragmentToLanguageFragment setNavigateFrom(@Nullable String navigateFrom) {
      this.arguments.put("navigateFrom", navigateFrom);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is written in both branches, so the receiving destination always finds
      // "navigateFrom", as null when unset.
      if (arguments.containsKey("navigateFrom")) {
        String navigateFrom = (String) arguments.get("navigateFrom");
        __result.putString("navigateFrom", navigateFrom);
      } else {
        __result.putString("navigateFrom", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_splashFragment_to_languageFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getNavigateFrom() {
      return (String) arguments.get("navigateFrom");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSplashFragmentToLanguageFragment that = (ActionSplashFragmentToLanguageFragment) object;
      // Key presence is compared first, so an unset instance is not equal to one set explicitly to
      // null, even though both yield null.
      if (arguments.containsKey("navigateFrom") != that.arguments.containsKey("navigateFrom")) {
        return false;
      }
      if (getNavigateFrom() != null ? !getNavigateFrom().equals(that.getNavigateFrom()) : that.getNavigateFrom() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Presence is ignored here, which stays consistent with equals; an unset argument gives
      // 31*1+0 = 31, then 31*31 + actionId.
      result = 31 * result + (getNavigateFrom() != null ? getNavigateFrom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSplashFragmentToLanguageFragment(actionId=" + getActionId() + "){"
          + "navigateFrom=" + getNavigateFrom()
          + "}";
    }
  }
}
