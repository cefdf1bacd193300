// Rest of app.home.ui.MenuActionListener.onMenuItemClick (src/main/java/app/home/ui/
// MenuActionListener.kt): the kinds of the screens not yet built (home's recent videos of another
// version, all audios, the video folder, all videos, video playlists and recent videos). They join
// the `when` there once those screens build.
package app.home.ui

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asLiveData
import androidx.media3.common.MediaItem
import kotlinx.coroutines.launch
import app.splash.FunctionObserver
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import audioplayer.AudioQueue
import audioplaylists.PlayAudioPlaylistAction
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.ui.home.HomeFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFolderFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.PlaylistFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems.PlaylistVideosFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.recentVideos.RecentFragment
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import app.media.callbacks.PlaylistSheetFragment
import com.galrito.mediaplayer.model.VideoModel
import playlist.PlayPlaylistAction
import playlistaudios.RemovePlaylistAudioAction
import app.playlist2.AddVideosToPlaylistCoroutine
import oblalia.RecentClearCoroutine
import util.MathUtil
import videoplayer.PlaybackQueue
import com.galrito.mediaplayer.ui.playlists.PlaylistSingleton

            // Kind 2's add-to-playlist item, which waits for the audio playlist sheet.
                    R.id.addToPlaylist -> {
                        // The sheet is built around the clicked item. It is shown only when the
                        // fragment still has a fragment manager.
                        val bottomSheetDialogFragment = PlaylistSheetFragment(video)
                        f.fragmentManager?.let {
                            bottomSheetDialogFragment.show(it, "Bottom Sheet Dialog Fragment")
                        }
                    }

            /**
             * Kind 0 is the home screen's recent list. The fragment must be a HomeFragment and the
             * model a RecentVideoModel.
             */
            0 -> {
                val f = fragment as HomeFragment
                val recentVideo = model as RecentVideoModel
                when (item.itemId) {
                    R.id.playRecent -> {
                        // The queue has to be set before PlayerActivity starts, because the
                        // activity is given no extras and can only play what the queue holds.
                        PlaybackQueue.buildSelectedQueue(recentVideo)

                        // Start playback
                        val intent = Intent(f.requireActivity(), PlayerActivity::class.java)
                        f.startActivity(intent)
                    }
                    R.id.removeRecent -> {
                        val viewModel = f.videoViewModel
                        // Runs in the ViewModel's scope, so the removal carries on after the menu
                        // closes and is cancelled only when the ViewModel is cleared.
                        viewModel.viewModelScope.launch(
                            block = RecentVideoAction(viewModel, recentVideo, null)
                        )
                    }
                }
            }

            /**
             * Kind 1 serves the all-audios screen with an AudioModel. The queue, dialogs and share
             * type are the audio ones.
             */
            1 -> {
                val f = fragment as AllAudiosFragment
                val video = model as AudioModel
                when (item.itemId) {
                    R.id.playAudio -> {
                        // The audio queue is built from the context and the clicked audio before
                        // AudioPlayerActivity starts, the same order the video kinds follow.
                        AudioQueue.buildFullQueue(f.requireContext(), video)

                        // Start playback
                        val intent = Intent(f.requireActivity(), AudioPlayerActivity::class.java)
                        f.startActivity(intent)
                    }

                    // Audio items use showVideoDetailsDialog, while the video kinds below use
                    // showVideoInfoDialog.
                    R.id.viewInfo -> {
                        VideoDialogs.showVideoDetailsDialog(f.requireContext(), video)
                    }

                    R.id.deleteAudio -> {
                        // Below Android 11 (API 30) a confirmation dialog is shown first and
                        // ResultDispatcher carries the delete. From API 30 the fragment's own
                        // deleteAudio is called straight away.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            // The last ResultDispatcher argument picks the screen. Each screen
                            // here passes its own number: 2 to 7.
                            VideoDialogs.showMessageDialog(f.requireContext(), ResultDispatcher(f,video,2))
                        } else {
                            // The row is stored on the fragment before deleteAudio runs, so the
                            // fragment holds the item this request is for.
                            f.selectedAudio = video
                            f.deleteAudio(video)
                        }
                    }

                    R.id.addToPlaylist -> {
                        val bottomSheetDialogFragment = PlaylistSheetFragment(video)
                        // fragmentManager is null when the fragment is not attached. In that case
                        // the sheet is silently not shown.
                        f.fragmentManager?.let {
                            bottomSheetDialogFragment.show(it, "Bottom Sheet Dialog Fragment")
                        }
                    }

                    R.id.renameFile -> {
                        // The RenameCallback number picks the screen that handles the new name.
                        // Each screen here passes its own number: 0 to 5.
                        VideoDialogs.showVideoTitleDialog(f.requireContext(),video,
                            RenameCallback(f, video,0))
                    }

                    R.id.shareFile -> {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "audio/*"
                        // Add the URl
                        shareIntent.putExtra(Intent.EXTRA_STREAM, video.uri)
                        // createChooser makes the app picker show every time instead of reusing a
                        // default share target.
                        f.requireContext().startActivity(Intent.createChooser(shareIntent, "Share Music"))

                    }
                }
            }




            /**
             * Kind 6 is the video folder screen. Playback goes through the fragment's own
             * playVideo rather than a queue built here.
             */
            6 -> {
                val f = fragment as MediaFolderFragment
                val video = model as VideoModel
                when (item.itemId) {
                    R.id.playAudio -> {
                        // Start playback
                        f.playVideo(video)
                    }

                    R.id.viewInfo -> {
                        VideoDialogs.showVideoInfoDialog(f.requireContext(), video)
                    }

                    // Below API 30 this screen confirms with showConfirmationDialog and
                    // ResultDispatcher kind 5, while the audio screen uses showMessageDialog.
                    R.id.deleteAudio -> {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            VideoDialogs.showConfirmationDialog(f.requireContext(),
                                ResultDispatcher(f,video,5))
                        } else {
                            f.selectedVideoModel = video
                            f.deleteVideo(video)
                        }
                    }

                    R.id.addToPlaylist -> {
                        val bottomSheetDialogFragment = PlaylistSheetFragment(video)
                        f.fragmentManager?.let {
                            bottomSheetDialogFragment.show(it, "Bottom Sheet Dialog Fragment")
                        }
                    }

                    // RenameCallback kind 3 casts its target to MediaFolderFragment and keeps the
                    // new name in folderName.
                    R.id.renameFile -> {
                        VideoDialogs.showVideoRenameDialog(
                            f.requireContext(),
                            video,
                            RenameCallback(f, video, 3)
                        )
                    }

                    R.id.shareFile -> {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "video/*"
                        // Add the URl
                        shareIntent.putExtra(Intent.EXTRA_STREAM, video.videoUri)
                        f.requireContext().startActivity(Intent.createChooser(shareIntent, "Share Video"))
                    }
                }
            }

            /**
             * Kind 7 is the all-videos screen. buildSingleQueue fills PlaybackQueue with this
             * video before PlayerActivity starts.
             */
            7 -> {
                val f = fragment as MediaFragment
                val video = model as VideoModel
                when (item.itemId) {
                    R.id.playAudio -> {
                        PlaybackQueue.buildSingleQueue(f.requireContext(), video)

                        // Start playback
                        val intent = Intent(f.requireActivity(), PlayerActivity::class.java)
                        f.startActivity(intent)
                    }

                    R.id.viewInfo -> {
                        VideoDialogs.showVideoInfoDialog(f.requireContext(), video)
                    }

                    R.id.deleteAudio -> {
                        // The same split as for audio. A dialog comes first below API 30; from API
                        // 30 the fragment deletes directly after recording the selected row.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                            VideoDialogs.showConfirmationDialog(f.requireContext(),ResultDispatcher(f,video,6))
                         else {
                            f.selectedVideoModel = video
                            f.deleteVideo(video)
                        }
                    }

                    R.id.addToPlaylist -> {
                        val bottomSheetDialogFragment = PlaylistSheetFragment(video)
                        f.fragmentManager?.let {
                            bottomSheetDialogFragment.show(it, "Bottom Sheet Dialog Fragment")
                        }
                    }

                    // RenameCallback kind 4 casts its target to MediaFragment and keeps the new
                    // name in pendingTitle.
                    R.id.renameFile -> {
                        VideoDialogs.showVideoRenameDialog(
                            f.requireContext(),
                            video,
                            RenameCallback(f, video, 4)
                        )
                    }

                    R.id.shareFile -> {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "video/*"
                        // Add the URl
                        shareIntent.putExtra(Intent.EXTRA_STREAM, video.videoUri)
                        f.requireContext().startActivity(Intent.createChooser(shareIntent, "Share Video"))
                    }
                }
            }

            /**
             * Kind 8 is the video playlists screen, where the model is a whole PlayListModel
             * rather than a single video.
             */
            8 -> {
                val f = fragment as PlaylistFragment
                val video = model as PlayListModel
                when (item.itemId) {
                    R.id.playAll -> {
                        // An empty playlist is never observed or played. The toast is the only
                        // result.
                        if (video.videoCounter > 0) {
                            // The repository result is turned into LiveData and observed with the
                            // view's lifecycle, so the observer is removed when the view is
                            // destroyed. FunctionObserver 14 with PlayPlaylistAction receives
                            // every value the LiveData emits while the view is alive, not only the
                            // first.
                            val allPlaylistItems =
                                (f.viewModel.playlistRepository.observePlaylistVideos(video.playlistId)).asLiveData()
                            allPlaylistItems.observe(
                                f.viewLifecycleOwner,
                                FunctionObserver(14, PlayPlaylistAction(f, 0))
                            )
                        } else {
                            Toast.makeText(f.requireContext(), "Kindly add video and try again..", Toast.LENGTH_SHORT).show()
                        }

                    }

                    // The argument order is swapped here, playlist first and fragment second, to
                    // match the playlist branch of RenameCallback.
                    R.id.edit -> {
                        VideoDialogs.showPlaylistEditDialog(
                            f.requireContext(), video,
                            RenameCallback(video, f, 5)
                        )
                    }

                    // Deleting a playlist always goes through a cancelable dialog, on every API
                    // level, with ResultDispatcher kind 7.
                    R.id.delete -> {
                        VideoDialogs.showCancelableDialog(f.requireContext(), ResultDispatcher(f,video,7))
                    }
                }
            }

            /**
             * Kind 9 is a playlist's items screen. The model is a single PlayListVideoModel.
             */
            9 -> {
                val f = fragment as PlaylistVideosFragment
                val video = model as PlayListVideoModel
                when (item.itemId) {
                    R.id.playPlaylistItem -> {
                        // Queue only the selected video
                        val selectedVideos = ArrayList<PlayListVideoModel>()
                        selectedVideos.add(video)
                        // Marks the queue as playlist-sourced before it is rebuilt with only this
                        // video.
                        PlaybackQueue.fromPlaylist = true
                        val mediaItems = PlaybackQueue.mediaItems
                        mediaItems.clear()
                        // A one-element list, so currentIndex is always 0.
                        PlaybackQueue.currentIndex = selectedVideos.indexOf(video)
                        for (selectedVideo in selectedVideos) {
                            // Each queued item is built from the video's file path through
                            // MediaItem.fromUri.
                            val mediaItem = MediaItem.fromUri(selectedVideo.videoPath)
                            mediaItems.add(mediaItem)
                        }


                        // Start playback
                        val intent = Intent(f.requireActivity(), PlayerActivity::class.java)
                        f.startActivity(intent)
                    }

                    R.id.removeAudio -> {
                        val viewModel = f.viewModel
                        // Throws NullPointerException if this value is null when the menu item is
                        // tapped.
                        val playlist = PlaylistSingleton.selectedPlaylist!!
                        // The coroutine gets the ViewModel, the selected playlist and this video,
                        // and runs in the ViewModel's scope, so it continues after the menu
                        // closes.
                        viewModel.viewModelScope.launch(
                            block = AddVideosToPlaylistCoroutine(viewModel, playlist, video, null)
                        )
                    }
                }
            }

            else -> {
                // Every kind not listed above falls through to here, so any unknown kind is cast
                // as the recent-videos screen.
                val f = fragment as RecentFragment
                val recentVideo = model as RecentVideoModel
                when (item.itemId) {
                    R.id.playRecent -> {
                        // The selected recent item is queued here, the same as on the home screen,
                        // before PlayerActivity starts and plays what the queue holds.
                        PlaybackQueue.buildSelectedQueue(recentVideo)

                        // Start playback
                        val intent = Intent(f.requireActivity(), PlayerActivity::class.java)
                        f.startActivity(intent)
                    }

                    R.id.removeRecent -> {
                        // This screen keeps its ViewModel in viewModel, while the home screen
                        // above uses videoViewModel.
                        val viewModel = f.viewModel
                        viewModel.viewModelScope.launch(
                            block = RecentVideoAction(viewModel, recentVideo, null)
                        )
                    }
                }
            }
        
