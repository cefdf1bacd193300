/*
 * Turns a layout resource id and an inflated root view into a binding object. The static
 * layoutIdLookup table maps sixteen layout ids to case numbers, and b switches on that number. It
 * checks the root view's tag against the expected layout string, then builds the matching binding.
 * Cases 1 to 12 build the binding straight from the view. Cases 13 to 16 first fetch the child
 * views through d_2.y, cast them, store the binding on the view and call z before returning it.
 * Method a supplies the data-binding library's base-adapters mapper as an extra mapper.
 */
package com.galrito.mediaplayer;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.NativeAdButtonBinding;
import app.databinding.NativeAdBinding;
import app.databinding.NativeAdCompactBinding;
import app.databinding.NativeAdPlainBinding;
import app.databinding.NativeAdWithMediaBinding;
import app.databinding.PlayerControlsBinding;
import app.databinding.PlayerFullscreenBinding;
import app.databinding.PlayerOverlayBinding;
import app.databinding.ShimmerAdBinding;
import app.databinding.ShimmerBannerBinding;
import app.databinding.ShimmerCardBinding;
import app.databinding.ShimmerCompactBinding;
import app.databinding.ShimmerListBinding;
import app.databinding.ShimmerPanelBinding;
import app.databinding.ShimmerRatingBinding;
import app.databinding.ShimmerSimpleBinding;

import s.a_2;
import s.d_2;

public class DataBinderMapperImpl extends a_2 {

