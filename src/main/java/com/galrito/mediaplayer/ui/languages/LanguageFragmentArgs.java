/*
 * Holds the one optional string argument, navigateFrom, that the language screen receives, and
 * converts it between a Bundle, a SavedStateHandle and this object. The value sits in a raw
 * HashMap under the key "navigateFrom". The from* factories and the Builder fill that map, and
 * getNavigateFrom, toBundle and toSavedStateHandle read it back. Whether the key is present
 * matters apart from its value: equals compares presence, while every export writes the key either
 * way.
 */
package com.galrito.mediaplayer.ui.languages;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LanguageFragmentArgs implements NavArgs {
  /**
   * A missing key means the value was never set, which differs from a stored null. Only equals
   * sees the difference.
   */
  private final HashMap arguments = new HashMap();

  private LanguageFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private LanguageFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LanguageFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LanguageFragmentArgs __result = new LanguageFragmentArgs();
    // Sets the class loader on the Bundle before any value is read from it.
    bundle.setClassLoader(LanguageFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("navigateFrom")) {
      String navigateFrom;
      navigateFrom = bundle.getString("navigateFrom");
      __result.arguments.put("navigateFrom", navigateFrom);
    } else {
      // A missing key still stores null, so an instance made by fromBundle always contains the
      // key.
      __result.arguments.put("navigateFrom", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LanguageFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LanguageFragmentArgs __result = new LanguageFragmentArgs();
    if (savedStateHandle.contains("navigateFrom")) {
      String navigateFrom;
      navigateFrom = savedStateHandle.get("navigateFrom");
      __result.arguments.put("navigateFrom", navigateFrom);
    } else {
      // Mirrors fromBundle: a missing entry becomes a stored null, so the key is always present
      // afterward.
      __result.arguments.put("navigateFrom", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getNavigateFrom() {
    return (String) arguments.get("navigateFrom");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("navigateFrom")) {
      String navigateFrom = (String) arguments.get("navigateFrom");
      __result.putString("navigateFrom", navigateFrom);
    } else {
      // Both branches write the key, so a reader of the Bundle always finds navigateFrom, null
      // when it was never set.
      __result.putString("navigateFrom", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("navigateFrom")) {
      String navigateFrom = (String) arguments.get("navigateFrom");
      __result.set("navigateFrom", navigateFrom);
    } else {
      __result.set("navigateFrom", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LanguageFragmentArgs that = (LanguageFragmentArgs) object;
    // Because of this check, Builder().build() is not equal to fromBundle(new Bundle()), even
    // though both return null from getNavigateFrom.
    if (arguments.containsKey("navigateFrom") != that.arguments.containsKey("navigateFrom")) {
      return false;
    }
    if (getNavigateFrom() != null ? !getNavigateFrom().equals(that.getNavigateFrom()) : that.getNavigateFrom() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a null value the result is 31 * 1 + 0 = 31. Key presence is not hashed, so the two
    // unequal instances above share this hash, which the hashCode contract allows.
    result = 31 * result + (getNavigateFrom() != null ? getNavigateFrom().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LanguageFragmentArgs{"
        + "navigateFrom=" + getNavigateFrom()
        + "}";
  }

  /**
   * Collects values before build and can start from a copy of an existing instance's map. The
   * built instance lacks the key unless setNavigateFrom was called.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(LanguageFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public LanguageFragmentArgs build() {
      LanguageFragmentArgs result = new LanguageFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setNavigateFrom(@Nullable String navigateFrom) {
      // Stores null too, which marks the key as present, unlike never calling this setter.
      this.arguments.put("navigateFrom", navigateFrom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getNavigateFrom() {
      return (String) arguments.get("navigateFrom");
    }
  }
}
