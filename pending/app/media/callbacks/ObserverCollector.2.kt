// Rest of app.media.callbacks.ObserverCollector.emit (src/main/java/app/media/callbacks/
// ObserverCollector.kt): the kinds of the screens not yet built; each joins the `when` there with
// its screen.
package app.media.callbacks

import android.annotation.SuppressLint
import app.playlist.MultiTypeListAdapter
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.FolderGroup
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.searchAudio.SearchAudioFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFolderFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.folders.FragmentFolder
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.PlaylistFragment
import com.galrito.mediaplayer.utils.gone
import kotlinx.coroutines.flow.FlowCollector

            // Playlist sheet: audio playlists, then video playlists; the rows are refilled in place.
            0 -> {
                val sheet = observer as PlaylistSheetFragment
                // The list is cleared and refilled, not replaced, so anything holding sheet.items
                // sees the new rows in the same instance.
                sheet.items.clear()
                sheet.items.addAll(value as List<Any>)
                (sheet.adapter as PlaylistAdapter).submitList(sheet.items as List<AudioPlaylistModel>)
                // notifyDataSetChanged redraws every row whatever submitList made of the refilled
                // list.
                sheet.adapter.notifyDataSetChanged()
            }
            /**
             * Kind 1 matches kind 0, but hands the mixed list to MultiTypeListAdapter without
             * narrowing its element type.
             */
            1 -> {
                val sheet = observer as PlaylistSheetFragment
                sheet.items.clear()
                sheet.items.addAll(value as List<Any>)
                (sheet.adapter as MultiTypeListAdapter).submitList(sheet.items)
                sheet.adapter.notifyDataSetChanged()
            }
            2 -> {
                val fragment = observer as AllAudiosFragment
                val audios = value as List<AudioModel>
                fragment.adapter.submitList(audios)
                // The list size drives the empty state, so an empty emission passes 0.
                fragment.updateEmptyState(audios.size, "AllAudiosFragment")
            }
            7 -> {
                val fragment = observer as SearchAudioFragment
                val audios = value as List<AudioModel>
                // The search screen updates through replaceItems rather than submitList, then sets
                // its empty state from the same size.
                fragment.adapter.replaceItems(audios)
                fragment.updateEmptyState(audios.size)
            }
            8 -> {
                val fragment = observer as MediaFolderFragment
                // toList gives the adapter a separate list. This screen has no empty-state call,
                // unlike kind 9.
                fragment.mediaAdapter.submitList((value as List<VideoModel>).toList())
            }
            9 -> {
                val fragment = observer as MediaFragment
                val videos = value as List<VideoModel>
                fragment.adapter.submitList(videos.toList())
                fragment.checkEmptyVideoView(videos.size, "videoEvents")
            }
            12 -> {
                val fragment = observer as PlaylistFragment
                // The element type is erased at runtime, so a wrong element type fails only when a
                // row is read, not at this cast.
                fragment.adapter.setItems(value as List<PlayListModel>)
            }
