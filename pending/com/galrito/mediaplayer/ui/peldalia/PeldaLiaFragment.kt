/*
 * Runs a full-screen intro screen that plays a bundled video, fills a progress bar over twenty
 * seconds and styles three texts from AppConfig. A tap on one of those texts navigates to the home
 * fragment. onCreateView inflates the layout, checks it and builds the binding that every later
 * step casts its views from, so it must finish before onViewCreated, loadAds or the start callback
 * touch binding. onViewCreated logs the screen, requests ads into two slots, starts the timer and
 * the video, and wires the tap. One back callback is added on each resume and removed on each
 * pause and just before either navigation.
 */
package com.galrito.mediaplayer.ui.peldalia

import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import android.content.ContentResolver
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import app.databinding.NativeAdLayoutBinding
import intro.IntroBackCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layouts.AllVideosBinding
import androidx.viewbinding.ViewBindings
import app.flags.AppFlags

class PeldaLiaFragment : Fragment() {


    /**
     * Set only in onCreateView, and reading it before then throws because it is lateinit. The
     * later casts use its slots by position: first and second are the two ad layouts, third the
     * progress bar, fourth to sixth the three texts and seventh the video.
     */
    lateinit var binding: AllVideosBinding
    /**
     * Both ad slots get a banner request and then a native request, each with its own AppConfig
     * key, and a slot's two calls share one layout binding. It reads viewLifecycleOwner, which
     * throws while the fragment has no view, so it can only be called once onCreateView has
     * returned.
     */
    fun loadAds() {
        BannerAds.displayBanner(
            AppConfig.badgeLimit,
            requireActivity(),
            viewLifecycleOwner,
            binding.second as NativeAdLayoutBinding, false
        )
        BannerAds.displayBanner(
            AppConfig.popupLimit,
            requireActivity(),
            viewLifecycleOwner,
            binding.first as NativeAdLayoutBinding, false
        )


        NativeAdHelper.showNativeAd(
            AppConfig.bufferCount, 
            requireActivity(), 
            viewLifecycleOwner, 
            binding.second as NativeAdLayoutBinding, false)
        NativeAdHelper.showNativeAd(
            AppConfig.overlayCount, 
            requireActivity(), 
            viewLifecycleOwner, 
            binding.first as NativeAdLayoutBinding, false)

    }
    private val lazyHolder by lazy {
        androidx.lifecycle.Observer<Int> { viewModel ->
        }
    }
    /**
     * Only one instance is ever used, so each add in onResume is paired with a remove on pause or
     * before navigating.
     */
    private val backCallback = IntroBackCallback(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent, so nothing is attached here; the fragment
        // manager adds the returned root to its container.
        val view = layoutInflater.inflate(2131558528, null, false)
        // Bind the layout's views; the first one that is missing is reported
        var missingId = 2131362077
        // Before each lookup, missingId is set to that view's ID, so it always names the check
        // that failed. For example, if both constraint layouts exist but the first ad view does
        // not, the throw below reports 2131362407.
        if (ViewLookup.findChildViewById<ConstraintLayout>(view, 2131362077) != null) {
            missingId = 2131362075
            if (ViewLookup.findChildViewById<ConstraintLayout>(view, 2131362075) != null) {
                missingId = 2131362407
                // The two ad views are bound with NativeAdLayoutBinding as soon as they are found,
                // so loadAds receives ready-made layout bindings.
                val firstAdView = ViewLookup.findChildViewById<View>(view, 2131362407)
                if (firstAdView != null) {
                    val firstAd = NativeAdLayoutBinding.bind(firstAdView)
                    missingId = 2131362415
                    val secondAdView = ViewLookup.findChildViewById<View>(view, 2131362415)
                    if (secondAdView != null) {
                        val secondAd = NativeAdLayoutBinding.bind(secondAdView)
                        missingId = 2131362936
                        val progressIndicator =
                            ViewLookup.findChildViewById<LinearProgressIndicator>(view, 2131362936)
                        if (progressIndicator != null) {
                            missingId = 2131363226
                            val startLabel = ViewLookup.findChildViewById<TextView>(view, 2131363226)
                            if (startLabel != null) {
                                missingId = 2131363227
                                val featureText = ViewLookup.findChildViewById<TextView>(view, 2131363227)
                                if (featureText != null) {
                                    missingId = 2131363258
                                    val headlineText = ViewLookup.findChildViewById<TextView>(view, 2131363258)
                                    if (headlineText != null) {
                                        missingId = 2131363308
                                        val videoView = ViewLookup.findChildViewById<VideoView>(view, 2131363308)
                                        if (videoView != null) {
                                            // The two constraint layouts checked first must exist,
                                            // but they are not kept in the binding.
                                            binding = AllVideosBinding(
                                                view as ConstraintLayout, firstAd, secondAd, progressIndicator,
                                                startLabel, featureText, headlineText, videoView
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
        // The numeric ID is turned back into its resource name so that the exception message shows
        // a readable entry.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen event is logged only when the host is MainActivity; any other host skips
        // logging without an error.
        val fragment = activity
        if (fragment != null) {
            if (fragment is MainActivity) {
                fragment.logEvent("remote_intro_screen")
            }
        }
        // The flag goes on the host activity's window, so it covers the whole window and not just
        // this fragment's view.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Any exception from an ad request, including a failed cast, is swallowed so that the rest
        // of the screen still sets up.
        try {
            loadAds()
        } catch (e: Exception) {
        }
        // i counts the ticks still left. 20000 ms split into 500 ms ticks gives about 40 ticks,
        // which matches the max of 40.
        var i: Int = 40
        // The bar shows 40 - i. The first tick shows 1 of 40, and the bar is full when i reaches
        // 0.
        val countDownTimer = object : CountDownTimer(20000, 500) {
            override fun onTick(millisUntilFinished: Long) {
                // Dispatchers.Main posts the block instead of running it inline, so the block
                // reads i after the decrement below has already happened. The fragment's scope
                // ends at its destroy, and isAdded skips the update once the fragment is detached.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (isAdded) {
                        (binding.third as LinearProgressIndicator).max = 40
                        (binding.third as LinearProgressIndicator).progress = 40 - i
                    }
                }

                // The decrement happens synchronously on each tick, so the posted update above
                // always sees the new value.
                i--

            }

            override fun onFinish() {
                Log.e("timer", "count down complete")

            }

        }
        countDownTimer.start()

        (binding.sixth as TextView).text = AppConfig.headlineText
        (binding.fifth as TextView).text = AppConfig.featureDescription
        (binding.fourth as TextView).text = AppConfig.startLabel

        // Each color is parsed in its own try, so one bad color string leaves only that view with
        // its layout color and the other views are still styled.
        try {
            (binding.sixth as TextView).setTextColor(Color.parseColor(AppConfig.softBlueColor))
        } catch (_: Exception) {

        }
        try {
            (binding.fifth as TextView).setTextColor(Color.parseColor(AppConfig.whiteColor))
        } catch (_: Exception) {

        }

        try {
            (binding.fourth as TextView).setTextColor(Color.parseColor(AppConfig.greyColor))
        } catch (_: Exception) {

        }


        try {
            (binding.third as LinearProgressIndicator).setIndicatorColor(Color.parseColor(AppConfig.linkBlueColor)) // ✅ progress color
        } catch (_: Exception) {

        }

        try {
            (binding.third as LinearProgressIndicator).setTrackColor(Color.parseColor(AppConfig.lightBlueColor)) // ✅ track color
        } catch (_: Exception) {

        }





        (binding.fourth as TextView).setOnClickListener {

            // Navigation happens only inside the showInter callback, never directly on the tap.
            pref.adCommon.startCountDown()
            pref.adCommon.showInter {
                // The ad ID is whatever checkAdsAdmob returns with ":Inter_remote_intro" appended.
                val adId = pref.adCommon.checkAdsAdmob() + ":Inter_remote_intro"
                val adStatusSelect = pref.adCommon.checkAdsStatusSelect()
                // Purchased users go straight to home; all others go through interPeldaLia,
                // which navigates in its completion lambda.
                if (AppFlags.isPurchased()) {

                    // The callback is removed before navigating so it stops intercepting back
                    // presses once this screen is left.
                    backCallback.remove()
                    findNavController().navigate(
                        PeldaLiaFragmentDirections
                            .actionPeldaLiaFragmentToHomeFragment()
                    )
                } else {

                    // adStatusSelect is passed in two argument positions. The navigation lambda
                    // runs as the completion, and the network state is read at tap time.
                    interPeldaLia(activity, adStatusSelect, {
                        backCallback.remove()
                        findNavController().navigate(
                            PeldaLiaFragmentDirections
                                .actionPeldaLiaFragmentToHomeFragment()
                        )
                        Log.e("TAG", "onViewCreated: nav")

                    }, adStatusSelect, adId, pref.isNetworkConnected)
                }

            }

        }



        // An android.resource URI built from the package name and the raw resource ID lets the
        // VideoView play a file bundled in the app.
        val uri = "${ContentResolver.SCHEME_ANDROID_RESOURCE}://" +
                "${requireActivity().packageName}/${R.raw.remote_intro_video}"
        (binding.seventh as VideoView).setVideoPath(uri)
        (binding.seventh as VideoView).setOnPreparedListener {
            Log.e("TAG", "onViewCreated: ")


        }
        (binding.seventh as VideoView).start()


    }

    /**
     * Removing the callback on pause keeps this screen's back handling from running while it is
     * not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        backCallback.remove()
    }

    /**
     * Registered with the fragment as lifecycle owner, and added again on each resume because
     * onPause removes it.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * onStart runs after onViewCreated, so the video is started on first show and again whenever
     * the fragment becomes visible after being stopped.
     */
    override fun onStart() {
        super.onStart()
        (binding.seventh as VideoView).start()
    }

}
