/*
 * Keeps one shared playback queue as a MediaItem list, built from either the repository's whole
 * audio list or a chosen playlist. Each loader clears mediaItems, rebuilds it in source order and
 * sets currentIndex into it. The audio-list loader also starts a background IO coroutine that
 * looks up recent-audio rows and then replaces pendingItems on Main. All state lives in this
 * object, and each load overwrites it.
 */
package app.player.artwork

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.fetch.VideoRepository
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PlaybackQueue {
    val mediaItems = ArrayList<MediaItem>()
    val pendingItems = ArrayList<OblaLiaModel>()
    var currentIndex = 0
    var selectedPlaylist: List<PlaylistAudioItemModel>? = null
    var playlistMode = false

    fun loadVideoQueue(context: Context?,videoModel: AudioModel) {
        playlistMode = false
        pendingItems.clear()
        mediaItems.clear()
        // indexOf returns -1 when the model is not in the list; for example, the third audio gives
        // 2.
        currentIndex = VideoRepository.audios.indexOf(videoModel)

        val videos = VideoRepository.audios

        // The items keep repository order, so currentIndex points at the same audio in mediaItems.
        videos.forEach { video ->
            val mediaItem = MediaItem.Builder()
                .setUri(video.uri)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(video.title)
                        .build()
                )
                .build()

            mediaItems.add(mediaItem)
        }

        // The coroutine runs in a new scope, so this method returns before pendingItems is filled.
        CoroutineScope(Dispatchers.IO).launch {
            loadPendingItems()
        }
    }

    fun loadPlaylistQueue(
        fromStart: Boolean,
        audioModel: PlaylistAudioItemModel?,
        selectedPlaylist: List<PlaylistAudioItemModel>
    ) {
        playlistMode = true
        mediaItems.clear()
        // fromStart takes priority over audioModel; otherwise a null or absent model gives -1.
        currentIndex = if (fromStart) 0 else selectedPlaylist.indexOf(audioModel)
        this.selectedPlaylist = selectedPlaylist

        selectedPlaylist.forEach { item ->

            val mediaItem = MediaItem.fromUri(item.audioPath)
            mediaItems.add(mediaItem)
        }
    }

    /**
     * Fills pendingItems with the recent-audio row of each queued audio, in queue order: the stored
     * row where the path was played before, else a new one.
     */
    suspend fun loadPendingItems(audios: List<AudioModel> = VideoRepository.audios) {
        // Returns without touching pendingItems when the database is not open.
        val dao = AppRoomDatabase.INSTANCE?.oblaLiaDao() ?: return
        val items = audios.map { audio ->
            dao.findByPath(audio.path) as OblaLiaModel?
                ?: OblaLiaModel(0, audio.title, audio.path, audio.duration, audio.size, audio.dateAdded, 0L)
        }
        // The rows are looked up off the main thread; pendingItems is changed only on Main.
        withContext(Dispatchers.Main) {
            pendingItems.clear()
            pendingItems.addAll(items)
        }
    }
}
