// Rest of LanguageFragment (src/main/java/com/galrito/mediaplayer/ui/languages/LanguageFragment.kt):
// the banner and native ads of the language screen, and their call at the end of onViewCreated. They
// join the class once app.ads.BannerAds and app.ads.NativeAdHelper build.
package com.galrito.mediaplayer.ui.languages

import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.databinding.NativeAdLayoutBinding

    /**
     * binding!! throws if called before onCreateView has bound the views. The only caller shown
     * wraps this in a try.
     */
    fun loadLanguageAds() {

        BannerAds.displayBanner(
            AppConfig.animDuration, requireActivity(), viewLifecycleOwner, binding!!.topAdLayout as NativeAdLayoutBinding, isLarge = false
        )

        BannerAds.displayBanner(
            AppConfig.widthRatio, requireActivity(), viewLifecycleOwner, binding!!.bottomAdLayout as NativeAdLayoutBinding, isLarge = false
        )

        NativeAdHelper.showNativeAd(
            AppConfig.rangeStart,
            requireActivity(),
            viewLifecycleOwner,
            binding!!.topAdLayout as NativeAdLayoutBinding,
            isLarge = false
        )

        NativeAdHelper.showNativeAd(
            AppConfig.volumeLevel,
            requireActivity(),
            viewLifecycleOwner,
            binding!!.bottomAdLayout as NativeAdLayoutBinding,
            isLarge = false
        )
    }


    // At the end of onViewCreated:
            // Ads load last, after the list and click listeners are set, so an ad failure cannot
            // leave the screen without them.
            try {
                //load native ads
                   loadLanguageAds()
            }catch (e: Exception){

            }
