/*
 * Handles a one-argument click callback by its type: type 0 takes a list of videos and starts
 * playback in PlayerActivity, and any other type takes a PlayListModel and opens the playlist
 * detail screen. It returns Unit so that it fits the (Any?) -> Any function shape.
 */
package playlist.ui

import android.content.Intent
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.OneTimeTasks
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.PlaylistFragment
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import app.player.controls.PlaybackQueue

class PlaylistClickHandler(private val fra: PlaylistFragment, private val type: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when(type) {
            0 -> {
                // p1 must be a non-null List here, or the cast throws; an empty list shows only a
                // toast and starts nothing.
                val hasVideos = (p1 as List<*>).size > 0
                if (hasVideos) {
                    // PlaybackQueue Setup
                    PlaybackQueue.playPlaylist(true,null,p1)

                    // Intent to start playing
                    val intent = Intent(fra.requireActivity(),PlayerActivity::class.java)
                    fra.startActivity(intent)
                } else {
                    Toast.makeText(fra.requireContext(),"Kindly add video and try again..",Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val playlist = p1 as PlayListModel
                // The playlist is stored in the shared holder before navigate runs, so it is
                // already set when the detail destination opens.
                OneTimeTasks.playListModel = playlist
                fra.findNavController().navigate(R.id.fragmentPlaylistDetail)
            }
        }
        return Unit
    }
}
