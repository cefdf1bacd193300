/*
 * Starts playback of a tapped downloaded video. It matches the video's URI against the view
 * model's recent list, queues that one video alone in PlaybackQueue and then opens PlayerActivity.
 */
package app.downloads

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.model.uri
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadedFragment
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity

class DownloadedVideoClickHandler(
    private val fragment: DownloadedFragment
) : (Int, Int, Uri) -> Unit {

    override fun invoke(position: Int, adapterPos: Int, uri: Uri) {

        // The lookup is by URI only; when nothing in recentList matches, the click does nothing.
        val video = fragment.viewModel.recentList.find { it.uri == uri }
        Log.d(fragment.logTag, "download videoClicked. uri: $uri. video: $video")

        video?.let {
            val context = fragment.requireContext()
            // The queue is set before the player activity is started.
            PlaybackQueue.playSingleVideo(context, it)
            fragment.startActivity(
                Intent(
                    fragment.requireActivity(),
                    PlayerActivity::class.java
                )
            )
        }
    }
}
