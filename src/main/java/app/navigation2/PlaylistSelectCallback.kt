/*
 * Handles one-argument callbacks from AudioPlaylistsFragment, chosen by kind. Kind 0 takes a
 * playlist's item list. If the list has items, it loads them into PlaybackQueue and opens
 * AudioPlayerActivity; if it is empty, it shows a toast. Any other kind stores the chosen playlist
 * in MathUtil.playlist and navigates to the playlist audios screen.
 */
package app.navigation2

import android.content.Intent
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.AudioPlaylistsFragment
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import app.player.artwork.PlaybackQueue
import app.state.MathUtil

class PlaylistSelectCallback(
    private val fragment: AudioPlaylistsFragment,
    private val kind: Int
): Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when(kind){
            0 -> {
                val list = p1 as List<*>
                if (list.size > 0){
                    // The list's items are cast unchecked to PlaylistAudioItemModel, and the queue
                    // is loaded before the player activity is started.
                    PlaybackQueue.loadPlaylistQueue(true,null, list as List<PlaylistAudioItemModel>)
                    fragment.startActivity(Intent(fragment.requireActivity(), AudioPlayerActivity::class.java))
                } else {
                    Toast.makeText(fragment.requireContext(), "Kindly add music and try again..", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // The playlist is stored in the shared MathUtil.playlist field before navigating,
                // because navigate is given no arguments here.
                MathUtil.playlist = p1 as AudioPlaylistModel
                fragment.findNavController().navigate(com.galrito.mediaplayer.R.id.action_audioPlaylistsFragment_to_playlistAudiosFragment)
            }

        }
    }
}
