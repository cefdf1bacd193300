/*
 * Shows an onboarding screen with a pager of three slide layouts, a dots indicator, four option
 * images and three ad slots that receive banner and native ads. onCreateView inflates the layout
 * and builds the binding, then onViewCreated wires the pager, adapter, indicator, handler and
 * slide runnable and requests the ads. The binding is held only from onCreateView until
 * onDestroyView. The slide runnable is posted with slideDelay on each onResume and removed on
 * onPause and onDestroyView, so slides advance only while the fragment is resumed.
 */
package com.galrito.mediaplayer.ui.onboarding

import adapter.SliderAdapter

import binding.AudiosBinding

import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.databinding.NativeAdLayoutBinding

import androidx.activity.addCallback
import com.google.common.util.concurrent.r_2
import com.galrito.mediaplayer.ui.MainActivity
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator

class FragmentOnBoard : Fragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroyView; every binding!! in
     * onViewCreated and observeAds relies on that window.
     */
    private var binding: AudiosBinding? = null
    private lateinit var handler: Handler
    private lateinit var slideRunnable: r_2
    private val slideDelay = 3000L // Delay in milliseconds between slides

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558515, container, false)
        // Each required child view is looked up in turn; the first missing id is reported below
        var id = 2131361933
        // return@run leaves only this block, so any missing view falls through to the throw and
        // only full success returns the root.
        run {
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = 2131361934
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = 2131361935
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = 2131362306
            if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@run
            id = 2131362324
            val option3 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362325
            val option2 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362355
            val option1 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362338
            val option4 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362407
            val slot3View = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // Binding the included ad layout makes its children, such as bodyContent, reachable
            // through slot3.
            val slot3 = NativeAdLayoutBinding.bind(slot3View)
            id = 2131362412
            val slot2View = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val slot2 = NativeAdLayoutBinding.bind(slot2View)
            id = 2131362415
            val slot1View = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val slot1 = NativeAdLayoutBinding.bind(slot1View)
            id = 2131363183
            if (ViewBindings.findChildViewById<Toolbar>(view, id) == null) return@run
            id = 2131363271
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
            id = 2131363282
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
            id = 2131363300
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
            id = 2131363313
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, id) ?: return@run
            id = 2131363340
            val indicator = ViewBindings.findChildViewById<SpringDotsIndicator>(view, id) ?: return@run
            // Assumes the inflated root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            // Only these views are stored; the other lookups just check that the view is present.
            binding = AudiosBinding(root, option3, option2, option1, option4, slot3, slot2, slot1, pager, indicator)
            return root
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onResume() {
        super.onResume()
        try {
            // Tied to viewLifecycleOwner and enabled at once, so while this view lives back
            // presses reach this callback instead of the default handling.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
                try {
                    Log.e("TAG", "afterViews:abdcxf ")
                } catch (ignored: Exception) {
                }
            }
            // handler and slideRunnable are lateinit and set in onViewCreated; if they are not yet
            // set, the catch below absorbs the UninitializedPropertyAccessException.
            handler.postDelayed(slideRunnable, slideDelay)
        } catch (ignored: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hostActivity = activity
        // The event is logged only when the host is MainActivity; other hosts skip it.
        if (hostActivity is MainActivity) {
            hostActivity.logEvent("old_onboard_screen")
        }
        try {
            // The second slot's body is hidden only when both counters are zero; for example,
            // deviceCount 0 and sessionCount 2 leaves it visible.
            if (AppConfig.deviceCount == 0 && AppConfig.sessionCount == 0) {
                binding!!.slot2.bodyContent.visibility = View.GONE
            } else {
                binding!!.slot2.bodyContent.visibility = View.VISIBLE
            }

            // Runs inside the try, so an exception from ad setup is swallowed and the pager setup
            // below still runs.
            observeAds()
        } catch (ignored: Exception) {
        }

        binding!!.option1.setOnClickListener { }
        binding!!.option2.setOnClickListener { }
        binding!!.option3.setOnClickListener { }
        binding!!.option4.setOnClickListener { }

        // The same list goes to both the adapter and the slide runnable, so both work over the
        // same three slides.
        val layouts = listOf(2131231897, 2131231898, 2131231899)

        val sliderAdapter = SliderAdapter(layouts, { }, 1)

        binding!!.pager.adapter = sliderAdapter
        val adapterBinder = Z4.b_2(0)
        adapterBinder.s(binding!!.indicator, binding!!.pager)
        // A main-looper handler makes the posted runnable run on the UI thread, where the pager
        // may be changed.
        handler = Handler(Looper.getMainLooper())
        slideRunnable = r_2(this, layouts, 12)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; any later binding!! would throw.
        binding = null
        try {
            // Cancels a pending slide post so it cannot run after the binding is cleared; the
            // catch covers a handler that was never set.
            handler.removeCallbacks(slideRunnable)
        } catch (ignored: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Paired with the postDelayed in onResume, so no slide post stays queued while the
            // fragment is paused.
            handler.removeCallbacks(slideRunnable)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Fills each of the three slots with a banner request and then a native ad request, each keyed
     * by its own AppConfig counter and tied to viewLifecycleOwner.
     */
    private fun observeAds() {
        val bannerAdView = BannerAds.adView
        val loadedNativeAd = NativeAdHelper.loadedAd
        // Banners use tickCount for slot1, sessionCount for slot2 and pauseCount for slot3.
        BannerAds.displayBanner(
            AppConfig.tickCount, requireActivity(), viewLifecycleOwner, binding!!.slot1, false
        )
        BannerAds.displayBanner(
            AppConfig.sessionCount, requireActivity(), viewLifecycleOwner, binding!!.slot2, false
        )
        BannerAds.displayBanner(
            AppConfig.pauseCount, requireActivity(), viewLifecycleOwner, binding!!.slot3, false
        )


        // Native requests use the same slots in the same order, keyed by scoreCount, deviceCount
        // and launchCount.
        NativeAdHelper.showNativeAd(
            AppConfig.scoreCount,
            requireActivity(),
            viewLifecycleOwner,
            binding!!.slot1,
            false
        )

        NativeAdHelper.showNativeAd(
            AppConfig.deviceCount,
            requireActivity(),
            viewLifecycleOwner,
            binding!!.slot2,
            false
        )
        NativeAdHelper.showNativeAd(
            AppConfig.launchCount,
            requireActivity(),
            viewLifecycleOwner,
            binding!!.slot3,
            false
        )

    }
}
