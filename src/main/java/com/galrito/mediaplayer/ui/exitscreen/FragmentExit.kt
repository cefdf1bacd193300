/*
 * Shows the exit screen: it inflates its layout, checks every required child view, and binds six
 * clickable icons and two ad frames; otherwise it fails with the resource name of the first
 * missing view. Once the view exists it logs an analytics event through MainActivity when hosted
 * there, fills the top and bottom frames with banner and native ads, and gives each icon an
 * ExitClickListener with its own index. While resumed it also adds a back-press callback tied to
 * the view's lifecycle.
 */
package com.galrito.mediaplayer.ui.exitscreen

import binding.AudiosBinding
import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.databinding.NativeAdLayoutBinding
import app.splash.CallbackDispatcher
import ui.exit.ExitClickListener
import androidx.activity.addCallback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

import com.galrito.mediaplayer.ui.MainActivity

class FragmentExit : Fragment() {
    /**
     * Assigned in onCreateView only when every lookup succeeds; onViewCreated and loadAds read it
     * and depend on that assignment having happened.
     */
    private lateinit var binding: AudiosBinding
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(2131558502, container, false)
        // Holds the id about to be looked up. It is updated just before each lookup, so when one
        // returns null and the run block exits, the exception below names that exact view.
        // Example: if 2131361935 is missing, the first two lookups pass, missingId is 2131361935
        // when the block exits, and that resource's name goes into the message.
        var missingId = 2131361933
        run {
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, 2131361933) ?: return@run
            missingId = 2131361934
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, 2131361934) ?: return@run
            missingId = 2131361935
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, 2131361935) ?: return@run
            missingId = 2131361967
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131361967) ?: return@run
            missingId = 2131362018
            ViewBindings.findChildViewById<CardView>(rootView, 2131362018) ?: return@run
            missingId = 2131362301
            ViewBindings.findChildViewById<ImageFilterView>(rootView, 2131362301) ?: return@run
            missingId = 2131362324
            val icon1 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, 2131362324) ?: return@run
            missingId = 2131362325
            val icon2 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, 2131362325) ?: return@run
            missingId = 2131362355
            val icon3 = ViewBindings.findChildViewById<ImageView>(rootView, 2131362355) ?: return@run
            missingId = 2131362338
            val icon4 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, 2131362338) ?: return@run
            missingId = 2131362367
            val icon5 = ViewBindings.findChildViewById<ImageFilterView>(rootView, 2131362367) ?: return@run
            missingId = 2131362368
            val icon6 = ViewBindings.findChildViewById<ImageFilterView>(rootView, 2131362368) ?: return@run
            missingId = 2131362407
            val topAdView = ViewBindings.findChildViewById<View>(rootView, 2131362407) ?: return@run
            // The ad containers are included layouts, so the found roots are bound with
            // NativeAdLayoutBinding.
            val nativeAdTopFrame = NativeAdLayoutBinding.bind(topAdView)
            missingId = 2131362415
            val bottomAdView = ViewBindings.findChildViewById<View>(rootView, 2131362415) ?: return@run
            val nativeAdBottomFrame = NativeAdLayoutBinding.bind(bottomAdView)
            missingId = 2131363131
            ViewBindings.findChildViewById<TextView>(rootView, 2131363131) ?: return@run
            missingId = 2131363138
            ViewBindings.findChildViewById<TextView>(rootView, 2131363138) ?: return@run
            missingId = 2131363183
            ViewBindings.findChildViewById<Toolbar>(rootView, 2131363183) ?: return@run
            missingId = 2131363271
            ViewBindings.findChildViewById<TextView>(rootView, 2131363271) ?: return@run
            missingId = 2131363282
            ViewBindings.findChildViewById<TextView>(rootView, 2131363282) ?: return@run
            missingId = 2131363300
            ViewBindings.findChildViewById<TextView>(rootView, 2131363300) ?: return@run
            binding = AudiosBinding(
                    rootView as ConstraintLayout, icon1, icon2, icon3, icon4, icon5, icon6,
                    nativeAdTopFrame, nativeAdBottomFrame
            )
            // The normal exit; reaching the throw below means some lookup returned null.
            return binding.root
        }
        throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }


    /**
     * Each frame gets a banner request and then a native ad request: the bottom frame with
     * BANNER_Cld and NATIVE_3, the top frame with BANNER_Adl and NATIVE_1, all scoped to
     * viewLifecycleOwner.
     */
    private fun loadAds() {
        BannerAds.displayBanner(

                AppConfig.BANNER_Cld,
                requireActivity(),
                viewLifecycleOwner,
                binding.nativeAdBottomFrame,
                false
        )
        BannerAds.displayBanner(

                AppConfig.BANNER_Adl,
                requireActivity(),
                viewLifecycleOwner,
                binding.nativeAdTopFrame,
                false
        )

        val nativeAdd = NativeAdHelper.loadedAd
        NativeAdHelper.showNativeAd(

                AppConfig.NATIVE_3,
                requireActivity(),
                viewLifecycleOwner,
                binding.nativeAdBottomFrame,
                false
        )
        NativeAdHelper.showNativeAd(

                AppConfig.NATIVE_1,
                requireActivity(),
                viewLifecycleOwner,
                binding.nativeAdTopFrame,
                false
        )


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //logEvent
        val mainActivity = activity
        // The event is sent only when the host is MainActivity; in any other host it is skipped.
        if (mainActivity != null && mainActivity is MainActivity) {
            mainActivity.logEvent("exit_screen")
        }

        // Ad failures are swallowed so that the icons below still get their listeners.
        try {
            loadAds()
        } catch (_: Exception) {
        }

        // Each icon gets its own index, not in icon order: icon3 is 0, icon6 is 1, icon5 is 2,
        // icon2 is 3, icon1 is 4 and icon4 is 5.
        binding.icon3.setOnClickListener(ExitClickListener(this, 0))

        binding.icon6.setOnClickListener(ExitClickListener(this, 1))

        binding.icon5.setOnClickListener(ExitClickListener(this, 2))

        binding.icon2.setOnClickListener(ExitClickListener(this, 3))
        binding.icon1.setOnClickListener(ExitClickListener(this, 4))
        binding.icon4.setOnClickListener(ExitClickListener(this, 5))

    }


    override fun onResume() {
        super.onResume()
        // The callback is removed with the view's lifecycle. The dispatcher gives a back press to
        // the most recently added enabled callback, so while this view exists this callback takes
        // precedence over the activity's.
        activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                true,
                CallbackDispatcher(this, 1)
        )
    }

}
