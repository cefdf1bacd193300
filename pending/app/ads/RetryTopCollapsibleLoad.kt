/*
 * Makes one attempt to show the top collapsible banner, and only while topLoaded is true;
 * AdEventListener sets that flag false on every callback for eventType 1. After 750 ms it bumps
 * reAttemptCount, calls showTopCollapsibleBanner on the main thread, and at a count of 90 resets
 * the counter and cancels retryJob.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.databinding.NativeAdLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// While the top banner is still loading, waits and tries to show it again; gives up after 90 attempts
suspend fun retryTopCollapsibleLoad(
    adSlot: NativeAdLayoutBinding, context: Context, bannerType: Int
) {
    try {
        if (!BannerAdHelper.topLoaded) return
        delay(750L)
    } catch (e: Exception) {
        return
    }
    try {
        BannerAdHelper.reAttemptCount += 1

        Log.d(BannerAdHelper.logTag, "reAttemptsToShowBannerAd: ${BannerAdHelper.reAttemptCount}")
        withContext(Dispatchers.Main) {
            BannerAdHelper.showTopCollapsibleBanner(adSlot, context, bannerType)
        }
    } catch (e: Exception) {
        return
    }

    try {
        // Because the counter is reset before retryJob is cancelled, the next run starts counting
        // from zero.
        if (BannerAdHelper.reAttemptCount >= 90) {
            Log.d(
                BannerAdHelper.logTag,
                "adIsLoading. reached max reAttemptsToShowBannerAd in launch: ${BannerAdHelper.reAttemptCount}. job = ${BannerAdHelper.retryJob}"
            )
            BannerAdHelper.reAttemptCount = 0
            BannerAdHelper.retryJob?.cancel()
        }
    } catch (_: Exception) {
    }
}
