/*
 * Suspends, dismisses the dialog, then starts the download; the download starts even when dismiss
 * throws.
 */
package app.melveza

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay

internal suspend fun dismissDelayedDownload(
    dialog: BottomSheetDialog,
    downloader: ReelDownloader,
    useOriginal: Boolean,
    url: String
) {
    // Waits 150 ms before dismissing. The URL choice then matches MelveZaAction.
    delay(150)
    try {
        dialog.dismiss()
    } catch (e: Exception) {
    }
    // With useOriginal the given url wins; otherwise downloader.url is used when non-null, and url
    // when it is null.
    val downloadUrl = if (useOriginal) url else (downloader.url ?: url)
    downloader.startDownload(downloadUrl)
}
