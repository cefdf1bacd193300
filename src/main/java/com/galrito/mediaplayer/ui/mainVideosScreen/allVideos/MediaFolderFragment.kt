/*
 * Shows the videos of the folder held in the shared view model's sortOption as a one-column list,
 * with native-ad rows mixed in and banner and native ads in the side panels. Tapping a video
 * rebuilds PlaybackQueue from the folder's videos and opens PlayerActivity. The more-options
 * action deletes the video through the content resolver, and on Android Q and later it may first
 * ask the user for consent. A successful delete drops the video from VideoRepository and the
 * folder, then refreshes the adapter. selectedVideoModel is the state shared by deleteVideo, both
 * result callbacks and removeSelectedVideo.
 */
package com.galrito.mediaplayer.ui.mainVideosScreen.allVideos

import android.app.Activity.RESULT_OK
import android.app.RecoverableSecurityException
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.recyclerview.widget.GridLayoutManager
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import com.galrito.mediaplayer.ui.media.adapter.MediaVideoAdapter
import app.home.ui.PlaceholderFactory
import com.galrito.mediaplayer.model.uri
import com.galrito.mediaplayer.model.title
import com.galrito.mediaplayer.model.path
import app.databinding.DetailScreenBinding
import app.media.ui.MediaViewModel
import app.media.ui.mediaViewModelFactory
import com.galrito.mediaplayer.model.VideoModel
import app.player.controls.PlaybackQueue
import app.fetch.VideoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaFolderFragment : Fragment() {
    var folderName: String? = null
    /**
     * Scoped to the activity, so this fragment reads the same sortOption (the current folder) that
     * the host activity's screens set.
     */
    private val viewModel: MediaViewModel by activityViewModels { mediaViewModelFactory(requireActivity()) }
    /**
     * On OK this only updates the in-memory lists and does not call the content resolver again.
     */
    private val deleteResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            removeSelectedVideo()
        }
    }

    /**
     * Retries the whole delete after the user grants access; it relies on deleteVideo having set
     * selectedVideoModel before the prompt was launched.
     */
    private val recoveryLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            deleteVideo(selectedVideoModel)
        }
    }
    private lateinit var mediaAdapter: MediaVideoAdapter
    private lateinit var binding: DetailScreenBinding
    /**
     * The right panel gets adView and nativeAd1, and the left panel gets bottomAdView and
     * nativeAd2, all tied to the view lifecycle, so this must run after binding exists.
     */
    private fun loadAds() {
        BannerAds.displayBanner(AppConfig.adView, requireActivity(), viewLifecycleOwner, binding.rightPanel, false)

        BannerAds.displayBanner(
            AppConfig.bottomAdView, requireActivity(), viewLifecycleOwner, binding.leftPanel, false
        )

        NativeAdHelper.showNativeAd(
            AppConfig.nativeAd1,
            requireActivity(),
            viewLifecycleOwner,
            binding.rightPanel,
            false
        )

        NativeAdHelper.showNativeAd(
            AppConfig.nativeAd2,
            requireActivity(),
            viewLifecycleOwner,
            binding.leftPanel,
            false
        )
    }

    private fun deleteVideo(videoModel: VideoModel) {
        // Stored first so that the consent callback and removeSelectedVideo act on this same
        // video.
        selectedVideoModel = videoModel
        try {
            val rowsDeleted = requireContext().contentResolver.delete(
                selectedVideoModel.uri,
                null,
                null
            )
            // When zero rows are deleted and nothing is thrown, the list stays unchanged.
            if (rowsDeleted > 0) removeSelectedVideo()
        } catch (exception: SecurityException) {
            var intentSender: IntentSender? = null

            // RecoverableSecurityException exists only from API 29. On older versions intentSender
            // stays null and the SecurityException ends with no prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intentSender = when (exception) {
                    is RecoverableSecurityException -> exception.userAction?.actionIntent?.intentSender
                    else -> null
                }
            }

            // Ask the user for permission to delete the file, then retry
            intentSender?.let { sender ->
                recoveryLauncher.launch(
                    IntentSenderRequest.Builder(sender).build()
                )
            }
        } catch (e: Exception) {
        }
    }

    private lateinit var selectedVideoModel: VideoModel
    private fun playVideo(videoModel: VideoModel) {
        val queue = PlaybackQueue.mediaItems

        val videos = viewModel.sortOption?.videos ?: arrayListOf()

        PlaybackQueue.fromPlaylist = false
        PlaybackQueue.recentVideos.clear()

        queue.clear()
        // The index comes from the folder's plain video list, not the adapter list with ads. With
        // frameY 2, the adapter rows are v0, v1, ad, v2, so tapping v2 at adapter position 3 gives
        // queueIndex 2.
        PlaybackQueue.queueIndex = videos.indexOf(videoModel)

        // Ad placeholder rows never enter the queue, because only sortOption.videos is iterated
        // here.
        videos.forEach { video ->
            queue.add(
                MediaItem.Builder()
                    .setUri(video.uri)
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setTitle(video.title)
                            .build()
                    )
                    .build()
            )
        }
        // This scope is not tied to the fragment, so saving the recent videos goes on after the
        // screen closes.
        CoroutineScope(Dispatchers.IO).launch {
            PlaybackQueue.addRecentVideos(videos)
        }
        startActivity(Intent(requireActivity(), PlayerActivity::class.java))
    }

    private fun removeSelectedVideo() {
        VideoRepository.videos.remove(selectedVideoModel)
        viewModel.sortOption?.videos?.remove(selectedVideoModel)
        // Re-insert the folder at its old position so the folder list reflects the change
        val folderIndex = VideoRepository.folders.indexOf(viewModel.sortOption)
        VideoRepository.folders.remove(viewModel.sortOption)
        viewModel.sortOption?.let { folder -> VideoRepository.folders.add(folderIndex, folder) }
        // The refreshed list is the folder's plain videos, so the ad rows built in onViewCreated
        // are not rebuilt here.
        mediaAdapter.setData(viewModel.sortOption?.videos.orEmpty())
        viewModel.addToRecent(selectedVideoModel.path)
        viewModel.addToPlaylist(selectedVideoModel.path)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hostActivity = activity
        if (hostActivity is MainActivity) {
            hostActivity.logEvent("open_folder_screen")
        }
        binding.iconView.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Falls back to "Videos" when no folder is selected.
        binding.titleView.text = viewModel.sortOption?.name ?: "Videos"
        // Any exception while loading ads is swallowed, so the list is still built.
        try {
            loadAds()
        } catch (e: Exception) {
        }
        // Insert a native ad item after every adInterval videos
        val videosWithNativeAds: List<VideoModel>? = viewModel.sortOption?.videos?.let { videos ->
            val adInterval = AppConfig.frameY
            // A non-positive interval means no ad rows, which also keeps the modulo below from
            // dividing by zero.
            if (adInterval <= 0) {
                videos.toMutableList()
            } else {
                val withAds = ArrayList<VideoModel>()
                videos.forEachIndexed { index, videoModel ->
                    withAds.add(videoModel)
                    // With frameY 3 and 7 videos the rows are v0 v1 v2 ad v3 v4 v5 ad v6. Ads
                    // follow only complete groups, so none trails the last partial group.
                    if ((index + 1) % adInterval == 0) {
                        // The placeholder is cast to VideoModel so it can share one list type with
                        // the real videos.
                        withAds.add(PlaceholderFactory(6)(AppConfig.cellHeight, 0) as VideoModel)
                    }
                }
                withAds
            }
        }


        // The adapter starts empty and gets its rows from setData below.
        mediaAdapter = MediaVideoAdapter(
            AppConfig.cellHeight,
            requireActivity(), ArrayList(),
            onVideoClick = { videoModel: VideoModel -> playVideo(videoModel) },
            onMoreOptionsClick = { videoModel: VideoModel, _ -> deleteVideo(videoModel) },
        )
        // A span count of 1 makes the grid a single column.
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireActivity(), 1)
        binding.recyclerView.adapter = mediaAdapter
        // A null folder yields an empty list rather than a crash.
        mediaAdapter.setData(videosWithNativeAds.orEmpty())
        try {
            viewLifecycleOwner.lifecycleScope.launch {
                binding.progressBar.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Rebinds every row when the screen returns, for example after the player closes.
            lifecycleScope.launch(Dispatchers.Main) {
                mediaAdapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }

    }
}
