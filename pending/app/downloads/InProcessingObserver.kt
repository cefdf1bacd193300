/*
 * Reconciles the stored download trackers with the system DownloadManager when the in-processing
 * list is observed. Each emission of the tracker list refreshes the fragment's empty state. Only
 * the first emission, guarded by the shared alreadyProcessed flag, copies the list into dataList
 * and queries DownloadManager for each id. Finished and failed downloads are removed from the
 * progress tracker and the helper, and a notification is shown. Running ones are pushed to the
 * adapter and get a ProgressListener registered in the helper's callbacks before progress
 * observation starts.
 */
package app.downloads

import android.app.DownloadManager
import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadItem
import app.download.DownloadTracker
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.InProcessingFragment
import download.DownloadNotifier
import download.DownloadState
import kotlin.jvm.internal.Ref

/**
 * alreadyProcessed is a Kotlin Ref box, so a change made here is seen by every later invocation
 * and by the code that holds the same box.
 */
class InProcessingObserver(
    private val alreadyProcessed: Ref.BooleanRef,
    private val fragment: InProcessingFragment,
    private val dataList: ArrayList<DownloadTracker>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The cast checks only that the value is a List; element types are not verified until each
        // tracker is read.
        val list = value as List<DownloadTracker>
        val observerList = list.size
        val isAlready = alreadyProcessed.element
        val processingAdapterAbove34 = fragment.adapter
        Log.d(
            "test_progress",
            "observerList: $observerList isAlready: $isAlready processingAdapterAbove34.itemCount: ${processingAdapterAbove34?.items?.size}"
        )

        // Empty state is refreshed when the emitted list is empty, or when it has entries but the
        // adapter holds none yet, e.g. 3 trackers with an adapter of 0 items.
        if (list.isEmpty()) {
            fragment.updateEmptyState()
        } else {
            if ((fragment.adapter?.items?.size ?: 0) < 1) {
                fragment.updateEmptyState()
            }
        }

        // The flag is set before the loop, so the DownloadManager sweep runs once per flag
        // lifetime; later emissions only reach the empty-state check above.
        if (!alreadyProcessed.element) {
            alreadyProcessed.element = true

            // dataList is replaced, not merged, so it mirrors the first emitted list exactly.
            dataList.clear()
            dataList.addAll(list)
            for (progressMessage in dataList) {
                // Query the system DownloadManager for the current state of this download
                val id = progressMessage.id
                val downloadManager = fragment.downloadManagerHelper.context
                    .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val cursor = downloadManager.query(DownloadManager.Query().setFilterById(id))
                val downloadData: DownloadItem
                // When the query returns no row for the id, the download is treated as successful
                // with progress 100.
                if (cursor.moveToFirst()) {
                    // These names match DownloadManager's COLUMN_STATUS, COLUMN_TITLE,
                    // COLUMN_BYTES_DOWNLOADED_SO_FAR, COLUMN_TOTAL_SIZE_BYTES and COLUMN_URI
                    // columns.
                    val statusIndex = cursor.getColumnIndex("status")
                    val titleIndex = cursor.getColumnIndex("title")
                    val bytesSoFarIndex = cursor.getColumnIndex("bytes_so_far")
                    val totalSizeIndex = cursor.getColumnIndex("total_size")
                    val uriIndex = cursor.getColumnIndex("uri")
                    if (statusIndex != -1) {
                        val status = cursor.getInt(statusIndex)
                        val downloadTitle = cursor.getString(titleIndex)
                        val bytesSoFar = cursor.getLong(bytesSoFarIndex)
                        val totalSize = cursor.getLong(totalSizeIndex)
                        val uriString = cursor.getString(uriIndex)
                        var progress = 0
                        // Progress is a whole percentage: 25,000 of 100,000 bytes gives 25. A
                        // total of -1 (size not yet known) or zero bytes leaves it at 0. A total
                        // of 0 makes the Long division throw, and the catch leaves 0 as well.
                        if (totalSize != -1L && bytesSoFar != 0L) {
                            try {
                                progress = (bytesSoFar * 100L / totalSize).toInt()
                            } catch (e: Exception) {
                            }
                        }
                        Log.d("test_query", "current status:$status and id:$id")
                        cursor.close()
                        downloadData = DownloadItem(
                            downloadId = id,
                            downloadUri = uriString,
                            downloadStatus = status,
                            downloadName = downloadTitle!!,
                            progress = progress
                        )
                    } else {
                        // A row without a status column is handled as a failed download.
                        downloadData = DownloadItem(
                            downloadId = id,
                            downloadStatus = DownloadManager.STATUS_FAILED,
                            progress = 0
                        )
                    }
                } else {
                    cursor.close()
                    downloadData = DownloadItem(
                        downloadId = id,
                        downloadStatus = DownloadManager.STATUS_SUCCESSFUL,
                        progress = 100
                    )
                }
                val downloadStatus = downloadData.downloadStatus
                val downloadId = downloadData.downloadId
                val title = downloadData.downloadName
                Log.d("test_progress", " after query id: $downloadId status: $downloadStatus")

                // Only failed, running and successful statuses are acted on; pending or paused
                // downloads pass through untouched.
                when (downloadStatus) {
                    DownloadManager.STATUS_FAILED -> {
                        // Failed downloads are dropped from both the progress tracker and the
                        // helper before the user is notified; the notification id is the download
                        // id narrowed to Int.
                        fragment.progressTracker?.deleteRecord(progressMessage.id)
                        Log.d(
                            "test_progress",
                            " after query id: STATUS_FAILED thus deleting. rview visiblity: ${(fragment.fragmentInProcessingBinding.recyclerView as RecyclerView).visibility}"
                        )
                        fragment.downloadManagerHelper.deleteDownload(progressMessage.id)
                        val context = fragment.requireContext()
                        DownloadNotifier.showFailedNotification(
                            context,
                            downloadId.toInt(),
                            title
                        )
                    }

                    DownloadManager.STATUS_RUNNING -> {
                        try {
                            Log.d(
                                "test_progress",
                                " after query id: STATUS_RUNNING. rview visiblity: ${(fragment.fragmentInProcessingBinding.recyclerView as RecyclerView).visibility}"
                            )
                            // The URL comes from DownloadState.urls by id and is null when
                            // no entry exists.
                            downloadData.downloadUrl = DownloadState.urls[downloadId]
                            val downloadUrl = downloadData.downloadUrl
                            Log.d(
                                "test_down",
                                "STATUS_RUNNING. progress: ${downloadData.progress}  || url: $downloadUrl"
                            )
                            // The adapter row is updated with the queried percentage before the
                            // listener is registered and observation begins.
                            fragment.adapter?.updateItem(downloadData)

                            val progressListener = ProgressListener(downloadData, fragment)
                            fragment.downloadManagerHelper.callbacks[downloadId] = progressListener

                            // Start observing download progress
                            fragment.downloadManagerHelper.startObservingDownloadProgress(
                                downloadId,
                                downloadData.downloadUri.toString()
                            )
                        } catch (e: Exception) {
                            // Any failure while wiring up a running download is logged, and the
                            // loop moves on to the next tracker.
                            Log.d(
                                "test_progress",
                                "mani STATUS_RUNNING. exception: ${e.message}"
                            )
                        }
                    }

                    // Successful downloads get the same cleanup as failed ones but a completion
                    // notification; errors are logged without stopping the loop.
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        try {
                            fragment.progressTracker?.deleteRecord(progressMessage.id)
                            Log.d(
                                "test_progress",
                                " after query id: STATUS_SUCCESSFUL thus deleting. rview visiblity: ${(fragment.fragmentInProcessingBinding.recyclerView as RecyclerView).visibility}"
                            )
                            fragment.downloadManagerHelper.deleteDownload(progressMessage.id)
                            val context = fragment.requireContext()
                            DownloadNotifier.showCompleteNotification(
                                context,
                                downloadId.toInt(),
                                title
                            )
                        } catch (e: Exception) {
                            Log.d(
                                "test_progress",
                                "mani STATUS_SUCCESSFUL thus deleting. exception: ${e.message}"
                            )
                        }
                    }
                }
            }
            // Empty state is refreshed again after the sweep, since trackers may have been deleted
            // during it.
            fragment.updateEmptyState()
        }
    }
}
