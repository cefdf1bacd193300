/*
 * Routes a tap on a playlist row to the owning PlaylistAdapter's callbacks by kind: 1 opens the
 * menu with the tapped view, and any other value opens the playlist.
 */
package app.media.list

import android.view.View
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel

class PlaylistClickListener(
    val adapter: PlaylistAdapter,
    val playlist: PlayListModel,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> adapter.onPlaylistClick(playlist)
            1 -> adapter.onMoreClick(playlist, view!!)
            else -> adapter.onPlaylistClick(playlist)
        }
    }
}
