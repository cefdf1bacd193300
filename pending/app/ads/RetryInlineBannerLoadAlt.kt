/*
 * Makes one attempt to show the inline banner through showInlineBannerAlt, and only while
 * inlineLoaded is true, which every inline callback sets false. After 750 ms it bumps
 * reAttemptCount, makes the call on the main thread, and at a count of 90 resets the counter and
 * cancels retryJob.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.databinding.NativeAdLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// While the inline banner is still loading, waits and tries to show it again; gives up after 90 attempts
suspend fun retryInlineBannerLoadAlt(
    adSlot: NativeAdLayoutBinding, context: Context, bannerType: Int
) {
    try {
        if (!BannerAdHelper.inlineLoaded ) return
        delay(750L)
    } catch (e: Exception) {
        return
    }
    try {
        BannerAdHelper.reAttemptCount += 1

        Log.d(BannerAdHelper.logTag, "reAttemptsToShowBannerAd: ${BannerAdHelper.reAttemptCount}")
        // The show call runs on Dispatchers.Main because Android views may only be changed from
        // the main thread.
        withContext(Dispatchers.Main) {
            BannerAdHelper.showInlineBannerAlt(adSlot, context, bannerType)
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
