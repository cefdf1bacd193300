/*
 * Routes a click on an audio row of AudioListAdapter: kind 0 passes the audio to onItemClick, and
 * any other kind passes the audio and the clicked view to onMoreClick.
 */
package adapter

import android.view.View

import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel

class AudioItemClickListener(
    val adapter: AudioListAdapter,
    val audio: PlaylistAudioItemModel,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> adapter.onItemClick.invoke(audio)
            else -> adapter.onMoreClick.invoke(audio, view)
        }
    }
}
