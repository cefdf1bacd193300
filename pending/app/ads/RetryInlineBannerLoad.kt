/*
 * Makes one attempt to show the inline banner, and only while inlineLoaded is true, a flag that
 * AdEventListener case 4 and InlineBannerListener set false on every callback. After 750 ms it
 * bumps reAttemptCount, calls showInlineBanner on the main thread, and at a count of 90 resets the
 * counter and cancels retryJob.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.databinding.NativeAdLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// While the inline banner is still loading, waits and tries to show it again; gives up after 90 attempts
suspend fun retryInlineBannerLoad(
    adSlot: NativeAdLayoutBinding, context: Context, bannerType: Int
) {
    try {
        if (!BannerAdHelper.inlineLoaded ) return
        delay(750L)
    } catch (e: Exception) {
        return
    }
    try {
        // reAttemptCount is shared with the other retry functions, so attempts for any banner
        // count toward the same limit of 90.
        BannerAdHelper.reAttemptCount += 1

        Log.d(BannerAdHelper.logTag, "reAttemptsToShowBannerAd: ${BannerAdHelper.reAttemptCount}")
        withContext(Dispatchers.Main) {
            BannerAdHelper.showInlineBanner(adSlot, context, bannerType)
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
