/*
 * Serves as the playlist screen's one-argument callback, running the action chosen by kind and
 * always returning Unit. Kind 0 takes a confirmation Boolean and runs clearPlaylists in the
 * background. Kind 1 plays a tapped video in PlayerActivity. Kind 2 receives the fetched videos,
 * fills the adapter and switches between the list layout and the empty layout. Any other kind pops
 * the back stack.
 */
package app.playlist2

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ads.AppConfig
import app.flags.AppFlags
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems.PlaylistVideosFragment
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.ui.playlists.PlaylistSingleton

class PlaylistVideosCallback(private val fragment: PlaylistVideosFragment, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as Boolean
                if (it) {
                    val viewModel = fragment.viewModel
                    // The !! runs before the LiveData check, so selectedPlaylist must be set
                    // whenever true arrives, even when there is nothing to clear.
                    val playlist = PlaylistSingleton.selectedPlaylist!!
                    if (viewModel.playlistLiveData.value != null) {
                        // clearPlaylists blocks on a Room transaction, so it runs on the IO
                        // dispatcher here.
                        CoroutineScope(Dispatchers.IO).launch {
                            clearPlaylists(viewModel, playlist)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val model = p1 as PlayListVideoModel
                // Passes false, the tapped model and the whole current list to PlaybackQueue
                // before opening the player; the LiveData must hold a value or !! throws.
                PlaybackQueue.playPlaylist(false, model, fragment.viewModel.playlistLiveData.value!!)
                fragment.startActivity(Intent(fragment.requireActivity(), PlayerActivity::class.java))
                return Unit
            }
            2 -> {
                val it3 = p1 as List<PlayListVideoModel>
                Log.d("test_", "fetch playlist videos: ${it3.size}")
                if (it3.size > 0) {
                    if (AppFlags.simpleList) {
                        val adapter = fragment.adapter
                        adapter.videoList.clear()
                        adapter.videoList.addAll(it3)
                        adapter.notifyDataSetChanged()
                    } else {
                        val items: MutableList<PlayListVideoModel>
                        // A spacing of zero or less means no placeholders, and this guard also
                        // keeps the modulo below from dividing by zero.
                        if (AppConfig.spacingEnd <= 0) {
                            items = it3.toMutableList()
                        } else {
                            items = mutableListOf()
                            // Insert an ad placeholder after every spacingEnd videos
                            for ((index, vid) in it3.withIndex()) {
                                items.add(vid)
                                // For example, spacingEnd 3 with 7 videos gives v1 v2 v3 ad v4 v5
                                // v6 ad v7, which is 9 items; a video count that is a multiple of
                                // 3 ends with a placeholder.
                                if ((index + 1) % AppConfig.spacingEnd == 0) {
                                    // The two placeholders differ only in the second argument:
                                    // NativeAdView when animDelay is nonzero, and empty otherwise.
                                    val ad = if (AppConfig.animDelay != 0) {
                                        PlayListVideoModel(1, "NativeAdView", "", 2L, 0L)
                                    } else {
                                        PlayListVideoModel(1, "", "", 2L, 0L)
                                    }
                                    items.add(ad)
                                }
                            }
                        }
                        val adapter = fragment.adapter
                        adapter.videoList.clear()
                        adapter.videoList.addAll(items)
                        adapter.notifyDataSetChanged()
                    }
                    // When there are videos, the bottom layout hides and the list and top bar
                    // show; a null binding skips these updates.
                    fragment.binding?.bottomLayout?.let { it.gone() }
                    fragment.binding?.recyclerView?.let { it.visible() }
                    fragment.binding?.topLayout?.let { it.visible() }
                    // Any exception from showAds is swallowed, and the list stays filled and
                    // shown.
                    try {
                        fragment.showAds()
                    } catch (e: Exception) {
                    }
                } else {
                    // An empty result shows the bottom layout and hides the list, the top bar and
                    // both side panels.
                    fragment.binding?.bottomLayout?.let { it.visible() }
                    fragment.binding?.recyclerView?.let { it.gone() }
                    fragment.binding?.topLayout?.let { it.gone() }
                    fragment.binding?.rightPanel?.rootView?.visibility = View.GONE
                    fragment.binding?.leftPanel?.rootView?.visibility = View.GONE
                }
                fragment.binding?.progressBar?.let { it.gone() }
                return Unit
            }
            else -> {
                // Kind 3 from the back handler lands here, as does any other unlisted kind.
                fragment.findNavController().popBackStack()
                return Unit
            }
        }
    }
}
