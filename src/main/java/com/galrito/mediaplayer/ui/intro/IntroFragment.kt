/*
 * Builds the intro screen. onCreateView finds each required child of the inflated layout and wraps
 * them in an AudiosBinding, which the later callbacks read to show ads, wire pager and button
 * listeners, and register back handling. The pager gets its adapter only through setupPager, which
 * assigns fragmentAdapter and hands it to the pager. onStart may ask for the notification
 * permission. finishIntro shows an interstitial, navigates to the home destination and clears the
 * first-time-user preference.
 */
package com.galrito.mediaplayer.ui.intro

import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.MainActivity
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import app.databinding.NativeAdLayoutBinding
import app.dialog.VideoPageTransformer
import app.intro.IntroClickListener
import app.intro.hideIntroProgress
import app.intro.IntroPageChangeListener
import app.intro.IntroPagerAdapter
import kotlinx.coroutines.launch
import logging.AppLogger
import screens.AudiosBinding
import app.splash.CallbackDispatcher
import com.galrito.mediaplayer.utils.Pref
import kotlin.jvm.internal.Ref

class IntroFragment : Fragment() {

    /**
     * Null until onCreateView builds it; every reader here goes through ?., so a missing view
     * yields null values rather than an exception at the read.
     */
    var binding: AudiosBinding? = null

    /**
     * Created as a field initializer because registerForActivityResult must be called before the
     * fragment reaches the created state; onStart launches it.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {

        }

    /**
     * Assigned only by setupPager; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentAdapter: IntroPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131558509, container, false)
        // id of the view currently being looked up, reported if it is missing
        var id = 2131362135
        // Each lookup is guarded by the one before it, and id is updated just before each lookup,
        // so the exception below names the first absent child. For example, if the indicator and
        // bottom ad view exist but the top ad view does not, id holds the top ad view's id when
        // the chain falls through.
        val indicator = ViewBindings.findChildViewById<SpringDotsIndicator>(view, 2131362135)
        if (indicator != null) {
            id = 2131362407
            val bottomAdView = ViewBindings.findChildViewById<View>(view, 2131362407)
            if (bottomAdView != null) {
                val bottomAdLayout = NativeAdLayoutBinding.bind(bottomAdView)
                id = 2131362415
                val topAdView = ViewBindings.findChildViewById<View>(view, 2131362415)
                if (topAdView != null) {
                    val topAdLayout = NativeAdLayoutBinding.bind(topAdView)
                    id = 2131362895
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362895)
                    if (progressBar != null) {
                        id = 2131363275
                        val nextText = ViewBindings.findChildViewById<TextView>(view, 2131363275)
                        if (nextText != null) {
                            id = 2131363287
                            val skipText = ViewBindings.findChildViewById<TextView>(view, 2131363287)
                            if (skipText != null) {
                                id = 2131363295
                                val startText = ViewBindings.findChildViewById<TextView>(view, 2131363295)
                                if (startText != null) {
                                    id = 2131363332
                                    val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131363332)
                                    if (pager != null) {
                                        // Reached only when all eight children exist; the cast
                                        // requires the layout root to be a ConstraintLayout,
                                        // otherwise it throws ClassCastException.
                                        binding = AudiosBinding(
                                            view as ConstraintLayout, indicator, bottomAdLayout, topAdLayout,
                                            progressBar, nextText, skipText, startText, pager
                                        )

                                        if (AppConfig.gridX == 1) {
                                            NativeAdHelper.loadNativeAd(-1, requireContext(), viewLifecycleOwner, null, true, true)
                                        }

                                        return binding?.root as ConstraintLayout?
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id left by the
        // chain into a readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onResume() {
        super.onResume()

        try {
            // The callback is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed; true registers it as enabled. Any exception from this call is discarded.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true, CallbackDispatcher(this, 2))
        } catch (e: Exception) {
        }
    }


    /**
     * Each of the two ad containers gets a banner request and then a native request, in the order
     * top banner, bottom banner, top native, bottom native; when binding is null the nullable
     * casts pass null to each call.
     */
    fun loadIntroAds(topId: Int, bottomId: Int, nativeTopId: Int, nativeBottomId: Int) {

        BannerAds.displayBanner(topId, requireActivity(), viewLifecycleOwner, binding?.topAdLayout as NativeAdLayoutBinding?, false)

        BannerAds.displayBanner(bottomId, requireActivity(), viewLifecycleOwner, binding?.bottomAdLayout as NativeAdLayoutBinding?, false)

        NativeAdHelper.showNativeAd(nativeTopId, requireActivity(), viewLifecycleOwner, binding?.topAdLayout as NativeAdLayoutBinding?, false)

        NativeAdHelper.showNativeAd(nativeBottomId, requireActivity(), viewLifecycleOwner, binding?.bottomAdLayout as NativeAdLayoutBinding?, false)

    }

