/*
 * Coroutine body that reloads the fragment's download folder into showVideosViewModel, passing
 * downloadDir as a string path; requireContext throws if the fragment is detached.
 */
package app.downloads

import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadedFragment
import kotlinx.coroutines.CoroutineScope

class DownloadedVideosRefresher(val fragment: DownloadedFragment): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.run {
            val context = requireContext()
            val downloadFolder = downloadDir.toString()
            showVideosViewModel.loadFolder(context, downloadFolder)
        }
    }
}
