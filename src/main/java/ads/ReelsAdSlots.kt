package ads

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.databinding.NativeAdLayoutBinding

/** The reels screen's banner in [binding]; this remote value switches the slot (0 = no ad). */
fun Int.loadAdaptiveBanner(context: Context, owner: LifecycleOwner, binding: NativeAdLayoutBinding, isRetry: Boolean) =
    BannerAds.displayBanner(this, context, owner, binding, isRetry)

/** The reels screen's native ad in [binding]; this remote value switches the slot (0 = no ad). */
fun Int.loadNewNativeAdmob(context: Context, owner: LifecycleOwner, binding: NativeAdLayoutBinding, isRetry: Boolean) =
    NativeAdHelper.showNativeAd(this, context, owner, binding, isRetry)
