/*
 * Click listener for one downloaded video row. It casts the adapter's onVideoClick to
 * DownloadClickHandler and calls it with the video's realpos, the video's uri and the position
 * captured when the listener was made, not one read again at tap time.
 */
package downloadclick

import android.view.View
import app.media.list.VideoListAdapter
import com.galrito.mediaplayer.ui.mndownloader.models.Video
import downloadhistory.DownloadClickHandler

/** A downloaded video row's tap: hands the video's index, the row's position and its uri to the adapter's click handler. */
class DownloadItemClickListener(val adapter: VideoListAdapter, val position: Int, val video: Video) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        (adapter.onVideoClick as DownloadClickHandler)(video.realpos, position, video.uri)
    }
}
