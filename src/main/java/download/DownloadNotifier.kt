/*
 * Follows DownloadManager downloads by id and turns their state into status-bar notifications.
 * startObservingDownloadProgress registers a ContentObserver on the download's row.
 * trackDownloadProgress runs a DownloadProgressCoroutine on the IO dispatcher; it reads the row
 * once, posts a notification through the companion builders and, once the download has finished or
 * failed, calls stopObservingDownloadProgress. All notices for one download use its id, so each
 * replaces the last. They go to the "download_channel_id" channel, which must already exist for
 * them to appear on Android 8 and later.
 */
package download

import android.app.DownloadManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class DownloadNotifier(val context: Context) {

    /**
     * Keyed by download id. An entry lives from startObservingDownloadProgress until
     * stopObservingDownloadProgress removes it, and the stored observer is the only handle for
     * unregistering it.
     */
    private val observers = mutableMapOf<Long, ContentObserver>()
    val callbacks = mutableMapOf<Long, DownloadListener>()

    /**
     * Cancels the download only while it is running or paused. Pending, finished or failed records
     * are left in place, and an unknown id or a query error only logs.
     */
    fun deleteDownload(downloadId: Long) {
        try {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor = downloadManager.query(query)
            if (cursor != null && cursor.moveToFirst()) {
                val statusColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                val status = cursor.getInt(statusColumnIndex)
                if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED) {
                    downloadManager.remove(downloadId)
                }
                cursor.close()
                Log.d("test_download", "kiro deleteDownload: cursor closed: status" + status + ". id: " + downloadId)
            }
        } catch (e: Exception) {
            Log.d("test_download", "kiro deleteDownload: exception: ${e.message}")
        }
    }

    /**
     * Reads the downloaded and total byte counts and returns a whole percentage, rounded down. The
     * result is 0 when the id has no row, either column is missing, the total is still unknown
     * (-1) or no bytes have arrived yet.
     */
    fun getDownloadProgress(downloadId: Long): Int {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManager.query(query)

        if (cursor.moveToFirst()) {
            val bytesDownloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
            val bytesTotalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
            val status = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)

            if (bytesDownloadedIndex >= 0 && bytesTotalIndex >= 0) {
                val downloadedBytes = cursor.getLong(bytesDownloadedIndex)
                val totalBytes = cursor.getLong(bytesTotalIndex)
                val current = cursor.getInt(status)
                cursor.close()
                Log.d("test_query", "current status:" + current + " and id:" + downloadId)

                if (totalBytes != -1L && downloadedBytes != 0L) {
                    // The byte counts are Long, so neither a size past 2 GB nor the product
                    // overflows. Example: 512000 of 2048000 bytes gives 51200000 / 2048000 =
                    // 25.
                    val progress = (downloadedBytes * 100L) / totalBytes
                    return progress.toInt()
                }
            } else {

                val current = cursor.getInt(status)
                Log.d("test_query", "else status:" + current + " and id:" + downloadId)

            }
        }
        cursor.close()
        return 0
    }

    fun startObservingDownloadProgress(downloadId: Long, fileName: String) {

        // The handler delivers onChange on the main looper. notifyForDescendants is true, so
        // changes to URIs beneath the download's URI also reach the observer.
        val handler = Handler(Looper.getMainLooper())
        val observer = DownloadProgressObserver(handler, this, downloadId)

        context.contentResolver.registerContentObserver(
            Uri.parse("content://downloads/my_downloads/$downloadId"), true, observer
        )

        observers[downloadId] = observer

    }

    fun stopObservingDownloadProgress(downloadId: Long) {
        try {
            // remove returns null for an id that is not observed, so a repeat call for the same
            // download does nothing.
            val observer = observers.remove(downloadId)
            if (observer != null) {
                context.contentResolver.unregisterContentObserver(observer)
            }
        } catch (e: Exception) {
            Log.d("test_download", "kiro stopObservingDownloadProgress: exception: ${e.message}")
        }

    }

    // coroutine
    fun trackDownloadProgress(context: Context, notificationId: Int, downloadId: Long) {
        try {
            // The flag starts true and is shared with the coroutine, which sets it false once the
            // download has ended. The passed context, not the class property, supplies
            // DownloadManager and the notifications.
            val running = Ref.BooleanRef().apply { element = true }
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            Log.d("test_f", "kiro trackDownloadProgress: $downloadId and $notificationId")
            // launch returns at once in a new scope that no lifecycle cancels, so this try only
            // covers setup. Errors inside the coroutine are caught by
            // DownloadProgressCoroutine.run itself.
            CoroutineScope(Dispatchers.IO).launch {
                DownloadProgressCoroutine(
                    downloadManager,
                    downloadId,
                    running,
                    this@DownloadNotifier,
                    context,
                    notificationId
                ).run()
            }
        } catch (e: Exception) {
            Log.d("test_download", "kiro trackDownloadProgress: exception: ${e.message}")
        }
    }

    companion object {

        fun showProgressNotification(notifier: DownloadNotifier, context: Context, fileName: String, downloadId: Int, progress: Int) {

            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of
            // stacking a new one, and destination 0 rides along as an extra.
            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("destination", 0)
            }
            // Using the download id as the request code gives each download its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes its extras, and FLAG_IMMUTABLE is required when
            // targeting Android 12 and later.
            val pendingIntent = PendingIntent.getActivity(
                context, downloadId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // The bar is determinate out of 100. setOngoing keeps the notice from being swiped
            // away until a notice with the same id replaces it.
            val builder = NotificationCompat.Builder(
                context,
                "download_channel_id"
            ).setSmallIcon(R.drawable.ic_download)
                .setContentTitle(fileName)
                .setProgress(100, progress, false)
                .setContentText("Downloading $progress%")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(true)
                .setContentIntent(pendingIntent)

            // getSystemService may return null, and then nothing is posted.
            var notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)

            notificationManager?.notify(downloadId, builder.build())
        }

        /**
         * Uses the same id as the progress notice, so it replaces the ongoing notice with a
         * dismissible one. Tapping it opens MainActivity with no extras.
         */
        fun showFailedNotification(context: Context, downloadId: Int, fileName: String) {
            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            val pendingIntent = PendingIntent.getActivity(
                context, downloadId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val builder = NotificationCompat.Builder(
                context,
                "download_channel_id"
            ).setSmallIcon(R.drawable.ic_download)
                .setContentTitle(fileName)
                .setContentText("Failed...")
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(false)

            var notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)
            notificationManager?.notify(downloadId, builder.build())
        }

        /**
         * Matches the failure notice except for its text, and likewise replaces the notice for
         * that id.
         */
        fun showCancelledNotification(context: Context, downloadId: Int, fileName: String) {
            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            val pendingIntent = PendingIntent.getActivity(
                context, downloadId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val builder = NotificationCompat.Builder(
                context,
                "download_channel_id"
            ).setSmallIcon(R.drawable.ic_download)
                .setContentTitle(fileName)
                .setContentText("Download cancelled...")
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(false)

            var notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)
            notificationManager?.notify(downloadId, builder.build())
        }

        fun showCompleteNotification(context: Context, downloadId: Int, fileName: String) {

            // The tap opens PlayerActivity with a file URI for fileName inside
            // AppUtils.downloadDirectory, so fileName must be the saved file's name. If setting
            // flags or data throws, the error is logged and the extras are still added.
            val intent = Intent(context, PlayerActivity::class.java).apply {
                try {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    data = Uri.fromFile(File(AppUtils.downloadDirectory, fileName))
                } catch (e: Exception) {
                    Log.d("test_download", "kiro completeDownloadNotification: intent exception: ${e.message}")
                }
                putExtra("destination", 1)
                putExtra("videoPath", fileName)
            }

            val pendingIntent = PendingIntent.getActivity(
                context, downloadId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // setAutoCancel clears the notice on tap, and setProgress(0, 0, false) removes the bar
            // left by the progress notice.
            val builder = NotificationCompat.Builder(
                context,
                "download_channel_id"
            ).setSmallIcon(R.drawable.ic_download)
                .setContentTitle(fileName)
                .setContentText("Download Complete, Tap to play the video")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setProgress(0, 0, false)

            var notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)
            notificationManager?.notify(downloadId, builder.build())
        }
    }
}
