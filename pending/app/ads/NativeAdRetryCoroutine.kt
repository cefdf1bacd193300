/*
 * Waits 750 ms, counts one retry and asks the main thread to show the native ad. Once the shared
 * retryCount reaches 90, it is reset and the shared retryJob is cancelled.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.databinding.NativeAdLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// --- Retry Native Ad Loading ---
suspend fun retryShowNativeAd(
    nativeAdLayoutBinding: NativeAdLayoutBinding?,
    context: Context,
    adVisibilityControlFromRemote: Int,
) {
    // delay throws when the calling coroutine is cancelled, so a cancelled retry returns before
    // counting or showing.
    try { delay(750) } catch (_: Exception) { return }
    try {
        retryCount++
        Log.d(logTag, "reAttemptsToShowNativeAd: $retryCount")

        withContext(Dispatchers.Main) {
            showNativeAdOnMain(nativeAdLayoutBinding, context, adVisibilityControlFromRemote)
        }
    } catch (_: Exception) { return }
    try {
        // retryCount is shared and not reset after a successful show, so the limit of 90 counts
        // every attempt since the last reset.
        if (retryCount >= 90) {
            Log.d(
                logTag,
                "adIsLoading. reached max reAttemptsToShowBannerAd in launch: $retryCount. job = $retryJob"
            )
            retryCount = 0
            retryJob?.cancel()
        }
    } catch (_: Exception) { }
}
