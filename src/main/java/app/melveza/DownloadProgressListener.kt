/*
 * Reacts to progress reports for a single download. Reports for other ids are ignored; matching
 * ones update the dialog text, the tracker's progress and the stored tracker. Reaching 100 also
 * switches the dialog to a finished state.
 */
package app.melveza

import android.util.Log
import android.view.View
import app.di.DownloadedBinding
import app.download.DownloadItem
import app.download.DownloadTracker
import app.videos.updateDownloadTracker
import com.galrito.mediaplayer.R
import download.DownloadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadProgressListener(
    val downloadItem: DownloadItem,
    val binding: DownloadedBinding,
    val downloadTracker: DownloadTracker,
    val downloader: ReelDownloader
) : DownloadListener {

    /**
     * It sets view properties directly, so it has to be called on the main thread.
     */
    override fun onProgressChanged(progress: Int, downloadID: Long) {
        Log.d("test_progress", "onProgressChanged: $downloadID, progress:$progress")
        val binding = binding
        val downLVM = downloadTracker
        if (downloadItem.downloadId == downloadID ) {
            binding.progressText.text = "$progress %"
            downLVM.progress = progress
            // Each report launches its own IO coroutine to save the tracker, but only when the
            // repository is non-null; the views and tracker field are updated either way.
            downloader.viewModelDB.repository?.let { repo ->
                CoroutineScope(Dispatchers.IO).launch {
                    updateDownloadTracker(repo,downLVM)
                }
            }

        }
        // At 100 both blocks run: the text first becomes "100 %" and is saved, then the record is
        // deleted, the counter is set to 1, the success animation plays once and the completion
        // strings appear.
        if(downloadItem.downloadId == downloadID && progress ==  100){
            downloader.viewModelDB.deleteRecord(downloadID)
            downloader.counter = 1
            binding.animationView.setAnimation(R.raw.success_icon)
            binding.animationView.setPadding(75, 75, 75, 75)
            binding.animationView.repeatCount = 0
            binding.animationView.playAnimation()
            binding.progressText.visibility = View.INVISIBLE
            binding.titleText.text = downloader.context.getString(R.string.video_is_downloaded)
            binding.subtitleText.text = downloader.context.getString(R.string.tap_to_play_video)
        }

    }
}
