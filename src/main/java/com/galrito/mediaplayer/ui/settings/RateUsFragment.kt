/*
 * Shows a rate-us screen where a rating bar, a star image and a submit button together decide
 * where the user goes next. onCreateView checks that every required view is present and builds the
 * binding, and onViewCreated then logs the screen, requests ads into two slots and wires the
 * listeners. Each rating change swaps the star image for that value and is passed on to
 * MyRatingListener, which stores it in the rating field. The submit listener later reads that
 * field. Two different views share the same back listener.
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
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import app.databinding.NativeAdLayoutBinding
import layouts.AllVideosBinding
import androidx.viewbinding.ViewBindings
import settings.MyRatingListener
import settings.RateUsBackListener
import settings.SubmitListener

class RateUsFragment : Fragment() {


    /**
     * Read only by the submit click; the rating bar listener stores each change here.
     */
    var rating = 5
    /**
     * Set only in onCreateView. By position, first is the close button, second the star image,
     * third the submit button, fourth and fifth the ad layouts, sixth the rating bar and seventh
     * an extra view.
     */
    lateinit var binding: AllVideosBinding
    /**
     * The fifth slot gets the launch banner key and the pause native key, and the fourth slot gets
     * the theme and cache keys, in that order. The calls use viewLifecycleOwner, so the view must
     * already exist.
     */
    fun loadAds() {
        BannerAds.displayBanner(
            AppConfig.launchLimit,
            requireActivity(),
            viewLifecycleOwner,
            binding.fifth as NativeAdLayoutBinding, false
        )
        BannerAds.displayBanner(
            AppConfig.themeLimit,
            requireActivity(),
            viewLifecycleOwner,
            binding.fourth as NativeAdLayoutBinding, false
        )


        NativeAdHelper.showNativeAd(
            AppConfig.pauseLimit, 
            requireActivity(), 
            viewLifecycleOwner, 
            binding.fifth as NativeAdLayoutBinding, false)
        NativeAdHelper.showNativeAd(
            AppConfig.cacheLimit, 
            requireActivity(), 
            viewLifecycleOwner, 
            binding.fourth as NativeAdLayoutBinding, false)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent; the fragment manager attaches the returned root.
        val view = layoutInflater.inflate(2131558524, null, false)
        // Bind the layout's views; the first one that is missing is reported
        var missingId = 2131362299
        val closeButton = ViewBindings.findChildViewById<ImageFilterView>(view, 2131362299)
        if (closeButton != null) {
            missingId = 2131362314
            if (ViewBindings.findChildViewById<ImageView>(view, 2131362314) != null) {
                missingId = 2131362355
                val starImage = ViewBindings.findChildViewById<ImageView>(view, 2131362355)
                if (starImage != null) {
                    missingId = 2131362357
                    val submitButton = ViewBindings.findChildViewById<ImageFilterView>(view, 2131362357)
                    if (submitButton != null) {
                        missingId = 2131362407
                        val firstAdView = ViewBindings.findChildViewById<View>(view, 2131362407)
                        if (firstAdView != null) {
                            val firstAd = NativeAdLayoutBinding.bind(firstAdView)
                            missingId = 2131362415
                            val secondAdView = ViewBindings.findChildViewById<View>(view, 2131362415)
                            if (secondAdView != null) {
                                val secondAd = NativeAdLayoutBinding.bind(secondAdView)
                                missingId = 2131362945
                                val ratingBar = ViewBindings.findChildViewById<RatingBar>(view, 2131362945)
                                if (ratingBar != null) {
                                    missingId = 2131363128
                                    // This check and the three after it only require the views to
                                    // exist; none of them is stored in the binding.
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363128) != null) {
                                        missingId = 2131363129
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131363129) != null) {
                                            missingId = 2131363183
                                            if (ViewBindings.findChildViewById<Toolbar>(view, 2131363183) != null) {
                                                missingId = 2131363224
                                                if (ViewBindings.findChildViewById<TextView>(view, 2131363224) != null) {
                                                    missingId = 2131363231
                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363231) != null) {
                                                        missingId = 2131363312
                                                        val extraView = ViewBindings.findChildViewById<View>(view, 2131363312)
                                                        if (extraView != null) {
                                                            binding = AllVideosBinding(
                                                                view as ConstraintLayout, closeButton, starImage,
                                                                submitButton, firstAd, secondAd, ratingBar, extraView
                                                            )
                                                            // Returning here skips the throw below, which is
                                                            // reached only when some lookup returned null.
                                                            return binding.root as ConstraintLayout
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The failing ID is resolved to its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The rate screen event is logged only when hosted by MainActivity.
        val fragment = activity
        if (fragment != null) {
            if (fragment is MainActivity) {
                fragment.logEvent("rate_us_screen")
            }
        }


        // Ad failures are ignored so that the listeners below are still attached.
        try {
            loadAds()
        } catch (e: Exception) {
        }

        (binding.second as ImageView).setOnClickListener(RateUsBackListener(this))
        // Ratings 4 and 5 open the store listing; fewer go to help and feedback.
        (binding.third as ImageFilterView).setOnClickListener(SubmitListener(this))

        (binding.sixth as RatingBar).onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->

                (binding.second as ImageView).setImageResource(
                    Utility.getFeedbackImage(
                        rating
                    )
                )
                // The work is passed on after the image is updated, so the picture changes even if
                // the rating listener does nothing else.
                MyRatingListener(this).onRatingChanged(ratingBar, rating, fromUser)
            }
        (binding.first as ImageFilterView).setOnClickListener(RateUsBackListener(this))
    }

}
