/*
 * Makes one attempt to show the bottom collapsible banner, and only while bottomLoaded is true;
 * AdEventListener sets that flag false on every callback for eventType 2, so the attempt stops
 * once the ad has reported back. After a 750 ms wait it bumps reAttemptCount, calls
 * showBottomCollapsibleBanner on the main thread, and at a count of 90 resets the counter and
 * cancels retryJob.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.databinding.NativeAdLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// While the bottom banner is still loading, waits and tries to show it again; gives up after 90 attempts
suspend fun retryBtmCollapsibleLoad(
    adSlot: NativeAdLayoutBinding, context: Context, bannerType: Int
) {
    try {
        if (!BannerAdHelper.bottomLoaded) return
        // delay throws CancellationException if the coroutine is cancelled, and the catch turns
        // that into a quiet return.
        delay(750L)
    } catch (e: Exception) {
        return
    }
    try {
        BannerAdHelper.reAttemptCount += 1

        Log.d(BannerAdHelper.logTag, "reAttemptsToShowBannerAd: ${BannerAdHelper.reAttemptCount}")
        withContext(Dispatchers.Main) {
            BannerAdHelper.showBottomCollapsibleBanner(adSlot, context, bannerType)
        }
    } catch (e: Exception) {
        return
    }

    try {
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
