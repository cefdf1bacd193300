/*
 * Routes a tap on a history video row to VideoListAdapter's callbacks: kind 0 passes the video to
 * onVideoClick, and any other kind also passes the tapped view to onMoreClick.
 */
package app.media.list

import android.view.View
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel

class VideoClickListener(
    val adapter: VideoListAdapter,
    val video: PlayListVideoModel,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (adapter.onVideoClick as (PlayListVideoModel) -> Unit)(video)
            else -> adapter.onMoreClick(video, view!!)
        }
    }
}
