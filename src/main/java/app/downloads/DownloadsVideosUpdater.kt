/*
 * Coroutine body that loads the download folder into the fragment's nullable showVideosViewModel;
 * the !! means it must be set, and the fragment attached, before this runs.
 */
package app.downloads

import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadsFragment
import kotlinx.coroutines.CoroutineScope

class DownloadsVideosUpdater(val fragment: DownloadsFragment): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.run {
            val context = requireContext()
            val downloadFolder = downloadDir.toString()
            showVideosViewModel!!.loadFolder(context, downloadFolder)
        }
    }
}
