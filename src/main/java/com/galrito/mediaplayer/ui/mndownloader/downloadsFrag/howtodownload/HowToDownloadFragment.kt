/*
 * Builds the static how-to-download screen entirely in onCreateView. It inflates the layout,
 * checks that each expected child view exists, and keeps only the back button and four ad slots in
 * ShimmerBindings. It then places a banner and a native ad call in each slot, sends the back
 * button's click to downloadFragment, and logs a screen event when hosted by MainActivity.
 */
package com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.howtodownload

import app.databinding.NativeAdLayoutBinding
import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import layouts.ShimmerBindings
import androidx.viewbinding.ViewBindings

class HowToDownloadFragment : Fragment() {
    /**
     * Assigned in onCreateView before anything reads it.
     */
    private lateinit var bind: ShimmerBindings

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.shimmer_layout, container, false)

        // Every view of the layout is required; the first missing one is reported
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The result of this and the other unassigned lookups is discarded. They only make
        // inflation fail early when a view is absent.
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362284) ?: throw missingView(2131362284)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362285) ?: throw missingView(2131362285)
        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362328) ?: throw missingView(2131362328)
        val firstAdView = ViewBindings.findChildViewById<View>(view, 2131362407) ?: throw missingView(2131362407)
        // Each ad slot is wrapped in a NativeAdLayoutBinding so the ad helpers can fill it.
        val firstAd = NativeAdLayoutBinding.bind(firstAdView)
        val secondAdView = ViewBindings.findChildViewById<View>(view, 2131362408) ?: throw missingView(2131362408)
        val secondAd = NativeAdLayoutBinding.bind(secondAdView)
        val thirdAdView = ViewBindings.findChildViewById<View>(view, 2131362409) ?: throw missingView(2131362409)
        val thirdAd = NativeAdLayoutBinding.bind(thirdAdView)
        val fourthAdView = ViewBindings.findChildViewById<View>(view, 2131362415) ?: throw missingView(2131362415)
        val fourthAd = NativeAdLayoutBinding.bind(fourthAdView)
        ViewBindings.findChildViewById<TextView>(view, 2131363144) ?: throw missingView(2131363144)
        ViewBindings.findChildViewById<TextView>(view, 2131363145) ?: throw missingView(2131363145)
        ViewBindings.findChildViewById<TextView>(view, 2131363146) ?: throw missingView(2131363146)
        ViewBindings.findChildViewById<Toolbar>(view, 2131363183) ?: throw missingView(2131363183)
        ViewBindings.findChildViewById<TextView>(view, 2131363230) ?: throw missingView(2131363230)

        // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        bind = ShimmerBindings(view as ConstraintLayout, backButton, firstAd, secondAd, thirdAd, fourthAd)

        // Any exception is caught and ignored so the back button and event logging are still set
        // up. Since one try covers all eight calls, a throw skips every ad call after it.
        try {
            val adaptiveBannerView = BannerAds.adaptiveBannerView
            BannerAds.displayBanner(AppConfig.headlineGap,requireActivity(),viewLifecycleOwner,bind.fourthAd,false)

            BannerAds.displayBanner(AppConfig.menuGap,requireActivity(),viewLifecycleOwner,bind.secondAd,false)

            BannerAds.displayBanner(AppConfig.ratingGap,requireActivity(),viewLifecycleOwner,bind.thirdAd,false)

            BannerAds.displayBanner(AppConfig.spacingTop,requireActivity(),viewLifecycleOwner,bind.firstAd,false)


            val loadedAd = NativeAdHelper.loadedAd
            // The native ad calls use the same slot order as the banners: fourth, second, third,
            // first.
            NativeAdHelper.showNativeAd(
                AppConfig.featureGap,
                requireActivity(), viewLifecycleOwner, bind.fourthAd, false
            )

            NativeAdHelper.showNativeAd(
                AppConfig.navGap, requireActivity(),
                viewLifecycleOwner, bind.secondAd, false
            )

            NativeAdHelper.showNativeAd(
                AppConfig.thumbGap, requireActivity(),
                viewLifecycleOwner, bind.thirdAd, false
            )

            NativeAdHelper.showNativeAd(
                AppConfig.spacingStart, requireActivity(),
                viewLifecycleOwner, bind.firstAd, false
            )


        } catch (_: Exception) {
        }

        // Set click listener
        bind.backButton.setOnClickListener {
            // Navigates forward to downloadFragment rather than popping the back stack.
            findNavController().navigate(com.galrito.mediaplayer.R.id.downloadFragment)
        }

        val activity = activity
        // Other host activities skip the event.
        if (activity is MainActivity) {
            (activity as MainActivity).logEvent( "how_to_download_screen")
        }

        // bind.root is the same view inflated above.
        return bind.root
    }
}
