/*
 * Shows a banner once a Boolean load signal turns true, then detaches the owner from the matching
 * BannerAdManager LiveData so that the display happens only once. predefinedAdSlot chooses which
 * LiveData is detached and whether the shimmer placeholder is hidden. A false value does nothing.
 */
package app.ads

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.databinding.NativeAdLayoutBinding

internal class BannerObserver(
    private val binding: NativeAdLayoutBinding,
    private val context: Context,
    private val owner: LifecycleOwner,
    private val adRequestBannerSlot: Int,
    private val predefinedAdSlot: Int
): Observer<Boolean> {

    /**
     * This constructor takes context before binding and fixes predefinedAdSlot to 8, the case that
     * leaves the shimmer visible.
     */
    constructor(
        context: Context,
        binding: NativeAdLayoutBinding,
        owner: LifecycleOwner,
        adRequestBannerSlot: Int
    ) : this(binding, context, owner, adRequestBannerSlot, 8)

    // predefinedAdSlot selects which load state is awaited and whether the shimmer is hidden.
    @Suppress("UNUSED_VARIABLE")
    override fun onChanged(t: Boolean) {
        when (predefinedAdSlot) {
            0, 1 -> {
                if (t) {
                    binding.shimerFl.gone()
                    val loaded = BannerAdManager.adViewAdaptive
                    BannerAdManager.showBannerAd(context, binding, owner, adRequestBannerSlot)
                    // removeObservers(owner) drops every observer this owner has on topLiveState,
                    // not just this one.
                    BannerAdManager.topLiveState.removeObservers(owner)
                }
            }
            2, 3 -> {
                if (t) {
                    binding.shimerFl.gone()
                    val loaded = BannerAdManager.adViewAdaptive
                    BannerAdManager.showBannerAd(context, binding, owner, adRequestBannerSlot)
                    BannerAdManager.bottomLiveState.removeObservers(owner)
                }
            }
            // Slots 4 through 7 all share the inline state.
            4, 5, 6, 7 -> {
                if (t) {
                    binding.shimerFl.gone()
                    val loaded = BannerAdManager.adViewAdaptive
                    BannerAdManager.showBannerAd(context, binding, owner, adRequestBannerSlot)
                    BannerAdManager.inlineLiveState.removeObservers(owner)
                }
            }
            // This is the only branch that leaves shimerFl visible.
            8 -> {
                if (t) { // Load ad once adaptiveAd loaded.
                    val loaded = BannerAdManager.adViewAdaptive
                    BannerAdManager.showBannerAd(context, binding, owner, adRequestBannerSlot)
                    BannerAdManager.adaptiveLiveState.removeObservers(owner)
                }
            }
            else -> {
                // Any other slot, such as -1 or 9, detaches from the adaptive state as slot 8
                // does, but also hides the shimmer.
                if (t) {
                    binding.shimerFl.gone()
                    val loaded = BannerAdManager.adViewAdaptive
                    BannerAdManager.showBannerAd(context, binding, owner, adRequestBannerSlot)
                    BannerAdManager.adaptiveLiveState.removeObservers(owner)
                }
            }
        }
    }
}
