/*
 * Forwards a list row's binding to NativeAdHelper.showNativeAd, with isRetry set to false.
 */
package ads

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads.NativeAdHelper
import app.databinding.NativeAdLayoutBinding

/** Fills a list's native ad row: the native ad of [style] in the row's slot, for as long as the screen lives. */
object NativeAds {
    fun show(style: Int, context: Context, binding: NativeAdLayoutBinding) {
        // The context must also be a LifecycleOwner, such as an activity, or the cast throws.
        NativeAdHelper.showNativeAd(style, context, context as LifecycleOwner, binding, false)
    }
}
