/*
 * Routes a click on a playlist row: kind 0 passes the playlist to onItemClick, and any other kind
 * passes the playlist and the clicked view to onMoreClick.
 */
package adapter

import android.view.View

import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel

class PlaylistClickListener(
    val adapter: AudioListAdapter,
    val playlist: AudioPlaylistModel,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> adapter.onItemClick.invoke(playlist)
            else -> adapter.onMoreClick.invoke(playlist, view)
        }
    }
}
