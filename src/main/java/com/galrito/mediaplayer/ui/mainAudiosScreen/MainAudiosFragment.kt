/*
 * Builds the audio list screen: onCreateView inflates the binding, fills the top and bottom ad
 * containers with banner and native ads, sets up the pager, and wires observers and click
 * listeners to the activity-scoped and shared view models. It then restores the last played audio
 * URI from preferences and shows or hides the premium popup based on config and account flags. The
 * binding set in onCreateView is shared state that onResume and onStop reuse. onResume registers
 * the back-press callback and shows the ad containers, and onStop removes the callback and hides
 * them again.
 */
package com.galrito.mediaplayer.ui.mainAudiosScreen

import app.splash.FunctionObserver
import app.dialog.VideoPageTransformer
import app.lambdas.AudiosViewModel
import app.lambdas.DependencyProvider
import app.lambdas.MainAudiosClickListener
import app.lambdas.MainAudiosObserver
import app.lambdas.MainAudiosObserver1
import app.lambdas.MainAudiosObserver2
import app.lambdas.PageChangeDispatcher
import app.lambdas.VideosPagerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import app.navigation.BackPressHandler
import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.flags.AppFlags
import sharedaudio.SharedAudioViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.databinding.FragmentMainAudiosBinding
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.exists
import com.galrito.mediaplayer.utils.Pref

@SuppressLint("LogNotTimber")
class MainAudiosFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * which is one reason the lifecycle hooks below wrap their binding access in try blocks.
     */
    lateinit var binding: FragmentMainAudiosBinding
    /**
     * activityViewModels returns the instance scoped to the host activity, so other fragments of
     * that activity see the same selectedPosition.
     */
    val viewModel: AudiosViewModel by activityViewModels()
    /**
     * Created on first access, which happens when currentAudioUri is observed in onCreateView; the
     * DependencyProvider result is cast to ViewModelStore, and NewInstanceFactory needs a
     * no-argument constructor.
     */
    val sharedViewModel by lazy { ViewModelProvider(DependencyProvider(this, 0)() as ViewModelStore, ViewModelProvider.NewInstanceFactory())[SharedAudioViewModel::class.java] }
    
    /**
     * One instance per fragment, added on every resume and removed on every stop, so it is active
     * only while the fragment is resumed.
     */
    private val onBackPressedCallback = BackPressHandler(this, 2)
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainAudiosBinding.inflate(inflater, container, false)
        val view = binding.root

        Log.d("test_update", "onCreateView MainAudiosFragment")

        // Banner and native ads share the same two containers and are bound to the view lifecycle,
        // not the fragment lifecycle.
        BannerAds.displayBanner(AppConfig.mainAudiosTopBanner, requireActivity(), viewLifecycleOwner, binding.adTopLayout, false)
        BannerAds.displayBanner(AppConfig.mainAudiosBottomBanner, requireActivity(), viewLifecycleOwner, binding.adBottomLayout, false)

        NativeAdHelper.showNativeAd(AppConfig.mainAudiosTopNative, requireActivity(), viewLifecycleOwner, binding.adTopLayout, false)
        NativeAdHelper.showNativeAd(AppConfig.mainAudiosBottomNative, requireActivity(), viewLifecycleOwner, binding.adBottomLayout, false)


        (activity as? MainActivity)?.logEvent("main_audios_screen")


        // A new adapter is created each time the view is rebuilt.
        val videosPagerAdapter = VideosPagerAdapter(this, 0)
        binding.viewPager.setPageTransformer(VideoPageTransformer())
        binding.viewPager.adapter = videosPagerAdapter
        // With saving disabled, ViewPager2 does not restore its own page position from saved
        // instance state.
        binding.viewPager.isSaveEnabled = false
        
        // Observe audio list changes
        viewModel.selectedPosition.observe(viewLifecycleOwner, FunctionObserver(MainAudiosObserver(this)))
        
        // Register page change callback
        binding.viewPager.registerOnPageChangeCallback(PageChangeDispatcher(this, 0))
        
        // Set up click listeners
        binding.playAllButton.setOnClickListener(MainAudiosClickListener(this, 6))
        binding.shuffleButton.setOnClickListener(MainAudiosClickListener(this, 7))
        binding.searchButton.setOnClickListener(MainAudiosClickListener(this, 8))
        binding.sortButton.setOnClickListener(MainAudiosClickListener(this, 9))
        binding.moreButton.setOnClickListener(MainAudiosClickListener(this, 10))
        binding.backButton.setOnClickListener(MainAudiosClickListener(this, 0))
        
        // Observe audio selection changes
        sharedViewModel.currentAudioUri.observe(viewLifecycleOwner, MainAudiosObserver2(this))
        
        // Observe sort changes
        sharedViewModel.isPlaying.observe(viewLifecycleOwner, MainAudiosObserver1(this))

        // Restore the previously played audio if its file still exists
        val previouslyPlayedAudioMain = Pref.preferences.getString("key_previously_played_audio_uri", "") as String
        // Both a missing key, which returns the "" default, and an explicitly cleared key skip the
        // restore.
        if(previouslyPlayedAudioMain.isNotEmpty()){
            try{

                val strToUri = previouslyPlayedAudioMain.toUri()
                val isExists = strToUri.exists(requireContext())
                Log.d("maniBottomBarTestings", "onCreateView mainAudiosFragment. previousAudio.isNotEmpty(). thus parsing. previousAudioMain: $previouslyPlayedAudioMain. uri: $strToUri. exists: $isExists")
                // Setting the value on the main thread delivers the URI to the MainAudiosObserver2
                // registered above once the view lifecycle is active.
                if(isExists){
                    sharedViewModel.currentAudioUri.value = strToUri
                }else{
                    // Clearing the stored URI stops this existence check from repeating on the
                    // next view creation, and the null tells observers there is no current audio.
                    Pref.set("key_previously_played_audio_uri", "")
                    sharedViewModel.currentAudioUri.value = null
                }

            }catch (e: Exception){
                // A parse or existence-check failure is only logged, and currentAudioUri keeps
                // whatever value it had.
                Log.d("maniBottomBarTestings", "onCreateView mainAudiosFragment. previousAudio.isNotEmpty(). thus parsing Exception: " + e.message)
            }

        }





        binding.layoutBottomMusicBar.setOnClickListener(MainAudiosClickListener(this, 1))

        binding.ivPlayPause.setOnClickListener(MainAudiosClickListener(this, 2))
        binding.historyButton.setOnClickListener(MainAudiosClickListener(this, 3))



