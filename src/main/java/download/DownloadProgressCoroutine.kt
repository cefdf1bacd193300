/*
 * Reads one download's row once and maps its status to a notification. Pending or running posts
 * the progress notice. Failed or successful clears the shared running flag, posts the final notice
 * and stops the download's observer. Paused and other statuses do nothing, and an empty cursor
 * only logs.
 */
package download

import android.app.DownloadManager
import android.database.Cursor
import android.content.Context
import android.util.Log
import kotlin.jvm.internal.Ref

class DownloadProgressCoroutine(
    private val downloadManager: DownloadManager,
    private val downloadId: Long,
    private val runningFlag: Ref.BooleanRef,
    private val notifier: DownloadNotifier,
    private val context: Context,
    private val notificationId: Int
) {

    /**
     * A plain blocking call, which DownloadNotifier runs on the IO dispatcher. Any exception is
     * logged and ends the run.
     */
    fun run() {
        try {
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor = downloadManager.query(query)
            handleStatus(cursor)
            cursor.close()
        } catch (e: Exception) {
            Log.d("test_download", "kiro trackDownloadProgress inside coro: exception: ${e.message}")
        }
    }

    private fun handleStatus(cursor: Cursor) {
        if (!cursor.moveToFirst()) {
            Log.d("test_f", "kiro cursor cannot move to first. ")
        } else {
            val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            val titleIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)
            val totalSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
            val downloadedBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)

            // Only the status column index is checked. The title becomes the notification title
            // and, on success, the file name the player notice points at.
            if (statusIndex < 0) return

            val status = cursor.getInt(statusIndex)
            val totalBytes = cursor.getInt(totalSizeIndex)
            val downloadedBytes = cursor.getInt(downloadedBytesIndex)

            val fileName = cursor.getString(titleIndex)

            Log.d("test_flow", "status: $status")

            when (status) {

                DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING -> {
                    DownloadNotifier.showProgressNotification(
                        notifier,
                        context,
                        fileName,
                        downloadId.toInt(),
                        notificationId
                    )
                }


                DownloadManager.STATUS_FAILED, DownloadManager.STATUS_SUCCESSFUL -> {

                    runningFlag.element = false  // Stop tracking progress since the download has finished
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        DownloadNotifier.showCompleteNotification(context, downloadId.toInt(), fileName)
                    } else {
                        DownloadNotifier.showFailedNotification(context, downloadId.toInt(), fileName)
                    }

                    // Unregistering here ends change callbacks for this id once the download is
                    // over.
                    notifier.stopObservingDownloadProgress(downloadId)
                }
            }
        }
    }
}
