/*
 * Cleans up when the download dialog closes: it drops the progress callback registered under this
 * item's download id and clears the dialog's dismiss listener.
 */
package app.melveza

import android.content.DialogInterface
import app.download.DownloadItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import download.DownloadListener

class DownloadDismissListener(
    val downloader: ReelDownloader,
    val downloadItem: DownloadItem,
    listener: DownloadProgressListener,
    val dialog: BottomSheetDialog
) : DialogInterface.OnDismissListener {

    val listener: DownloadListener = listener

    override fun onDismiss(dialogInterface: DialogInterface?) {
        // Both steps share one try, so a failed remove also skips clearing the listener; errors
        // are otherwise ignored.
        try {
            downloader.downloadManagerHelper.callbacks.remove(downloadItem.downloadId)
            dialog.setOnDismissListener(null) // clear ref
        } catch (e: Exception) {
        }
    }
}