//start of premium popup
        if(AppConfig.subscriptionDisplayPercentage == 1 && !AppFlags.isPremium && !AppFlags.isSubscribed){

                // Show premium layout
                binding.layoutPopupPremium.visible()
                try{
                    // A blank countryCode skips Glide and sets the default drawable directly;
                    // otherwise Glide shows a placeholder while loading and falls back to the same
                    // default on error.
                    if(AppConfig.countryCode.isNotBlank()){
                        context?.let {
                            val flagUrl = AppConfig.countryCode.ifEmpty { R.drawable.a_def_img_for_glide }
                            Glide.with(it).load(flagUrl)
                                .error(R.drawable.a_def_img_for_glide)
                                .placeholder(R.drawable.a_def_ima)
                                .circleCrop()
                                .into(binding.premiumIcon)
                        }
                    }else{
                        binding.premiumIcon.setImageResource(R.drawable.a_def_img_for_glide)
                    }
                }catch (_: Exception){
                    // Any exception while loading the icon leaves the default drawable in place.
                    binding.premiumIcon.setImageResource(R.drawable.a_def_img_for_glide)
                }


                binding.layoutPopupPremium.visible()
                binding.premiumButton.setOnClickListener(MainAudiosClickListener(this, 4))
                binding.layoutPopupPremium.setOnClickListener(MainAudiosClickListener(this, 5))

        }else{
            binding.layoutPopupPremium.gone()
        }
//end of premium popup
        
        return view
    }
    
    override fun onResume() {
        super.onResume()

        // This is paired with the remove in onStop, so back presses reach this handler only
        // between resume and stop.
        activity?.onBackPressedDispatcher?.addCallback(
            onBackPressedCallback
        )

        // Failures here are swallowed, so the ad containers keep their previous visibility.
        try {
            binding.adTopLayout.root.visible()
            binding.adBottomLayout.root.visible()
        } catch (_: Exception) { }
    }

    override fun onStop() {
        super.onStop()

        try {
            // Any exception from removal is ignored, so hiding the ad containers below still runs.
            onBackPressedCallback.remove()
        } catch (e: Exception) { }

        try {
            binding.adTopLayout.root.gone()
            binding.adBottomLayout.root.gone()
        } catch (_: Exception) {
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        Log.d("test_update", "onDestroy VideosFragment")
    }
}
