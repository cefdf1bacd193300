/*
 * Shows a native ad once, when a Boolean flag becomes true, for a given binding and lifecycle
 * owner. On true it calls NativeAdHelper3.showNativeAd with the stored activity, binding and
 * visibility flag. It then stops observing NativeAdHelper3.adShowFlag for that owner, so later
 * flag changes cause no second display. A false value does nothing.
 */
package app.ads

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.callback.ValueCallback
import app.databinding.NativeAdLayoutBinding

class AdDisplayObserver(
    m: FragmentActivity,
    val adSlot: NativeAdLayoutBinding?,
    val lifecycleOwner: LifecycleOwner,
    val visibilityFlag: Int,
    val callbackType: Int
) : ValueCallback {
    /**
     * Kept as a Context but built from a FragmentActivity, so the casts back to FragmentActivity
     * below always succeed.
     */
    val context: Context = m
    override fun invoke(o: Any?): Any {
        // A null or non-Boolean value makes this cast throw before any branch runs.
        val b1 = o as Boolean
        when (callbackType) {
            0 -> {
                if (b1) {
                    NativeAdHelper3.showNativeAd(
                        context as FragmentActivity,
                        adSlot ,
                        lifecycleOwner,
                        visibilityFlag
                    )
                    // Removing every observer on adShowFlag for this owner, including this one,
                    // makes the display happen at most once per owner.
                    NativeAdHelper3.adShowFlag.removeObservers(lifecycleOwner)

                }
            }

            else -> {
                if (b1) {
                    NativeAdHelper3.showNativeAd(
                        context as FragmentActivity,
                        adSlot,
                        lifecycleOwner,
                        visibilityFlag
                    )
                    NativeAdHelper3.adShowFlag.removeObservers(lifecycleOwner)

                }
            }
        }
        return Unit
    }
}
