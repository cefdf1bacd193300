// Rest of app.audio.playlists.PlaylistMenuItemClickListener.onMenuItemClick
// (src/main/java/app/audio/playlists/PlaylistMenuItemClickListener.kt): the newer generation's video
// playlist items screen (mainVideosScreen PlaylistVideosFragment), which does not build.
package app.audio.playlists

import app.playlist2.PlaylistVideosCallback
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems.PlaylistVideosFragment

            else -> {
                // Any item kind not matched by the branches before this else is cast to
                // PlaylistVideosFragment. Another fragment type arriving here throws
                // ClassCastException.
                val called = fragment as PlaylistVideosFragment
                when (item.itemId) {
                    // The sort_name_asc item only navigates, through its navigation action, from
                    // the playlist videos screen to the playlist items screen. No sorting happens
                    // here.
                    R.id.sort_name_asc -> {
                        called.findNavController().navigate(R.id.action_playlistVideosFragment_to_playlistItemsScreen)
                    }

                    R.id.rename_item_playlist -> {
                        // The size is read from the current LiveData value. The confirmation
                        // dialog opens only when that value has at least one item; otherwise the
                        // toast is shown.
                        val data = called.viewModel.playlistItems.value
                        val size = data?.size
                        // This is the same rule for video playlists, with PlaylistVideosCallback
                        // type 0 receiving the confirmation.
                        if (size!! > 0) {
                            VideoDialogs.showConfirmationDialog(
                                called.requireContext(), PlaylistVideosCallback(called, 0)
                            )
                        } else Toast.makeText(
                            called.requireContext(), "No media in this playlist..", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // True is returned for every item id, including ids matched by neither branch, so
                // the click is always reported as handled.
                return true
            }