    override fun onStart() {
        super.onStart()

        // The outer if has no braces, so it governs the whole version check. A request happens
        // only when AppConfig.queueGap equals 1, the device runs API 33 (TIRAMISU) or later, where
        // POST_NOTIFICATIONS is a runtime permission, and it is not yet granted. It is checked
        // again on every start.
        if (AppConfig.queueGap == 1)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Request the notification permission
                val permissionRequest = Manifest.permission.POST_NOTIFICATIONS
                permissionLauncher.launch(permissionRequest)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.logger.log()
        (activity as? MainActivity)?.logEvent("old_intro_screen")
        try {
            // Launched in the view's lifecycle scope, so the coroutine is cancelled when the view
            // is destroyed; an exception thrown while starting it is discarded.
            viewLifecycleOwner.lifecycleScope.launch {
                hideIntroProgress(this@IntroFragment)
            }
        } catch (e: Exception) {
        }
        try {
            // AppConfig.cellGap and historyCount become the top and bottom banner ids, and cursorX
            // and queueSize the top and bottom native ids; an exception here is discarded so the
            // listener setup below still runs.
            loadIntroAds(AppConfig.cellGap, AppConfig.historyCount, AppConfig.cursorX, AppConfig.queueSize)
        } catch (e: Exception) {
        }

        // Listen for page changes
        val activePage = Ref.BooleanRef()
        // Both refs start false and are handed to the page-change listener as mutable holders that
        // persist across its callbacks.
        val isIgnoreScroll = Ref.BooleanRef()

        (binding?.vpIntro as ViewPager2?)?.registerOnPageChangeCallback(IntroPageChangeListener(activePage, isIgnoreScroll, this))

        // Back button click
        (binding?.txtBack as TextView?)?.setOnClickListener(IntroClickListener(this, 0))

        // Next button click
        (binding?.txtNext as TextView?)?.setOnClickListener(IntroClickListener(this, 1))

        (binding?.txtSkip as TextView?)?.setOnClickListener(IntroClickListener(this, 2))


    }

    /**
     * The activity check keeps requireActivity from throwing when detached. The preference write
     * sits outside it, so the first-time flag is cleared even without an activity. The
     * interstitial call comes before navigation.
     */
    fun finishIntro() {
        if (activity != null) {
            InterstitialHelper.showInterstitialforIntroscreen(requireActivity(), AppConfig.anchorX)
            findNavController().navigate(R.id.action_nav_introFragment_to_homeFragment)
        }
        Pref.set("key_first_time_user", false)
    }

    companion object {

        /**
         * requireContext and requireActivity throw IllegalStateException when the fragment is not
         * attached. Reaching the pager also needs binding, which onCreateView sets.
         */
        fun setupPager(fragment: IntroFragment) {
            val context = fragment.requireContext()
            val activity = fragment.requireActivity()

            fragment.fragmentAdapter = IntroPagerAdapter(
                fragment,
                context,
                activity)

            AppLogger.logger.log()

            // Set adapter only if binding is initialized
            fragment.binding?.let { b ->
                (b.vpIntro as ViewPager2?)?.apply {
                    adapter = fragment.fragmentAdapter
                    // Keeps one page on each side of the current one created and laid out.
                    offscreenPageLimit = 1
                    // The pager does not save or restore its own state, such as the current item,
                    // with the fragment's saved state.
                    isSaveEnabled = false
                    setPageTransformer(VideoPageTransformer())
                }
            }

            // Attach dots if views exist
            fragment.binding?.let { b ->
                val dots = b.dotsIndicator as SpringDotsIndicator?
                if (dots != null) {
                    val viewPager = b.vpIntro as ViewPager2
                    dots.attachTo(viewPager)
                }
            }
        }
    }
}
