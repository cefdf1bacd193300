/*
 * Shows a help and feedback screen. The user types a message and taps a button to send it through
 * an email intent, or taps back. onCreateView checks that every view the layout needs is present,
 * but keeps only the text field, two buttons and two ad layouts in the binding that the rest of
 * the class reads. onViewCreated logs the screen, requests ads into both ad slots and hands the
 * two button taps to listener classes that call back into this fragment. sendFeedbackEmail builds
 * the intent and shows a toast when launching it fails.
 */
package com.galrito.mediaplayer.ui.settings

import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.ui.MainActivity
import app.databinding.NativeAdLayoutBinding
import shimmer.ShimmerBindings
import androidx.viewbinding.ViewBindings
import app.splash.CallbackDispatcher
import settings.HelpAndFeedbackClickListener
import settings.HelpAndSendFeedbackClickListener

class HelpAndFeedbackFragment : Fragment() {


    /**
     * Assigned only in onCreateView. The casts below read it by position: first is the text field,
     * second the send button, third the back button, and fourth and fifth the two ad layouts.
     */
    lateinit var binding: ShimmerBindings

    /**
     * The fifth slot uses the plain help banner and native keys and the fourth slot the alternate
     * ones. Each slot gets a banner call followed by a native call on the same layout binding.
     * viewLifecycleOwner is read here, so this must run after the view exists.
     */
    fun loadAds() {
        BannerAds.displayBanner(
            AppConfig.helpFeedbackBanner,
            requireActivity(),
            viewLifecycleOwner,
            binding.fifth as NativeAdLayoutBinding,
            false
        )
        BannerAds.displayBanner(
            AppConfig.helpFeedbackBannerAlt,
            requireActivity(),
            viewLifecycleOwner,
            binding.fourth as NativeAdLayoutBinding,
            false
        )


        NativeAdHelper.showNativeAd(
            AppConfig.helpFeedbackNative,
            requireActivity(),
            viewLifecycleOwner,
            binding.fifth as NativeAdLayoutBinding,
            false
        )
        NativeAdHelper.showNativeAd(
            AppConfig.helpFeedbackNativeAlt,
            requireActivity(),
            viewLifecycleOwner,
            binding.fourth as NativeAdLayoutBinding,
            false
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the returned root is attached by the fragment manager.
        val view = layoutInflater.inflate(2131558505, null, false)
        // Bind the layout's views; the first one that is missing is reported
        var missingId = 2131362154
        val feedbackEdit = ViewBindings.findChildViewById<EditText>(view, 2131362154)
        if (feedbackEdit != null) {
            missingId = 2131362299
            val shareButton = ViewBindings.findChildViewById<ImageFilterView>(view, 2131362299)
            if (shareButton != null) {
                missingId = 2131362313
                // Several checks, this one included, only confirm that a view exists and do not
                // keep it, so the layout must still contain them even though no code here uses
                // them.
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362313) != null) {
                    missingId = 2131362355
                    val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362355)
                    if (backButton != null) {
                        missingId = 2131362407
                        val firstAdView = ViewBindings.findChildViewById<View>(view, 2131362407)
                        if (firstAdView != null) {
                            val firstAd = NativeAdLayoutBinding.bind(firstAdView)
                            missingId = 2131362415
                            val secondAdView = ViewBindings.findChildViewById<View>(view, 2131362415)
                            if (secondAdView != null) {
                                val secondAd = NativeAdLayoutBinding.bind(secondAdView)
                                missingId = 2131363152
                                if (ViewBindings.findChildViewById<TextView>(view, 2131363152) != null) {
                                    missingId = 2131363153
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363153) != null) {
                                        missingId = 2131363154
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131363154) != null) {
                                            missingId = 2131363183
                                            if (ViewBindings.findChildViewById<Toolbar>(view, 2131363183) != null) {
                                                missingId = 2131363231
                                                if (ViewBindings.findChildViewById<TextView>(view, 2131363231) != null) {
                                                    binding = ShimmerBindings(
                                                        view as ConstraintLayout, feedbackEdit, shareButton,
                                                        backButton, firstAd, secondAd
                                                    )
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
        // The ID is converted to its resource name so the message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen event is logged only when hosted by MainActivity.
        val fragment = activity
        if (fragment != null) {
            if (fragment is MainActivity) {
                fragment.logEvent("help_and_feed_screen")
            }
        }
        // Ad errors are swallowed so that the click listeners below are still set.
        try {
            loadAds()
        } catch (e: Exception) {
        }

        (binding.third as ImageView).setOnClickListener(HelpAndFeedbackClickListener(this))
        // The text is read at tap time. An empty field still sends an email with an empty body.
        (binding.second as ImageFilterView).setOnClickListener(HelpAndSendFeedbackClickListener(this))
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it is dropped when the view is destroyed. It
     * is added on every resume with enabled set to true.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner, true, CallbackDispatcher(this, 9)
            )
    }

    /**
     * body becomes the intent's text extra as it is passed in, so an empty string gives an email
     * with no body.
     */
    fun sendFeedbackEmail(body: String) {
        val email = "feedback@app.example"
        val subject = "feedback"
        // The intent carries the recipient as a one-element array, along with the subject and body
        // extras, and setPackage limits it to a single handler package.
        val intent = Intent(Intent.ACTION_SEND).apply {
            data = Uri.parse("mailto:")
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            setPackage("com.google.android.gm")
        }

        try {
            // muted is set before the chooser launches and is not reset in the catch below.
            AppConfig.muted = true
            // The intent is wrapped in a chooser titled "Choose Email...".
            startActivity(Intent.createChooser(intent, "Choose Email..."))
        } catch (e: Exception) {

            // Any exception while launching shows a long "No app found" toast instead of crashing
            // the screen.
            Toast.makeText(requireContext(), "No app found", Toast.LENGTH_LONG).show()
        }
    }

}
