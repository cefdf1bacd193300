/*
 * Typed view references for fragment_videos in the usual view-binding pattern. inflate() creates
 * the layout and hands it to bind(). bind() looks up each required view by id and throws, naming
 * the id, when one is absent. The two ad panels are included layouts, so bind() wraps each one in
 * a NativeAdLayoutBinding. The private constructor only stores what bind() found, so an instance
 * exists only when every view was present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galrito.mediaplayer.R;

import app.databinding.NativeAdLayoutBinding;

/**
 * Holds typed references to the views of R.layout.fragment_videos.
 */
public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView dividerLine;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layoutPopupPremium;

  @NonNull
  public final NativeAdLayoutBinding leftPanel;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageView pagerIcon;

  @NonNull
  public final NativeAdLayoutBinding rightPanel;

  @NonNull
  public final TextView slotOne;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager2 vPager;

  /**
   * Reached only from bind(), after every lookup has succeeded.
   */
  private FragmentVideosBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionIcon, @NonNull TextView dividerLine, @NonNull ImageView endIcon, @NonNull ImageView imageView, @NonNull ConstraintLayout layoutPopupPremium, @NonNull NativeAdLayoutBinding leftPanel, @NonNull ImageView logoView, @NonNull ImageView pagerIcon, @NonNull NativeAdLayoutBinding rightPanel, @NonNull TextView slotOne, @NonNull ImageView startIcon, @NonNull TextView titleView, @NonNull ViewPager2 vPager) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.dividerLine = dividerLine;
    this.endIcon = endIcon;
    this.imageView = imageView;
    this.layoutPopupPremium = layoutPopupPremium;
    this.leftPanel = leftPanel;
    this.logoView = logoView;
    this.pagerIcon = pagerIcon;
    this.rightPanel = rightPanel;
    this.slotOne = slotOne;
    this.startIcon = startIcon;
    this.titleView = titleView;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not applied until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand attaches it just like attachToParent=true would,
    // yet this still returns the layout's own root rather than the parent that the inflater would
    // return.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    // `id` always holds the id currently being looked up, so when a lookup fails, the code after
    // the labelled block knows which view was missing.
    int id;
    // Every failed lookup breaks out of this block, and only a complete set reaches the return
    // inside it.
    missingId: {
      id = R.id.action_icon;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when no
      // view has the id.
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.divider_line;
      TextView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_popup_premium;
      ConstraintLayout layoutPopupPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupPremium == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      // The panel is fetched as a plain View because it is an included layout; its inner views are
      // reached through the NativeAdLayoutBinding made from it.
      View leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }
      NativeAdLayoutBinding binding_leftPanel = NativeAdLayoutBinding.bind(leftPanel);

      id = R.id.logo_view;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.pager_icon;
      ImageView pagerIcon = ViewBindings.findChildViewById(rootView, id);
      if (pagerIcon == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      View rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }
      NativeAdLayoutBinding binding_rightPanel = NativeAdLayoutBinding.bind(rightPanel);

      id = R.id.slot_one;
      TextView slotOne = ViewBindings.findChildViewById(rootView, id);
      if (slotOne == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.v_pager;
      ViewPager2 vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      // The root is cast without a check and must be a ConstraintLayout, or this throws
      // ClassCastException.
      return new FragmentVideosBinding((ConstraintLayout) rootView, actionIcon, dividerLine, endIcon, imageView, layoutPopupPremium, binding_leftPanel, logoView, pagerIcon, binding_rightPanel, slotOne, startIcon, titleView, vPager);
    }
    // If title_view were absent, for example, id would still hold R.id.title_view here, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
