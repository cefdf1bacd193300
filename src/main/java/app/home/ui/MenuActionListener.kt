/*
 * Handles popup menu choices for rows on several audio screens. Each click casts the stored
 * fragment and model to the concrete types for its kind, then acts on them. Some actions open
 * dialogs that carry ResultDispatcher or RenameCallback objects with numeric codes. Others fill
 * the shared PlaybackQueue and start AudioPlayerActivity, or launch repository work in the
 * fragment's view model scope. The fragment and model passed in must match the kind, or the casts
 * throw.
 */
package app.home.ui

import android.content.Intent
import android.os.Build
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment
import app.dialog.VideoDialogs
import app.audio.folder.RenameCallback
import app.media.callbacks.ResultDispatcher
import com.galrito.mediaplayer.model.AudioModel
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.AudioPlaylistsFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.playlistItems.PlaylistAudioItemsFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.recentAudios.RecentAudiosFragment
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import kotlinx.coroutines.launch
import app.splash.FunctionObserver
import androidx.lifecycle.asLiveData
import app.navigation2.PlaylistSelectCallback
import app.player.artwork.PlaybackQueue
import app.state.MathUtil

/**
 * The listener keeps no state of its own beyond these three constructor values, so one instance
 * serves a single row's menu.
 */
class MenuActionListener(
    private val fragment: Fragment,
    private val model: Any,
    private val kind: Int // 0 = home recent videos, 1 = all audios, 2 = audio media folder, 3 = audio playlists, 4 = audio playlist items, 5 = recent audios, 6 = video media folder, 7 = all videos, 8 = video playlists, 9 = video playlist items, else = recent videos
) : PopupMenu.OnMenuItemClickListener {
    /**
     * Kinds other than 2 through 5 match no branch. The click is still reported as handled, but
     * nothing is done.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            2 -> {
                val f = fragment as AudioMediaFolderFragment
                val video = model as AudioModel
                when (item.itemId) {
                    R.id.playAudio -> {
                        // Start playback
                       f.playAudio(video)
                    }

                    R.id.viewInfo -> {
                        VideoDialogs.showVideoDetailsDialog(f.requireContext(), video)
                    }

                    R.id.deleteAudio -> {
                        // Below Android 11 (API R), a message dialog is shown, and a
                        // ResultDispatcher with code 3 takes over. From R onward, the fragment is
                        // asked to delete directly.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            VideoDialogs.showMessageDialog(f.requireContext(), ResultDispatcher(f,video,3))
                        } else {
                            // selectedAudioModel is set before deleteAudio runs, so the chosen
                            // model stays readable from the fragment afterwards.
                            f.selectedAudioModel = video
                            f.deleteAudio(video)
                        }
                    }

                    R.id.renameFile -> {
                        // Note the argument order here (fragment, model, 1) differs from the
                        // playlist edit branch, which passes (model, fragment, 2).
                        VideoDialogs.showVideoTitleDialog(f.requireContext(),video,
                            RenameCallback(f, video,1))
                    }

                    R.id.shareFile -> {
                        // The chooser sends the audio's uri as EXTRA_STREAM with a generic audio
                        // MIME type.
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "audio/*"
                        // Add the URl
                        shareIntent.putExtra(Intent.EXTRA_STREAM, video.uri)
                        f.requireContext().startActivity(Intent.createChooser(shareIntent, "Share Music"))
                    }
                }
            }
            3 -> {
                val f = fragment as AudioPlaylistsFragment
                val video = model as AudioPlaylistModel
                when (item.itemId) {
                    R.id.playAll -> {
                        // Empty playlists are refused with a toast instead of starting playback.
                        if (video.audiosCounter > 0) {
                            val allPlaylistItems =
                                (f.viewModel.audioPlaylistRepository.observeAudioItems(video.playlistId)).asLiveData()
                            // The repository flow is converted to LiveData and observed with the
                            // fragment's view lifecycle, so observation stops if the view is
                            // destroyed first.
                            allPlaylistItems.observe(
                                f.viewLifecycleOwner,
                                FunctionObserver {
                                    // Observers are removed on the first emission, so later
                                    // changes to the playlist's items do not start playback again.
                                    allPlaylistItems.removeObservers(f.viewLifecycleOwner)
                                    // The emitted list is handed to PlaylistSelectCallback with
                                    // code 0, which does the actual playing.
                                    PlaylistSelectCallback(f, 0)(it!!)
                                }
                            )
                        } else {
                            Toast.makeText(f.requireContext(), "Kindly add music and try again..", Toast.LENGTH_SHORT).show()
                        }

                    }

                    R.id.delete -> {
                        VideoDialogs.showCancelableDialog(
                            f.requireContext(),
                            ResultDispatcher(f,video,4)
                        )
                    }

                    R.id.edit -> {
                        VideoDialogs.showAudioPlaylistEditDialog(
                            f.requireContext(),
                            video,
                            RenameCallback(video, f, 2)
                        )
                    }
                }
            }
            // This branch needs a PlaylistAudioItemsFragment and a PlaylistAudioItemModel.
            4 -> {
                val f = fragment as PlaylistAudioItemsFragment
                val video = model as PlaylistAudioItemModel
                when (item.itemId) {
                    R.id.playPlaylistItem -> {
                        // Queue only the selected audio
                        val selectedAudios = ArrayList<PlaylistAudioItemModel>()
                        selectedAudios.add(video)
                        // Playlist mode is switched on and mediaItems is rebuilt, but pendingItems
                        // is left as it was, unlike the recent-audio branch.
                        PlaybackQueue.playlistMode = true
                        val mediaItems = PlaybackQueue.mediaItems
                        mediaItems.clear()
                        // The list holds only the chosen item, so the index is always 0. For
                        // example, [video].indexOf(video) gives 0.
                        PlaybackQueue.currentIndex = selectedAudios.indexOf(video)
                        for (selectedAudio in selectedAudios) {
                            val mediaItem = MediaItem.fromUri(selectedAudio.audioPath)
                            mediaItems.add(mediaItem)
                        }

                        // Start playback
                        val intent = Intent(f.requireActivity(), AudioPlayerActivity::class.java)
                        f.startActivity(intent)
                    }

                    R.id.removeAudio -> {
                        val viewModel = f.viewModel
                        // MathUtil.playlist must already be set; a null value throws here, before
                        // any coroutine starts.
                        val playlist = MathUtil.playlist!!
                        // The decrement runs asynchronously in the view model's scope. The menu
                        // click returns before it finishes, and the work is cancelled if the view
                        // model is cleared.
                        viewModel.viewModelScope.launch {
                            viewModel.playlistRepository.decrementPlaylistCounter(playlist, video)
                        }
                    }
                }
            }
            5 -> {
                val f = fragment as RecentAudiosFragment
                val oblaLia = model as OblaLiaModel
                when (item.itemId) {
                    R.id.playRecent -> {
                        // Queue only the selected audio
                        val selectedAudios = ArrayList<OblaLiaModel>()
                        selectedAudios.add(oblaLia)
                        // Recent audio plays outside playlist mode. Both pendingItems and
                        // mediaItems are cleared so the queue holds only this entry.
                        PlaybackQueue.playlistMode = false
                        val audioModels = PlaybackQueue.pendingItems
                        audioModels.clear()
                        val mediaItems = PlaybackQueue.mediaItems
                        mediaItems.clear()
                        // The index is again 0, since the single-item list contains only oblaLia.
                        PlaybackQueue.currentIndex = selectedAudios.indexOf(oblaLia)
                        for (selectedAudio in selectedAudios) {
                            val mediaItem = MediaItem.fromUri(selectedAudio.audioPath)
                            mediaItems.add(mediaItem)
                            // The model is added alongside its MediaItem, so pendingItems and
                            // mediaItems stay the same length and order.
                            audioModels.add(selectedAudio)
                        }

                        // Start playback
                        val intent = Intent(f.requireActivity(), AudioPlayerActivity::class.java)
                        f.startActivity(intent)
                    }

                    R.id.removeRecent -> {
                        val viewModel = f.viewModel
                        // Deletion goes through the view model rather than the repository, and
                        // also runs without blocking the click.
                        viewModel.viewModelScope.launch {
                            viewModel.delete(oblaLia)
                        }
                    }
                }
            }

        }
        // Every click is reported as consumed, whether or not a branch matched.
        return true
    }
}