  /**
   * Maps each layout resource id to a case number from 1 to 16 for the switch in b.
   * SparseIntArray.get returns 0 for an id that is not in the table, and b treats 0 as not handled
   * and returns null. The initial capacity of 16 equals the number of entries put below.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(16);

  static {
    // Each number must be unique and must match a case label in b. A new layout needs both a put
    // here and a case there, or b returns null for it.
    layoutIdLookup.put(R.layout.ad_layout_native_global, 1);
    layoutIdLookup.put(R.layout.ad_layout_native_global_new, 2);
    layoutIdLookup.put(R.layout.ad_layout_native_medium, 3);
    layoutIdLookup.put(R.layout.ad_layout_native_normal, 4);
    layoutIdLookup.put(R.layout.ad_layout_native_player_landscape, 5);
    layoutIdLookup.put(R.layout.ad_layout_native_player_portrait, 6);
    layoutIdLookup.put(R.layout.ad_layout_native_small, 7);
    layoutIdLookup.put(R.layout.layout_banner_ad, 8);
    layoutIdLookup.put(R.layout.layout_native, 9);
    layoutIdLookup.put(R.layout.layout_native_medium, 10);
    layoutIdLookup.put(R.layout.layout_native_normal, 11);
    layoutIdLookup.put(R.layout.layout_native_player_landscape, 12);
    layoutIdLookup.put(R.layout.layout_native_player_portrait, 13);
    layoutIdLookup.put(R.layout.layout_native_small, 14);
    layoutIdLookup.put(R.layout.layout_native_small_banner_size, 15);
    layoutIdLookup.put(R.layout.layout_native_small_plus, 16);
  }

  /**
   * Returns a new one-element list holding the mapper from
   * androidx.databinding.library.baseAdapters, so each call hands out a fresh list and a fresh
   * mapper.
   */
  @Override
  public final List a() {
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Gives null for an unknown layoutId and throws RuntimeException when the view has no tag. It
   * throws IllegalArgumentException when the tag is not the expected string for that layout.
   * Example: layout_native maps to 9, so a view tagged "layout/layout_native_0" yields a
   * NativeAdBinding, and the same view with any other tag throws.
   */
  @Override
  public final d_2 b(View view, int layoutId) {
    // The table lookup comes before the tag check, so an unknown layout returns null even when the
    // view has no tag.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag there is nothing to compare against the expected layout string, so this
      // fails at once instead of entering a case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the string literal, so a tag that is not a String compares false
          // and reaches the throw rather than failing on a cast.
          if("layout/ad_layout_native_global_0".equals(tag)) {
            return new ShimmerRatingBinding(view);
          }
          throw new IllegalArgumentException("The tag for ad_layout_native_global is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/ad_layout_native_global_new_0".equals(tag)) {
            return new ShimmerListBinding(view);
          }
          throw new IllegalArgumentException("The tag for ad_layout_native_global_new is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/ad_layout_native_medium_0".equals(tag)) {
            return new ShimmerCompactBinding(view);
          }
          throw new IllegalArgumentException("The tag for ad_layout_native_medium is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/ad_layout_native_normal_0".equals(tag)) {
            return new ShimmerSimpleBinding(view);
          }
          throw new IllegalArgumentException("The tag for ad_layout_native_normal is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/ad_layout_native_player_landscape_0".equals(tag)) {
            return new ShimmerCardBinding(view);
          }
          throw new IllegalArgumentException("The tag for ad_layout_native_player_landscape is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/ad_layout_native_player_portrait_0".equals(tag)) {
            return new ShimmerBannerBinding(view);
          }
          throw new IllegalArgumentException("The tag for ad_layout_native_player_portrait is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/ad_layout_native_small_0".equals(tag)) {
            return new ShimmerPanelBinding(view);
          }
          throw new IllegalArgumentException("The tag for ad_layout_native_small is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/layout_banner_ad_0".equals(tag)) {
            return new ShimmerAdBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_banner_ad is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/layout_native_0".equals(tag)) {
            return new NativeAdBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_native is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/layout_native_medium_0".equals(tag)) {
            return new NativeAdWithMediaBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_native_medium is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/layout_native_normal_0".equals(tag)) {
            return new NativeAdCompactBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_native_normal is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/layout_native_player_landscape_0".equals(tag)) {
            return new NativeAdButtonBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_native_player_landscape is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/layout_native_player_portrait_0".equals(tag)) {
            // Map the child views by index; the casts check the expected view types.
            Object[] bindings = d_2.y(view, 8, NativeAdPlainBinding.viewsWithIds);
            // Indexes 1 to 7 are cast here and index 0 is cast to NativeAdView below, which covers
            // every slot for the 8 passed to y. A ClassCastException on these lines means the view
            // at that index is not of the expected type.
            ImageView imageView = (ImageView) bindings[4];
            TextView firstTextView = (TextView) bindings[6];
            Button button = (Button) bindings[7];
            TextView secondTextView = (TextView) bindings[5];
            MediaView mediaView = (MediaView) bindings[1];
            LinearLayout linearLayout = (LinearLayout) bindings[3];
            TextView thirdTextView = (TextView) bindings[2];
            NativeAdPlainBinding binding = new NativeAdPlainBinding(view, 0, null);
            // -1 sets every bit of the long, and the synchronized write below then replaces it
            // with 1 before z runs.
            binding.dirtyFlags = -1L;
            ((NativeAdView) bindings[0]).setTag(null);
            // Keeps the binding on the root view under a fixed key, so code holding the view can
            // read the same binding back with getTag on that key.
            view.setTag(2131362107, binding);
            // Mark everything dirty so the first rebind sets every view.
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            // z is called only after the locked write, so it runs with dirtyFlags equal to 1.
            binding.z();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_native_player_portrait is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/layout_native_small_0".equals(tag)) {
            // Map the child views by index; the casts check the expected view types.
            Object[] bindings = d_2.y(view, 8, PlayerOverlayBinding.viewsWithIds);
            // Follows the same steps as case 13 over indexes 1 to 7, but here a CardView and a
            // ConstraintLayout take the places of the MediaView and Button.
            ImageView imageView = (ImageView) bindings[3];
            CardView cardView = (CardView) bindings[1];
            TextView firstTextView = (TextView) bindings[5];
            TextView secondTextView = (TextView) bindings[7];
            TextView thirdTextView = (TextView) bindings[4];
            ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
            TextView fourthTextView = (TextView) bindings[6];
            PlayerOverlayBinding binding = new PlayerOverlayBinding(view, 0, null);
            binding.dirtyFlags = -1L;
            ((NativeAdView) bindings[0]).setTag(null);
            view.setTag(2131362107, binding);
            // Mark everything dirty so the first rebind sets every view.
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.z();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_native_small is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/layout_native_small_banner_size_0".equals(tag)) {
            // Map the child views by index; the casts check the expected view types.
            Object[] bindings = d_2.y(view, 7, PlayerControlsBinding.viewsWithIds);
            // Here y is given 7, and the casts use indexes 0 to 6, one slot fewer than cases 13
            // and 14.
            ImageView imageView = (ImageView) bindings[1];
            TextView firstTextView = (TextView) bindings[5];
            TextView secondTextView = (TextView) bindings[6];
            TextView thirdTextView = (TextView) bindings[3];
            LinearLayout linearLayout = (LinearLayout) bindings[4];
            TextView fourthTextView = (TextView) bindings[2];
            PlayerControlsBinding binding = new PlayerControlsBinding(view, 0, null);
            binding.dirtyFlags = -1L;
            ((NativeAdView) bindings[0]).setTag(null);
            view.setTag(2131362107, binding);
            // Mark everything dirty so the first rebind sets every view.
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.z();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_native_small_banner_size is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/layout_native_small_plus_0".equals(tag)) {
            // Map the child views by index; the casts check the expected view types.
            Object[] bindings = d_2.y(view, 11, PlayerFullscreenBinding.viewsWithIds);
            // Here y is given 11, and the casts use indexes 0 to 10. This is the only case that
            // casts a RatingBar.
            ImageView imageView = (ImageView) bindings[3];
            TextView firstTextView = (TextView) bindings[5];
            TextView secondTextView = (TextView) bindings[10];
            TextView thirdTextView = (TextView) bindings[4];
            TextView fourthTextView = (TextView) bindings[8];
            RatingBar ratingBar = (RatingBar) bindings[7];
            TextView fifthTextView = (TextView) bindings[9];
            LinearLayout firstLinearLayout = (LinearLayout) bindings[6];
            LinearLayout secondLinearLayout = (LinearLayout) bindings[2];
            TextView sixthTextView = (TextView) bindings[1];
            PlayerFullscreenBinding binding = new PlayerFullscreenBinding(view, 0, null);
            binding.dirtyFlags = -1L;
            ((NativeAdView) bindings[0]).setTag(null);
            view.setTag(2131362107, binding);
            // Mark everything dirty so the first rebind sets every view.
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.z();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_native_small_plus is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from layoutIdLookup, because every case label either
    // returns a binding or throws.
    return null;
  }
}
