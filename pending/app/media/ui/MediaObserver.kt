/*
 * Observer callback for the all-videos fragment whose kind decides what an emitted value means: a
 * VideoModel to refresh in the adapter, a flag saying all files have been fetched, or a VideoModel
 * to play. On a true flag it copies the repository list into the view model, stops the swipe
 * refresh, and submits the list with ad items inserted unless ads are disabled. It then updates
 * the empty state and hides the progress bar. Playback builds a one-item queue and opens
 * PlayerActivity.
 */
package app.media.ui

import android.content.Intent
import android.util.Log
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.AppConfig
import app.player.controls.PlaybackQueue
import app.fetch.VideoRepository
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.utils.gone
import app.flags.AppFlags

class MediaObserver(
    val fragment: MediaFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val model = p1 as VideoModel
                CoroutineScope(Dispatchers.Main).launch {
                    AdapterRefresh(fragment, model).run()
                }
                Unit
            }

            1 -> {
                val hasAllFilesFetched = p1 as Boolean
                Log.d("test_update", "mediafrag hasAllFilesFetched observe: $hasAllFilesFetched")
                if (hasAllFilesFetched) {
                    val viewModel = fragment.getViewModel()
                    // toMutableList gives the view model its own copy, so later edits to it leave
                    // VideoRepository.videos unchanged.
                    viewModel.videos = VideoRepository.videos.toMutableList()
                    VideoRepository.videos.toMutableList()
                    val swipeRefresh = fragment.binding.swipeRefreshLayout as SwipeRefreshLayout
                    swipeRefresh.isRefreshing = false
                    if (!AppFlags.adsDisabled) {
                        val videos = fragment.getViewModel().videos
                        val adsList = mutableListOf<VideoModel>()
                        // A non-positive uiCount skips insertion, which also keeps the modulo
                        // below from dividing by zero.
                        if (AppConfig.uiCount <= 0) {
                            adsList.addAll(videos)
                        } else {
                            // An ad item follows every uiCount videos
                            for (index in videos.indices) {
                                adsList.add(videos[index])
                                // With uiCount 3 and 7 videos, ads follow indices 2 and 5, giving
                                // 9 items. No ad follows the last video, because 7 is not a
                                // multiple of 3.
                                if ((index + 1) % AppConfig.uiCount == 0) {
                                    adsList.add(AppConfig.adItemFactory(AppConfig.adItemType, 0) as VideoModel)
                                }
                            }
                        }
                        val adapter = fragment.adapter
                        adapter.submitList(adsList.toList())
                    } else {
                        val adapter = fragment.adapter
                        adapter.submitList(fragment.getViewModel().videos.toList())
                    }
                    // The empty state counts only videos, never the inserted ad items.
                    fragment.updateEmptyState(fragment.getViewModel().videos.size, "hasAllFilesFetched")
                    val progressBar = fragment.binding.progressBarAllVideos as ProgressBar
                    progressBar.gone()
                } else {
                    // A false flag only hides the progress bar and leaves the list as it is.
                    fragment.hideProgressBar()
                }
                Unit
            }

            else -> {
                val video = p1 as VideoModel
                PlaybackQueue.playSingleVideo(fragment.requireContext(), video)
                val intent = Intent(fragment.requireActivity(), PlayerActivity::class.java)
                fragment.startActivity(intent)
                Unit
            }
        }
    }
}
