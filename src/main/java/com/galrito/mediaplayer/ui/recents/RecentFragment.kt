/*
 * Shows the recently played videos in a one-column list, fed by the allRecent flow of the
 * HomeViewModel shared across the activity. Each time the flow emits, the adapter gets the new
 * list, with ad placeholder rows added unless AppFlags.isPurchased(). It also switches between the
 * empty-state view and the banner. Tapping a row passes the recent list to PlaybackQueue and opens
 * PlayerActivity. Each row's popup menu either removes that entry or plays it alone.
 */
package com.galrito.mediaplayer.ui.recents

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adstore.RsBannerAd
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.databinding.FragmentRecentBinding
import com.galrito.mediaplayer.remote.RemoteHandle
import com.galrito.mediaplayer.ui.home.HomeViewModel
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.ui.recents.adapter.RecentVideoAdapter
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.visible
import kotlinx.coroutines.launch
import app.flags.AppFlags

class RecentFragment : Fragment() {
    lateinit var binding: FragmentRecentBinding
    lateinit var recentAdapter: RecentVideoAdapter
    /**
     * activityViewModels gives every fragment of the same activity one shared HomeViewModel. The
     * factory runs only when none exists yet, and it casts the application context to
     * MyApplication to get both repositories.
     */
    private val homeViewModel: HomeViewModel by activityViewModels {
        HomeViewModel.HomeViewModelFactory(
            (requireActivity().applicationContext as MyApplication).recentRepository,
            (requireActivity().applicationContext as MyApplication).playlistRepository,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentRecentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order matters. initRecycler assigns the lateinit recentAdapter, and the collector
        // in initObserver reads it, so swapping the two calls would throw
        // UninitializedPropertyAccessException.
        inits()
        initRecycler()
        initObserver()
    }


    private fun initAd() {
        // Flag values 1 to 5 show the banner and are passed to RsBannerAd.showBanner. A value of 0
        // or anything else hides it.
        when (RemoteHandle.flag_recent_banner) {
            0 -> {
                binding.includeBanner.root.visibility = View.GONE
            }

            1,2,3,4,5 -> {
                binding.includeBanner.root.visibility = View.VISIBLE
                RsBannerAd.showBanner(requireActivity(),binding.includeBanner,RemoteHandle.flag_recent_banner,RemoteHandle.banner_id)
            }
            else ->{
                binding.includeBanner.root.visibility = View.GONE
            }
        }
    }
    private fun initObserver() {
        // The collector is tied to the view lifecycle, so it stops when the view is destroyed and
        // never touches a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.allRecent.collect { videoModels ->
                if (AppFlags.isPurchased()) {
                    recentAdapter.setData(videoModels)
                } else {
                    adBannerAdsIntoList(videoModels)
                }
                // initAd runs again on every non-empty emission, so the banner is requested again
                // whenever the list changes. An empty list hides the banner.
                if (videoModels.size>0){
                    binding.emptyPlaylsit.gone()
                    initAd()
                }else{
                    binding.emptyPlaylsit.visible()
                    binding.includeBanner.root.visibility = View.GONE
                }
            }
        }
    }
    private fun adBannerAdsIntoList(videoModels:List<RecentVideoModel>){
        var count = 0
        var mutableList = mutableListOf<RecentVideoModel>()

        val flagVideosAd = RemoteHandle.flag_recent_videos_banner_native
        // Insert an ad placeholder before every fourth item (after the first)
        mutableList = videoModels.foldIndexed(mutableList) { index, list, item ->
            count++
            if ((count - 1) % 4 == 0 && (count - 1) > 0) {
                when (flagVideosAd) {
                    1 -> {
                        // Placeholder rows carry id 0 and the marker text in both string fields.
                        // This keeps them apart from real entries.
                        list.add(RecentVideoModel(0, "BannerAdView", "BannerAdView", 2L, 0L, 0L, 0L))
                    }

                    2, 9 -> {
                        list.add(RecentVideoModel(0, "NativeAdView", "NativeAdView", 2L, 0L, 0L, 0L))
                    }

                    else -> {}
                }
                list.add(item)
            } else {
                list.add(item)
            }
            list
        }
        recentAdapter.setData(mutableList)
    }

    private fun initRecycler() {
        recentAdapter = RecentVideoAdapter(requireActivity(), mutableListOf(),
            { videoModel, iv ->
                popupMenu(videoModel, iv)
            },
            {
                // The tapped video and the list from allRecent are handed to
                // PlaybackQueue.playRecentVideos. This collector lives in the fragment's
                // lifecycleScope, so it keeps receiving later emissions after the player opens.
                lifecycleScope.launch {
                    homeViewModel.allRecent.collect { itemList ->
                        PlaybackQueue.playRecentVideos(it,itemList)
                        if (itemList.size>0){
                            binding.emptyPlaylsit.gone()
                        }else{
                            binding.emptyPlaylsit.visible()
                        }
                    }
                }
                startActivity(Intent(requireActivity(), PlayerActivity::class.java))
            })
        // A GridLayoutManager with a span count of 1 lays the rows out as a plain vertical list.
        binding.recyclerVideos.layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(requireActivity(), 1)
        binding.recyclerVideos.adapter = recentAdapter
    }

    private fun inits() {
        binding.imgBackButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun popupMenu(recentVideoModel: RecentVideoModel, iv: View) {
        val popupMenu = android.widget.PopupMenu(requireContext(), iv)
        popupMenu.menuInflater.inflate(R.menu.pop_up_menu_for_recents, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {

                R.id.item_remove_from_recent -> {
                    removeFromRecent(recentVideoModel)
                }

                R.id.item_play_from_recent -> {
                    playVideo(recentVideoModel)
                }

                else -> {
                }
            }
            // Returning true marks every click as handled, including ids that match no branch.
            true
        }
        popupMenu.show()
    }

    private fun removeFromRecent(recentVideoModel: RecentVideoModel) {
        // Nothing in the adapter changes here. The list on screen updates only when allRecent
        // emits again.
        homeViewModel.removeRecentSingleVideo(recentVideoModel)
    }

    private fun playVideo(recentVideoModel: RecentVideoModel) {
        // Only this one video is queued before the player starts, unlike a tap, which queues the
        // whole recent list.
        PlaybackQueue.playRecentVideo(recentVideoModel)
        startActivity(Intent(requireActivity(), PlayerActivity::class.java))
    }


}
