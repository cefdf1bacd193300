/*
 * Walks request ids upward from 0 in the shadow DownloadManager and fetches each pending request's
 * URL into its destination file. It then records the sizes and success on the shadow request,
 * notifies that download's Uri, and returns only the files written in this call.
 */
package download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/**
 * The host's download service for tests: Robolectric's DownloadManager only records requests, so
 * this fetches each pending one into its destination file, marks it successful and tells the
 * download's content observers, as the device's download provider does.
 */
object HostDownloads {

    fun runPending(context: Context): List<File> {
        val manager = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val done = ArrayList<File>()
        var found = 0
        var id = 0L
        // Stops once as many requests have been found as the manager holds, or at id 1000; ids
        // with no request are skipped. With requests 0 and 2, for example, the loop ends after id
        // 2.
        while (found < manager.requestCount && id < 1000) {
            val request = manager.getRequest(id)
            if (request != null) {
                found++
                val shadow = shadowOf(request)
                // Finished requests are left alone, so a second call fetches nothing again and
                // returns only newly done files.
                if (shadow.status != DownloadManager.STATUS_SUCCESSFUL && shadow.status != DownloadManager.STATUS_FAILED) {
                    val file = File(shadow.destination.path!!)
                    file.parentFile?.mkdirs()
                    // A failing read throws out of runPending before the status changes, so that
                    // request stays pending.
                    val bytes = URL(shadow.uri.toString()).readBytes()
                    file.writeBytes(bytes)
                    shadow.totalSize = bytes.size.toLong()
                    shadow.bytesSoFar = bytes.size.toLong()
                    shadow.status = DownloadManager.STATUS_SUCCESSFUL
                    context.contentResolver.notifyChange(Uri.parse("content://downloads/my_downloads/$id"), null)
                    done.add(file)
                }
            }
            id++
        }
        return done
    }
}
