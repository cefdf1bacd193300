/*
 * Builds the navigation actions that leave the settings screen. The rate-us and help actions are
 * plain ActionOnlyNavDirections. The language action is a custom NavDirections that carries an
 * optional navigateFrom string in a HashMap and writes it into the argument Bundle that
 * LanguageFragmentArgs.fromBundle later reads on the language screen.
 */
package com.galrito.mediaplayer.ui.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrito.mediaplayer.R;

import java.util.HashMap;

public class SettingFragmentDirections {
  private SettingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingFragmentToRateUsFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingFragment_to_rateUsFragment);
  }

  @NonNull
  public static NavDirections actionSettingFragmentToHelpAndFeedbackFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingFragment_to_helpAndFeedbackFragment);
  }

  @NonNull
  public static ActionSettingFragmentToLanguageFragment actionSettingFragmentToLanguageFragment() {
    // Returns the concrete type rather than NavDirections, so callers can chain setNavigateFrom
    // before navigating. Skipping the setter still sends navigateFrom as null.
    return new ActionSettingFragmentToLanguageFragment();
  }

  public static class ActionSettingFragmentToLanguageFragment implements NavDirections {
    /**
     * Contains only values passed to setNavigateFrom. An absent key means the setter was never
     * called.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSettingFragmentToLanguageFragment() {
    }

    @NonNull
    public ActionSettingFragmentToLanguageFragment setNavigateFrom(@Nullable String navigateFrom) {
      // Returns this so the call chains. Storing null marks the key as present, which affects
      // equals.
      this.arguments.put("navigateFrom", navigateFrom);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both branches write the key, so the language screen's fromBundle always finds
      // navigateFrom, null when it was never set.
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
      return R.id.action_settingFragment_to_languageFragment;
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
      ActionSettingFragmentToLanguageFragment that = (ActionSettingFragmentToLanguageFragment) object;
      // An unset action and one set to null differ here, although both return null from
      // getNavigateFrom.
      if (arguments.containsKey("navigateFrom") != that.arguments.containsKey("navigateFrom")) {
        return false;
      }
      if (getNavigateFrom() != null ? !getNavigateFrom().equals(that.getNavigateFrom()) : that.getNavigateFrom() != null) {
        return false;
      }
      // The action id takes part in equality even though every instance of this class returns the
      // same id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getNavigateFrom() != null ? getNavigateFrom().hashCode() : 0);
      // For an unset or null value the result is 31 * (31 * 1 + 0) + actionId, which is 961 plus
      // the id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSettingFragmentToLanguageFragment(actionId=" + getActionId() + "){"
          + "navigateFrom=" + getNavigateFrom()
          + "}";
    }
  }
}
