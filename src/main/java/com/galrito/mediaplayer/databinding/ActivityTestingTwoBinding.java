/*
 * Binds activity_testing_two, whose one required child is an included banner layout, under a
 * ConstraintLayout root. Both inflate overloads funnel into bind, which finds the include by its
 * ID, binds it with LayoutBannerAdBinding.bind and wraps the result. A missing include throws a
 * NullPointerException naming include_banner.
 */
package com.galrito.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrito.mediaplayer.R;

public final class ActivityTestingTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutBannerAdBinding includeBanner;

  private ActivityTestingTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBannerAdBinding includeBanner) {
    this.rootView = rootView;
    this.includeBanner = includeBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestingTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestingTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the result stays detached even if parent is given, and the caller
    // adds getRoot() to a container itself.
    View root = inflater.inflate(R.layout.activity_testing_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestingTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.include_banner;
      View includeBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBanner == null) {
        break missingId;
      }
      // The include's own binding is built here, and any exception from it propagates before this
      // binding exists.
      LayoutBannerAdBinding binding_includeBanner = LayoutBannerAdBinding.bind(includeBanner);

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTestingTwoBinding((ConstraintLayout) rootView, binding_includeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
