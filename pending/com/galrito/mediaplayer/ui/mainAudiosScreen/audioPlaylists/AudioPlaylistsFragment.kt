package com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists

import shared.SharedViewModel
import app.navigation2.PlaylistViewModel
import adapter.AudioListAdapter
import app.databinding.ProfileScreenBinding
import app.ads.BannerAds
import app.ads.NativeAdHelper
import ads.AdCounters
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import kotlinx.coroutines.launch

class AudioPlaylistsFragment : Fragment() {

    private val viewModel: PlaylistViewModel by activityViewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private lateinit var binding: ProfileScreenBinding
    private lateinit var adapter: AudioListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ProfileScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.logEvent("audio_playlists_screen")

        // Each click handler checks isAdded, because findNavController throws
        // IllegalStateException once the fragment is detached.
        binding.avatarView.setOnClickListener {
            if (isAdded) {
                val navController = findNavController()
                navController.navigate(R.id.importPlaylistFragment)
            }

        }

        binding.footerView.setOnClickListener {
            if (isAdded) {
                val navController = findNavController()
                navController.navigate(R.id.recentAudiosFragment)
            }
        }
        // The three shortcuts set a different pair of flags. Banner means settings off and audio
        // folders on, cover means both off, and badge means settings on and folders off.
        binding.bannerView.setOnClickListener {
            if (isAdded) {
                sharedViewModel.onNavigateToSettings(false)
                sharedViewModel.onNavigateToAudioFoldersTab(true)
            }
        }
        binding.coverView.setOnClickListener {
            if (isAdded) {
                sharedViewModel.onNavigateToSettings(false)
                sharedViewModel.onNavigateToAudioFoldersTab(false)
            }
        }
        binding.badgeView.setOnClickListener {
            if (isAdded) {
                sharedViewModel.onNavigateToSettings(true)
                sharedViewModel.onNavigateToAudioFoldersTab(false)
            }
        }
        binding.cardView.setOnClickListener {
            if (isAdded) {
                val navController = findNavController()
                // The "Tag" value tells the destination this screen opened it.
                val bundle = Bundle().apply {
                    putString("Tag", "AudioPlaylistFragment")
                }
                navController.navigate(R.id.audioPlaylistSongsFragment, bundle)
            }
        }
        binding.contentContainer.setOnClickListener {
            if (isAdded) {
                val navController = findNavController()
                navController.navigate(R.id.myPlaylistsFragment)
            }
        }
        adapter = AudioListAdapter(adManager = AdCounters.historyInterstitial,
            onSettingsClick = { audio, _ ->
                if (isAdded) viewModel.playNext(audio)
            },
            onSongClick = { _, list ->
                if (isAdded && list.isNotEmpty()) {
                    val navController = findNavController()
                    val bundle = Bundle().apply {
                        putSerializable("SongList", ArrayList(list))
                    }
                    navController.navigate(R.id.action_playlistFragment_to_listFragment, bundle)
                }
            })

        binding.listView.layoutManager = LinearLayoutManager(requireActivity())
        binding.listView.adapter = adapter
        // Bound to the fragment's lifecycle rather than the view's, so collection continues until
        // the fragment itself is destroyed.
        lifecycleScope.launch {
            viewModel.recentAudios.collect { adapter.submitList(it) }
        }
    }

    companion object {
        /**
         * Declared in the companion with the fragment passed in, so it can reach the private
         * binding. It needs a created view, since it reads binding and viewLifecycleOwner. Each
         * side panel gets one banner and one native ad.
         */
        private fun loadAds(fragment: AudioPlaylistsFragment) {
            BannerAds.displayBanner(
                banner = AdCounters.myPlaylistInterstitial,
                component = fragment.requireActivity(),
                lifecycleOwner = fragment.viewLifecycleOwner,
                binding = fragment.binding.rightPanel,
                applyInsets = false
            )
            BannerAds.displayBanner(
                banner = AdCounters.StopAudioInter,
                component = fragment.requireActivity(),
                lifecycleOwner = fragment.viewLifecycleOwner,
                binding = fragment.binding.leftPanel,
                applyInsets = false
            )
            NativeAdHelper.showNativeAd(
                banner = AdCounters.dayNativeBanner,
                component = fragment.requireActivity(),
                lifecycleOwner = fragment.viewLifecycleOwner,
                binding = fragment.binding.rightPanel,
                applyInsets = false
            )
            NativeAdHelper.showNativeAd(
                banner = AdCounters.LikedFavMediaNative,
                component = fragment.requireActivity(),
                lifecycleOwner = fragment.viewLifecycleOwner,
                binding = fragment.binding.leftPanel,
                applyInsets = false
            )
        }
    }
}
