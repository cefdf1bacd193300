/*
 * Supplies the single argument-free navigation action from the language screen to the intro
 * screen, built by a static factory on a class that cannot be instantiated.
 */
package com.galrito.mediaplayer.ui.languages;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galrito.mediaplayer.R;

public class LanguageFragmentDirections {
  private LanguageFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLanguageFragmentToIntroFragment() {
    return new ActionOnlyNavDirections(R.id.action_languageFragment_to_introFragment);
  }
}
