/*
 * Starts the audio player with a queue built from the recent list; the activity is launched only
 * after the shared PlaybackQueue has been filled.
 */
package recent

import android.content.Intent
import androidx.media3.common.MediaItem
import app.player.artwork.PlaybackQueue
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel
import com.galrito.mediaplayer.ui.mainAudiosScreen.recentAudios.RecentAudiosFragment
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity

/**
 * A tap on the recent audios screen; kind 0 is a row: the recent audios play as a queue from the
 * tapped one, each kept as the recent entry it is.
 */
class RecentCallback(private val fragment: RecentAudiosFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(item: Any) {
        // Ad rows are filtered out, so indexes count only audio rows: with audios A, B, C and one
        // ad row, tapping C sets currentIndex 2.
        val audios = fragment.adapter.currentList.filterIsInstance<OblaLiaModel>()
        PlaybackQueue.playlistMode = false
        // Both lists are emptied before refilling, so nothing from an earlier queue remains; they
        // are then filled in the same order and stay the same length.
        PlaybackQueue.pendingItems.clear()
        PlaybackQueue.mediaItems.clear()
        // If the tapped item is not in the list, indexOf gives -1.
        PlaybackQueue.currentIndex = audios.indexOf(item as OblaLiaModel)
        audios.forEach {
            PlaybackQueue.mediaItems.add(MediaItem.fromUri(it.audioPath))
            PlaybackQueue.pendingItems.add(it)
        }
        fragment.startActivity(Intent(fragment.requireActivity(), AudioPlayerActivity::class.java))
    }
}
