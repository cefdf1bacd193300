/*
 * Shows videos in a single-column RecyclerView, with settings and search buttons that navigate to
 * their own destinations. onCreateView inflates FeedBinding. onViewCreated then wires the buttons
 * and the VideoListAdapter and starts collectRecentVideos, and every onResume launches
 * refreshRecentVideos again. Taps go through the activity-scoped HomeViewModel, which either plays
 * the video on demand or runs a single-video play that opens VideoPlayerActivity. setupAds and the
 * click listeners read binding, so they work only after onCreateView has assigned it.
 */
package com.galrito.mediaplayer.ui.mainVideosScreen.recentVideos

import app.media.list.VideoListAdapter
import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.player.VideoPlayerActivity
import com.galrito.mediaplayer.utils.VideoPathManager
import com.galrito.mediaplayer.utils.showQueueMenu
import app.databinding.FeedBinding
import app.home.ui.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import recent.collectRecentVideos
import recent.refreshRecentVideos

@UnstableApi
class RecentFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FeedBinding

    private lateinit var recentAdapter: VideoListAdapter

    /**
     * Scoped to the host activity, so other fragments of that activity share this HomeViewModel,
     * its videos and its activityType.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    companion object {
        // An extension on RecentFragment, so it can read the fragment's binding. It puts one
        // banner and one native ad into each of rightPanel and leftPanel, each keyed by its own
        // AppConfig constant and tied to the view lifecycle owner, so binding and
        // viewLifecycleOwner must already exist when it runs.
        fun RecentFragment.setupAds() {
            /* Banner Ads */
            BannerAds.displayFeedBanner(
                AppConfig.RECENT_BANNER_RIGHT,
                this@setupAds.requireActivity(),
                this@setupAds.viewLifecycleOwner,
                binding.rightPanel,
                false
            )
            BannerAds.displayFeedBanner(
                AppConfig.RECENT_BANNER_LEFT,
                this@setupAds.requireActivity(),
                this@setupAds.viewLifecycleOwner,
                binding.leftPanel,
                false
            )

            /* Native Ads */
            NativeAdHelper.showFeedNativeAd(
                AppConfig.RECENT_NATIVE_RIGHT,
                this@setupAds.requireActivity(),
                this@setupAds.viewLifecycleOwner,
                binding.rightPanel,
                false
            )
            NativeAdHelper.showFeedNativeAd(
                AppConfig.RECENT_NATIVE_LEFT,
                this@setupAds.requireActivity(),
                this@setupAds.viewLifecycleOwner,
                binding.leftPanel,
                false
            )
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedBinding.inflate(inflater, container, false)

        return binding.root
    }

    // refresh recent videos
    override fun onResume() {
        super.onResume()
        Log.e("testLife", "recect frag. hasEnabledCallbacks() " + requireActivity().onBackPressedDispatcher.hasEnabledCallbacks())
        try {
            // Launched in the fragment's lifecycleScope on the main thread, so a new refresh
            // starts on every resume, including the return from the player activity.
            lifecycleScope.launch(Dispatchers.Main) {
                refreshRecentVideos()
            }
        } catch (_: Exception) {
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.logEvent("recent_screen")

        // Botón de ajustes
        binding.iconView.setOnClickListener {
            findNavController().navigate(R.id.settingsFragment)
        }

        // Botón de búsqueda
        binding.badgeView.setOnClickListener {
            findNavController().navigate(R.id.search_fragment)
        }

        // setup RecyclerView
        recentAdapter = VideoListAdapter(
            displayMode = AppConfig.LIST_DISPLAY,
            videoList = mutableListOf(),
            onMoreClick = { video -> showQueueMenu(video, requireContext(), viewModel) },
            onVideoClick = { video ->

                if (!video.isAvailable && video.thumbnailPath.isNullOrEmpty()) {
                    // Ignores a tap only when the video is unavailable and also has no thumbnail
                    // path; an unavailable video that has a thumbnail still goes on.
                    return@VideoListAdapter
                }
                if (VideoPathManager.shouldUseTempPlayback(video)) {
                    // Uses an empty list when viewModel.videos has no value yet, and the return
                    // below keeps the player activity from also being started.
                    val currentList = viewModel.videos.value ?: emptyList()
                    viewModel.playOnDemandVideo(video, currentList)
                    return@VideoListAdapter
                }

                viewModel.playSingleVideo(video) {
                    // Runs as the callback passed to playSingleVideo, so VideoPlayerActivity
                    // starts only when the view model invokes it; it receives the current
                    // activityType and the video's URI as a string.
                    val intent = Intent(requireContext(), VideoPlayerActivity::class.java).apply {
                        putExtra("ACTIVITY_TYPE", viewModel.activityType.value)
                        putExtra("VIDEO_URI", video.uri.toString())
                    }
                    startActivity(intent)
                }
            }, 1
        )


        // A span count of 1 makes the grid behave as a single-column list.
        val layoutManager = GridLayoutManager(requireActivity(), 1)

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = recentAdapter

        // Cargar videos recientes
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed
            // and starts again if the view is recreated.
            collectRecentVideos()
        }
    }

}
