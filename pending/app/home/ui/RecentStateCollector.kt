/*
 * Flow collector that interprets each emitted value according to mode. Mode 3 wraps a string from
 * an ArgumentBundle in SourceUriState and re-emits it to payload, and mode 2 re-emits to payload
 * the first i_2 found in the value's list. The remaining modes take a list of recent items, update
 * a shared playback queue with payload as the chosen entry, and show or hide the owner fragment's
 * empty-state view depending on whether the list is empty. A value, payload or owner of the wrong
 * class throws ClassCastException.
 */
package app.home.ui

import androidx.media3.common.MediaItem
import androidx.window.layout.D_2
import androidx.window.layout.i_2
import app.databinding.RootOnlyBinding
import app.player.artwork.PlaybackQueue as ArtworkQueue
import app.player.controls.PlaybackQueue
import app.source.SourceTitleKey
import app.source.SourceUriState
import app.util.ArgumentBundle
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.ui.home.HomeFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.recentAudios.RecentAudiosFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.recentVideos.RecentFragment
import kotlinx.coroutines.flow.FlowCollector
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone

// mode picks the screen or flow this collector serves
class RecentStateCollector(
    val payload: Any?,
    val owner: Any?,
    val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            3 -> {
                var preferences = value as ArgumentBundle
                // The String? cast accepts null, so a null entry reaches SourceUriState as null.
                var state = SourceUriState(preferences.get(SourceTitleKey.key) as String?)
                (payload as FlowCollector<SourceUriState>).emit(state)
            }
            2 -> {
                var features =
                    (value as D_2).a as Iterable<*>
                // If no element is an i_2, folding is null and nothing is emitted for this value.
                var folding = features.firstOrNull { it is i_2 } as? i_2

                var isChecked = folding
                if (isChecked != null) {
                    (payload as FlowCollector<i_2>).emit(isChecked)
                }

            }
            1 -> {
                var audios = value as List<OblaLiaModel>
                var count = audios.size

                var view = owner as RecentAudiosFragment
                // The queue is only rebuilt for a non-empty list; an empty list keeps the previous
                // queue and just shows the empty view.
                if (count > 0) {
                    var oblaLia = payload as OblaLiaModel

                    // rebuild the audio queue from the recent list
                    ArtworkQueue.playlistMode = false
                    // Both lists are cleared and refilled in the same loop, so mediaItems and
                    // pendingItems stay index-aligned.
                    ArtworkQueue.pendingItems.clear()
                    ArtworkQueue.mediaItems.clear()

                    // Example: payload as the third of five items gives 2; if payload is not in
                    // the list, indexOf returns -1, and that is stored unchanged.
                    var currentIndex = audios.indexOf(oblaLia)
                    ArtworkQueue.currentIndex = currentIndex

                    for (oblaLia2 in audios as List<OblaLiaModel>) {
                        var mediaItem = MediaItem.fromUri(oblaLia2.audioPath)
                        ArtworkQueue.mediaItems.add(mediaItem)
                        ArtworkQueue.pendingItems.add(oblaLia2)
                    }
                    var binding = view.binding
                    var searchEngine = binding.emptyPlaylsit
                    searchEngine.gone()

                } else {
                    var encoder = view.binding
                    var preview = encoder.emptyPlaylsit
                    preview.visible()

                }

            }
            0 -> {
                var videos = value as List<RecentVideoModel>
                // Called before the size check, so playRecentVideos receives the list even when it
                // is empty.
                PlaybackQueue.playRecentVideos(payload as RecentVideoModel, videos)

                var count = videos.size
                var view = owner as HomeFragment
                // The root of bodySection is hidden while there are recent videos and shown when
                // there are none.
                if (count > 0) {
                    var binding = view.binding
                    var encoder = binding.bodySection as RootOnlyBinding

                    var rootLayout = encoder.root
                    rootLayout.gone()
                } else {
                    var binding = view.binding
                    var encoder = binding.bodySection as RootOnlyBinding

                    var rootLayout = encoder.root
                    rootLayout.visible()
                }
            }
            else -> {
                // Any mode other than 0 to 3 lands here and expects a RecentFragment owner, which
                // toggles its emptyPlaylsit view instead.
                var recentVideos = value as List<RecentVideoModel>
                PlaybackQueue.playRecentVideos(payload as RecentVideoModel, recentVideos)

                var count = recentVideos.size
                var view = owner as RecentFragment
                if (count > 0) {
                    var binding = view.binding
                    var encoder = binding.emptyPlaylsit

                    encoder.gone()
                } else {
                    var binding = view.binding
                    var encoder = binding.emptyPlaylsit

                    encoder.visible()
                }
            }
        }

    }
}
