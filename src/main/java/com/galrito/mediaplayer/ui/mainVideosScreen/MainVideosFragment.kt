/*
 * Builds the main videos screen: it inflates the layout, makes banner and native ad calls for the
 * left and right panels, and drives a ViewPager2 whose pages come from a VideosPagerAdapter. The
 * video list arrives through LiveData in a ViewModel shared with the host activity. The observer,
 * the page-change callback and the click listeners are helper objects, each built with this
 * fragment plus an index. A back-press callback is attached on every resume and detached on every
 * pause, so it is only registered while the fragment is resumed.
 */
package com.galrito.mediaplayer.ui.mainVideosScreen

import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import app.flags.AppFlags
import databinding.FragmentVideosBinding
import app.dialog.VideoPageTransformer
import app.navigation.BackPressHandler
import app.lambdas.PageChangeDispatcher
import app.lambdas.VideosPagerAdapter
import app.splash.CallbackDispatcher
import app.splash.FunctionObserver
import videos.ClickListener
import videos.MainVideosViewModel
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone

@SuppressLint("LogNotTimber")
class MainVideosFragment : Fragment() {

    /**
     * Scoped to the host activity, so other fragments of the same activity get this same instance
     * and its data.
     */
    val viewModel by activityViewModels<MainVideosViewModel>()

    lateinit var binding: FragmentVideosBinding

    private val onBackPressedCallback = BackPressHandler(this, 3)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentVideosBinding.inflate(inflater, container, false)

        Log.d("test_update", "onCreateView VideosFragment")

        // Each panel gets a banner call and then a native ad call, each keyed by a different
        // AppConfig value and tied to viewLifecycleOwner, so any observation ends with this view
        // rather than with the fragment.
        BannerAds.displayBanner(
            AppConfig.sessionSize, requireActivity(), viewLifecycleOwner,
            binding.rightPanel, false,
        )
        BannerAds.displayBanner(
            AppConfig.launchGap, requireActivity(), viewLifecycleOwner,
            binding.leftPanel, false,
        )

        NativeAdHelper.showNativeAd(AppConfig.deviceGap, requireActivity(), viewLifecycleOwner, binding.rightPanel, false)

        NativeAdHelper.showNativeAd(AppConfig.pauseGap, requireActivity(), viewLifecycleOwner, binding.leftPanel, false)

        // The is check already rules out null, but the explicit cast is still needed because
        // activity is a getter and cannot be smart cast.
        if (activity != null && activity is MainActivity) {
            (activity as MainActivity).logEvent("main_videos_screen")
        }

        val videosPagerAdapter = VideosPagerAdapter(this, 1)
        binding.vPager.setPageTransformer(VideoPageTransformer())
        binding.vPager.adapter = videosPagerAdapter
        // With saving disabled, the pager does not restore its own state when the view is
        // recreated.
        binding.vPager.isSaveEnabled = false

        // Tied to the view lifecycle, so the observer is dropped in onDestroyView and a single new
        // one is added on the next onCreateView.
        viewModel.videos.observe(viewLifecycleOwner, FunctionObserver(CallbackDispatcher(this, 4)))

        binding.vPager.registerOnPageChangeCallback(PageChangeDispatcher(this, 1))

        binding.slotOne.setOnClickListener(ClickListener(this, 0))

        binding.dividerLine.setOnClickListener(ClickListener(this, 1))

        binding.logoView.setOnClickListener(ClickListener(this, 2))

        binding.imageView.setOnClickListener(ClickListener(this, 3))

        binding.pagerIcon.setOnClickListener(ClickListener(this, 4))

        binding.actionIcon.setOnClickListener(ClickListener(this, 5))

        // The floating premium popup is only offered when enabled and no premium flag is set
        if (AppConfig.anchorGap == 1 && !AppFlags.isPremiumUser && !AppFlags.isSubscribed) {
            binding.layoutPopupPremium.visible()
            Log.d("maniFloatingButtonVideosFrag", "showFloatingPremiumBtnOnHome 1 in videos. floatingBtnImageLink: ${AppConfig.floatingBtnImageLink}")
            // If the link is non-empty, the remote image loads and falls back to the error
            // drawable if loading fails. If the link is empty, or anything throws, the same
            // drawable is set directly.
            try {
                if (!AppConfig.floatingBtnImageLink.isEmpty()) {
                    context?.let {
                        Glide.with(it).load(
                            if (AppConfig.floatingBtnImageLink.isEmpty()) R.drawable.img_premimu_floating_error
                            else AppConfig.floatingBtnImageLink
                        ).error(R.drawable.img_premimu_floating_error).placeholder(2131231550).dontAnimate().into(binding.endIcon)
                    }
                }else{
                    binding.endIcon.setImageResource(R.drawable.img_premimu_floating_error)
                }
            }catch (e:Exception){
                Log.d("maniFloatingButtonVideosFrag",
                    "catch exception showFloatingPremiumBtnOnHome 1: ${e.message}")
                binding.endIcon.setImageResource(R.drawable.img_premimu_floating_error)
            }
            binding.layoutPopupPremium.visible()
            binding.startIcon.setOnClickListener(ClickListener(this, 6))
            binding.layoutPopupPremium.setOnClickListener(ClickListener(this, 7))
        }
        else {
            // Hidden when anchorGap is not 1 or when either premium flag is true.
            binding.layoutPopupPremium.gone()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        try {
            // Added without a lifecycle owner, so onPause must remove it; otherwise a later resume
            // would add it again. Exceptions are ignored.
            activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)
        }catch (_:Exception){}
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("test_update", "onDestroy VideosFragment")
    }

    override fun onPause() {
        super.onPause()
        try {
            onBackPressedCallback.remove()
        }catch (_:Exception){}
    }
}
