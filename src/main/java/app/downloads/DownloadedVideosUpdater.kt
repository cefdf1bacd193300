/*
 * Coroutine body that asks showVideosViewModel to load the download folder, using the fragment's
 * context and downloadDir as a string; it needs the fragment attached.
 */
package app.downloads

import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadedFragment
import kotlinx.coroutines.CoroutineScope

class DownloadedVideosUpdater(val fragment: DownloadedFragment): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.run {
            val context = requireContext()
            val downloadFolder = downloadDir.toString()
            showVideosViewModel.loadFolder(context, downloadFolder)
        }
    }
}
