/*
 * Waits for a Boolean ready signal, then puts a ready ad into a NativeAdLayoutBinding and detaches
 * from that signal. The observer keeps the slot, collapsible setting and type it was built with.
 * onChanged ignores false. On true, it uses the type to pick the shared holder that shows the ad:
 * BannerAds for types 0 to 9, NativeAdHelper for 10 and 11, and NativeAdManager for 12 and any
 * other value. Each branch shows the ad first and then removes this owner's observers from the
 * matching flag.
 */
package app.ads

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.databinding.NativeAdLayoutBinding
import com.galrito.mediaplayer.utils.gone

/**
 * The fields are read only in onChanged. binding is the layout passed on to the display call, and
 * type picks the branch.
 */
class AdLoadObserver(
    private val binding: NativeAdLayoutBinding,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val slot: Int,
    private val isCollapsible: Boolean,
    private val type: Int
) : Observer<Boolean> {

    /**
     * Takes the same arguments as the primary constructor with context and binding swapped, and
     * delegates to it unchanged, so either argument order builds the same observer.
     */
    constructor(
        context: Context,
        binding: NativeAdLayoutBinding,
        lifecycleOwner: LifecycleOwner,
        slot: Int,
        isCollapsible: Boolean,
        type: Int
    ) : this(binding, context, lifecycleOwner, slot, isCollapsible, type)

    /**
     * Only a true value does anything. False passes through every branch, including else, without
     * touching the view or any flag.
     */
    override fun onChanged(loaded: Boolean) {
        // Flag removed for each type: 0 and 9 adaptiveFlag, 1 and 2 topFlag, 3 and 4 bottomFlag, 5
        // to 8 inlineFlag, 10 and 11 NativeAdHelper.loadingState, 12 and everything else
        // NativeAdManager.loadedState. A type outside 0 to 12, such as -1, takes the
        // NativeAdManager path.
        when (type) {
            0 -> if (loaded) {
                binding.shimmerFrame.gone()
                BannerAds.adaptiveBannerView
                BannerAds.displayBanner(slot, context, lifecycleOwner, binding, isCollapsible)
                // Removal comes after displayBanner, so the banner is placed before detaching.
                // removeObservers(lifecycleOwner) takes off every observer this owner has on
                // adaptiveFlag, not just this one.
                BannerAds.adaptiveFlag.removeObservers(lifecycleOwner)
            }
            1 -> if (loaded) {
                binding.shimmerFrame.gone()
                BannerAds.adaptiveBannerView
                BannerAds.displayBanner(slot, context, lifecycleOwner, binding, isCollapsible)
                // Types 1 and 2 both detach from topFlag, whichever flag the observer was
                // registered on.
                BannerAds.topFlag.removeObservers(lifecycleOwner)
            }
            2 -> if (loaded) {
                binding.shimmerFrame.gone()
                BannerAds.adaptiveBannerView
                BannerAds.displayBanner(slot, context, lifecycleOwner, binding, isCollapsible)
                BannerAds.topFlag.removeObservers(lifecycleOwner)
            }
            3 -> if (loaded) {
                binding.shimmerFrame.gone()
                BannerAds.adaptiveBannerView
                BannerAds.displayBanner(slot, context, lifecycleOwner, binding, isCollapsible)
                BannerAds.bottomFlag.removeObservers(lifecycleOwner)
            }
            4 -> if (loaded) {
                binding.shimmerFrame.gone()
                BannerAds.adaptiveBannerView
                BannerAds.displayBanner(slot, context, lifecycleOwner, binding, isCollapsible)
                BannerAds.bottomFlag.removeObservers(lifecycleOwner)
            }
            5 -> if (loaded) {
                binding.shimmerFrame.gone()
                BannerAds.adaptiveBannerView
                BannerAds.displayBanner(slot, context, lifecycleOwner, binding, isCollapsible)
                // Types 5 through 8 run the same steps and all detach from inlineFlag.
                BannerAds.inlineFlag.removeObservers(lifecycleOwner)
            }
            6 -> if (loaded) {
                binding.shimmerFrame.gone()
                BannerAds.adaptiveBannerView
                BannerAds.displayBanner(slot, context, lifecycleOwner, binding, isCollapsible)
                BannerAds.inlineFlag.removeObservers(lifecycleOwner)
            }

            7 -> if (loaded) {
                binding.shimmerFrame.gone()
                BannerAds.adaptiveBannerView
                BannerAds.displayBanner(slot, context, lifecycleOwner, binding, isCollapsible)
                BannerAds.inlineFlag.removeObservers(lifecycleOwner)
            }

            8 -> if (loaded) {
                binding.shimmerFrame.gone()
                BannerAds.adaptiveBannerView
                BannerAds.displayBanner(slot, context, lifecycleOwner, binding, isCollapsible)
                BannerAds.inlineFlag.removeObservers(lifecycleOwner)
            }

            // Type 9 shows the banner without the shimmerFrame call that types 0 to 8 make first.
            9 -> if (loaded) {
                BannerAds.adaptiveBannerView
                BannerAds.displayBanner(slot, context, lifecycleOwner, binding, isCollapsible)
                BannerAds.adaptiveFlag.removeObservers(lifecycleOwner)
            }
            10 -> if(loaded) {
                NativeAdHelper.loadedAd
                // The native path makes no shimmer call. showNativeAd gets the same five arguments
                // that displayBanner gets, and loadingState is the flag that is detached.
                NativeAdHelper.showNativeAd(slot, context, lifecycleOwner, binding, isCollapsible)
                NativeAdHelper.loadingState.removeObservers(lifecycleOwner)
            }
            11 -> if(loaded) {
                NativeAdHelper.loadedAd
                NativeAdHelper.showNativeAd(slot, context, lifecycleOwner, binding, isCollapsible)
                NativeAdHelper.loadingState.removeObservers(lifecycleOwner)
            }
            12 -> if(loaded) {
                NativeAdManager.nativeAd
                // Type 12 goes through NativeAdManager and detaches from its loadedState. The else
                // branch repeats these steps for every type not matched above.
                NativeAdManager.showNativeAd(slot, context, lifecycleOwner, binding, isCollapsible)
                NativeAdManager.loadedState.removeObservers(lifecycleOwner)
            }
            else -> if(loaded){
                NativeAdManager.nativeAd
                NativeAdManager.showNativeAd(slot, context, lifecycleOwner, binding, isCollapsible)
                NativeAdManager.loadedState.removeObservers(lifecycleOwner)
            }
        }
    }
}
