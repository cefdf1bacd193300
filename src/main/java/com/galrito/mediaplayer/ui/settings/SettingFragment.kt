/*
 * Builds the settings screen and wires up its ads and option taps. onCreateView inflates the
 * layout, checks every required child, and builds SettingBinding by hand into the lateinit
 * binding. onViewCreated then logs a screen event, fills four ad containers through observeAds,
 * and gives eight option views a SettingClickListener with indexes 0 to 7. onResume registers a
 * back-press callback tied to the view lifecycle. Because binding is set only in onCreateView,
 * observeAds and onViewCreated must run after it.
 */
package com.galrito.mediaplayer.ui.settings

import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.splash.CallbackDispatcher
import com.galrito.mediaplayer.ui.MainActivity
import app.databinding.NativeAdLayoutBinding
import app.databinding.SettingBinding
import settings.SettingClickListener
import androidx.viewbinding.ViewBindings

class SettingFragment: Fragment() {
  /**
   * Assigned only on the success path of onCreateView; reading it before that, or after a
   * missing-view failure, throws UninitializedPropertyAccessException.
   */
  lateinit var binding: SettingBinding
  /**
   * Makes two passes over containers A, B, C and D: first a banner call, then a native-ad call,
   * each with its own AppConfig value. It uses viewLifecycleOwner, so it must run while the
   * fragment's view exists, and requireActivity throws if the fragment is detached.
   */
  fun observeAds() {
    val adAView = BannerAds.adaptiveBannerView
    BannerAds.displayBanner(
      AppConfig.cursorY,
      requireActivity(),
      viewLifecycleOwner,
      binding.bannerContainerA,
      false
    )
    BannerAds.displayBanner(
      AppConfig.historyLimit,
      requireActivity(),
      viewLifecycleOwner,
      binding.bannerContainerB,
      false
    )
    BannerAds.displayBanner(
      AppConfig.tickInterval,
      requireActivity(),
      viewLifecycleOwner,
      binding.bannerContainerC,
      false
    )

    BannerAds.displayBanner(
      AppConfig.deviceLimit,
      requireActivity(),
      viewLifecycleOwner,
      binding.bannerContainerD,
      false
    )

    val nativeAd = NativeAdHelper.loadedAd

    // This second pass targets the same four containers in the same A-to-D order as the banner
    // calls above.
    NativeAdHelper.showNativeAd(
      AppConfig.queueLimit,
      requireActivity(),
      viewLifecycleOwner,
      binding.bannerContainerA,
      false
    )
    NativeAdHelper.showNativeAd(
      AppConfig.anchorY,
      requireActivity(),
      viewLifecycleOwner,
      binding.bannerContainerB,
      false
    )
    NativeAdHelper.showNativeAd(
      AppConfig.scoreLimit,
      requireActivity(),
      viewLifecycleOwner,
      binding.bannerContainerC,
      false
    )

    NativeAdHelper.showNativeAd(
      AppConfig.sessionLimit,
      requireActivity(),
      viewLifecycleOwner,
      binding.bannerContainerD,
      false
    )
  }

