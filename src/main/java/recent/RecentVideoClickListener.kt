/*
 * Sends a recent video row's taps to the adapter's callbacks, with one listener instance for each
 * view and kind.
 */
package recent

import android.view.View
import app.media.list.VideoListAdapter
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel

/** A recent row's clicks: kind 0 plays the video, any other kind opens its menu at the view. */
class RecentVideoClickListener(val adapter: VideoListAdapter, val video: RecentVideoModel, val kind: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            // onVideoClick is cast, unchecked, to a function that takes Any, and the video is
            // passed to it.
            0 -> (adapter.onVideoClick as (Any) -> Unit)(video)
            else -> adapter.onMoreClick(video, view)
        }
    }
}
