/*
 * Shows a vertical list of playlists backed by a PlaylistViewModel that is shared with the host
 * activity. onCreateView inflates the binding. onViewCreated then logs a screen event, attaches
 * click listeners to seven views, builds the adapter with two callbacks and attaches it to the
 * RecyclerView, and finally starts a coroutine collector tied to the view lifecycle. The
 * listeners, the adapter callbacks and the collector are all given this fragment, so they can
 * reach binding, adapter and viewModel through it. Both lateinit fields must therefore be set
 * before the collector starts, and the order of steps in onViewCreated makes sure of that.
 */
package com.galrito.mediaplayer.ui.mainVideosScreen.playlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrito.mediaplayer.ui.MainActivity
import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.databinding.ProfileScreenBinding
import app.media.list.PlaylistAdapter
import playlist.ui.CollectPlaylistsLambda
import playlist.ui.PlaylistButtonClickListener
import playlist.ui.PlaylistClickHandler
import playlist.ui.PlaylistFragmentHandler
import playlist.ui.PlaylistViewModel
import kotlinx.coroutines.launch

class PlaylistFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException, and
     * so does reading adapter before onViewCreated assigns it.
     */
    lateinit var binding: ProfileScreenBinding
    lateinit var adapter: PlaylistAdapter

    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that activity
     * and outlives this fragment's view.
     */
    val viewModel: PlaylistViewModel by activityViewModels()

    private fun loadAds() {
        BannerAds.displayBanner(
            AppConfig.indicatorOffset,
            requireActivity(),
            viewLifecycleOwner,
            binding.rightPanel,
            false
        )
        BannerAds.displayBanner(
            AppConfig.listCount,
            requireActivity(),
            viewLifecycleOwner,
            binding.leftPanel,
            false
        )
        NativeAdHelper.showNativeAd(
            AppConfig.progressValue,
            requireActivity(),
            viewLifecycleOwner,
            binding.rightPanel,
            false
        )
        NativeAdHelper.showNativeAd(
            AppConfig.visibleCount,
            requireActivity(),
            viewLifecycleOwner,
            binding.leftPanel,
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The event is logged only when the host is MainActivity; with no activity attached, or
        // with another host, nothing is logged.
        activity?.let {
            if (it is MainActivity)
                it.logEvent("playlist_screen")
        }

        // Each listener gets this fragment plus a distinct integer from 0 to 6, one integer per
        // view.
        binding.avatarView.setOnClickListener(PlaylistButtonClickListener(this, 0))
        binding.footerView.setOnClickListener(PlaylistButtonClickListener(this, 1))
        binding.bannerView.setOnClickListener(PlaylistButtonClickListener(this, 2))
        binding.coverView.setOnClickListener(PlaylistButtonClickListener(this, 3))
        binding.badgeView.setOnClickListener(PlaylistButtonClickListener(this, 4))
        binding.cardView.setOnClickListener(PlaylistButtonClickListener(this, 5))
        binding.contentContainer.setOnClickListener(PlaylistButtonClickListener(this, 6))
        // The adapter starts with an empty mutable list, and nothing in this method adds items to
        // it; its two handlers get this fragment with the integers 0 and 1.
        adapter = PlaylistAdapter(
            AppConfig.playlistLayoutType,
            false,
            mutableListOf(),
            PlaylistFragmentHandler(this, 0),
            PlaylistClickHandler(this, 1)
        )

        binding.listView.layoutManager =
            LinearLayoutManager(
                requireActivity(),
                RecyclerView.VERTICAL,
                false
            )
        binding.listView.adapter = adapter
        // Runs in the view's scope, so it is cancelled when the view is destroyed and
        // each onViewCreated launches a fresh collector.
        viewLifecycleOwner.lifecycleScope.launch(block = CollectPlaylistsLambda(this@PlaylistFragment, null))

    }
}