  /**
   * Inflates with the fragment's own layoutInflater and no parent, so the inflater and container
   * parameters go unused.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = layoutInflater.inflate(2131558531, null, false)
    // Every required child must be present; otherwise the first missing id is reported.
    var id = 2131361933
    run missingId@{
      // Views checked with == null are only required to exist; they are not kept in the binding.
      if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@missingId
      id = 2131361934
      if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@missingId
      id = 2131361935
      if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@missingId
      id = 2131361936
      if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@missingId
      id = 2131361985
      if (ViewBindings.findChildViewById<AppCompatButton>(view, id) == null) return@missingId
      id = 2131362052
      if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) return@missingId
      id = 2131362053
      val optionSeven = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missingId
      id = 2131362054
      val optionEight = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missingId
      id = 2131362055
      val optionSix = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missingId
      id = 2131362056
      if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) return@missingId
      id = 2131362057
      if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) return@missingId
      id = 2131362324
      val optionThree = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missingId
      id = 2131362325
      val optionTwo = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missingId
      id = 2131362355
      val optionFive = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
      id = 2131362338
      val optionFour = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missingId
      id = 2131362346
      val optionOne = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missingId
      id = 2131362407
      val bannerContainerDView = ViewBindings.findChildViewById<View>(view, id) ?: return@missingId
      // Each ad container is an included layout, wrapped through NativeAdLayoutBinding.bind. The
      // containers are looked up in id order D, B, C, A.
      val bannerContainerD = NativeAdLayoutBinding.bind(bannerContainerDView)
      id = 2131362413
      val bannerContainerBView = ViewBindings.findChildViewById<View>(view, id) ?: return@missingId
      val bannerContainerB = NativeAdLayoutBinding.bind(bannerContainerBView)
      id = 2131362414
      val bannerContainerCView = ViewBindings.findChildViewById<View>(view, id) ?: return@missingId
      val bannerContainerC = NativeAdLayoutBinding.bind(bannerContainerCView)
      id = 2131362415
      val bannerContainerAView = ViewBindings.findChildViewById<View>(view, id) ?: return@missingId
      val bannerContainerA = NativeAdLayoutBinding.bind(bannerContainerAView)
      id = 2131362996
      // The remaining presence checks run even though their views are never stored. Removing a
      // view from the layout still fails here, at this id.
      if (ViewBindings.findChildViewById<ScrollView>(view, id) == null) return@missingId
      id = 2131363022
      if (ViewBindings.findChildViewById<ImageFilterView>(view, id) == null) return@missingId
      id = 2131363023
      if (ViewBindings.findChildViewById<ImageFilterView>(view, id) == null) return@missingId
      id = 2131363024
      if (ViewBindings.findChildViewById<ImageFilterView>(view, id) == null) return@missingId
      id = 2131363025
      if (ViewBindings.findChildViewById<ImageFilterView>(view, id) == null) return@missingId
      id = 2131363026
      if (ViewBindings.findChildViewById<ImageFilterView>(view, id) == null) return@missingId
      id = 2131363027
      if (ViewBindings.findChildViewById<ImageFilterView>(view, id) == null) return@missingId
      id = 2131363130
      if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@missingId
      id = 2131363148
      if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@missingId
      id = 2131363183
      if (ViewBindings.findChildViewById<Toolbar>(view, id) == null) return@missingId
      id = 2131363260
      val versionText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
      id = 2131363265
      if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@missingId
      id = 2131363271
      if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@missingId
      id = 2131363282
      if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@missingId
      id = 2131363300
      if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@missingId
      // The root must be a ConstraintLayout, or the cast throws ClassCastException. The arguments
      // are positional, so their order alone decides which view each binding property receives.
      binding = SettingBinding(
        view as ConstraintLayout,
        optionSeven, optionEight, optionSix,
        optionThree, optionTwo, optionFive, optionFour, optionOne,
        bannerContainerD, bannerContainerB, bannerContainerC, bannerContainerA,
        versionText
      )
      return binding.root
    }
    // Reached only after an early exit. For example, if the third lookup fails, id equals that
    // third value and its resource name goes into the message. getResourceName throws
    // Resources.NotFoundException for an id without a name.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  /**
   * Adds a new enabled callback on every resume, owned by viewLifecycleOwner, so it is removed
   * when the view is destroyed. Any exception from registering it is caught and ignored, so
   * resuming continues.
   */
  override fun onResume() {
    super.onResume()
    try {
      requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner, true,
        CallbackDispatcher(this, 10)
      )
    } catch (e: Exception) {
    }
  }

  /**
   * The safe cast skips the log call when the host activity is not MainActivity. observeAds runs
   * inside try, so an ad failure does not stop the listener wiring below.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (activity as? MainActivity)?.logEvent("setting_screen")
    try {
      observeAds()
    } catch (e: Exception) {

    }
    // Inside apply, this is the binding, which is why this@SettingFragment is needed to pass the
    // fragment. Indexes run 0 to 7 from optionOne to optionEight. optionOne to optionFive are
    // image views, and optionSix to optionEight are ConstraintLayouts.
    binding.apply {
      optionOne.setOnClickListener(SettingClickListener(this@SettingFragment, 0))
      optionTwo.setOnClickListener(SettingClickListener(this@SettingFragment, 1))
      optionThree.setOnClickListener(SettingClickListener(this@SettingFragment, 2))
      optionFour.setOnClickListener(SettingClickListener(this@SettingFragment, 3))
      optionFive.setOnClickListener(SettingClickListener(this@SettingFragment, 4))
      optionSix.setOnClickListener(SettingClickListener(this@SettingFragment, 5))
      optionSeven.setOnClickListener(SettingClickListener(this@SettingFragment, 6))
      optionEight.setOnClickListener(SettingClickListener(this@SettingFragment, 7))
      // Overwrites at runtime whatever text the layout gives this view.
      versionText.text = "1.6.9"
    }
  }
}
