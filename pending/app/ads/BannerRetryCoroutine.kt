/*
 * Makes one delayed attempt to show a banner. It counts attempts in shared BannerAdHelper state
 * and cancels BannerAdHelper.retryJob once the count reaches the limit.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.databinding.NativeAdLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class BannerRetryCoroutine(
    private val binding: NativeAdLayoutBinding,
    private val context: Context,
    private val adRequestBannerSlot: Int
) {
    suspend fun run() {
        // Each stage gives up silently on failure.
        try {
            if (!BannerAdHelper.primaryLoaded) {
                return
            }
            // If cancelled during this wait, delay throws CancellationException, and the catch
            // turns it into a plain return.
            delay(750L)
        } catch (e: Exception) {
            return
        }
        try {
            // The count rises before the attempt, so an attempt that throws still counts.
            BannerAdHelper.reAttemptCount++
            Log.d(
                BannerAdHelper.logTag,
                "reAttemptsToShowBannerAd: ${BannerAdHelper.reAttemptCount}"
            )
            withContext(Dispatchers.Main) { showBannerAd(binding, context, adRequestBannerSlot) }
        } catch (e: Exception) {
            return
        }
        try {
            // Stop retrying once the attempt limit is reached.
            if (BannerAdHelper.reAttemptCount >= 90) {
                Log.d(
                    BannerAdHelper.logTag,
                    "adIsLoading. reached max reAttemptsToShowBannerAd in launch: ${BannerAdHelper.reAttemptCount}. job = ${BannerAdHelper.retryJob}"
                )
                // The counter is reset before cancelling, so the 90th attempt logs 90 and the next
                // job starts again from 0.
                BannerAdHelper.reAttemptCount = 0
                BannerAdHelper.retryJob?.cancel()
            }
        } catch (e: Exception) {
        }
    }
}
