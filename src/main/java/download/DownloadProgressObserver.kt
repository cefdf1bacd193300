/*
 * Bridges content changes to DownloadNotifier for a single download id. Each onChange asks the
 * notifier for the current progress and passes it to any listener the notifier holds for that id.
 * It then updates tracking through the notifier's context.
 */
package download

import android.database.ContentObserver
import android.os.Handler

/**
 * Watches one download's row: on each change it reads the progress, tells the listener registered
 * for the download id and refreshes the download's notification.
 */
class DownloadProgressObserver(
    handler: Handler,
    private val notifier: DownloadNotifier,
    private val downloadId: Long
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        val progress = notifier.getDownloadProgress(downloadId)
        // With no listener registered for this id, the `?.` skips it, and the tracking update
        // below still runs.
        notifier.callbacks[downloadId]?.onProgressChanged(progress, downloadId)
        notifier.trackDownloadProgress(notifier.context, progress, downloadId)
    }
}
