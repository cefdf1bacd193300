/*
 * Shows the videos of one playlist in a single-column list, titled from PlaylistSingleton, with
 * four click targets and banner plus native ads loaded on every resume. binding is nullable and
 * cleared in onDestroyView, because the fragment can outlive its view, so view access uses safe
 * calls. adapter is lateinit and set in onViewCreated. Playlist data comes from
 * viewModel.playlistLiveData through PlaylistVideosCallback(this, 2), and the adapter gets its own
 * PlaylistVideosCallback and ListItemActionHandler.
 */
package com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems

import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.media.callbacks.ListItemActionHandler
import app.databinding.SearchScreenBinding
import app.playlist2.PlaylistVideosCallback
import app.playlist2.PlaylistVideosClickListener
import app.playlist2.PlaylistViewModel
import app.lambdas.DependencyProvider
import app.media.list.VideoListAdapter
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import com.galrito.mediaplayer.ui.playlists.PlaylistSingleton

class PlaylistVideosFragment : Fragment() {


    var binding: SearchScreenBinding? = null

    lateinit var adapter: VideoListAdapter

    val viewModel by viewModels<PlaylistViewModel>(factoryProducer = DependencyProvider(this, 10))

    /**
     * Sends four ad requests, two per container: the primary banner and primary native ad both
     * target adLayoutPrimary, and the secondary pair targets adLayoutSecondary. If binding is
     * already null, a null container is passed. Both requireActivity and viewLifecycleOwner throw
     * when the fragment is detached or has no view.
     */
    fun showAds() {
        BannerAds.displayBanner(
            AppConfig.playlistBannerPrimary,
            requireActivity(),
            viewLifecycleOwner,
            binding?.adLayoutPrimary,
            false
        )

        BannerAds.displayBanner(
            AppConfig.playlistBannerSecondary,
            requireActivity(),
            viewLifecycleOwner,
            binding?.adLayoutSecondary,
            false
        )

        NativeAdHelper.showNativeAd(
            AppConfig.playlistNativePrimary,
            requireActivity(),
            viewLifecycleOwner,
            binding?.adLayoutPrimary,
            false
        )

        NativeAdHelper.showNativeAd(
            AppConfig.playlistNativeSecondary,
            requireActivity(),
            viewLifecycleOwner,
            binding?.adLayoutSecondary,
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SearchScreenBinding.inflate(layoutInflater)
        // The !! cannot fail here because binding was assigned on the previous line.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.logEvent("selected_playlist_screen")

        // When PlaylistSingleton.selectedPlaylist is null, the title falls back to the add_videos string.
        val selectedPlaylist = PlaylistSingleton.selectedPlaylist
        // The title is read only once per view creation, so later changes to the singleton show up
        // only after the view is rebuilt.
        binding?.imageTitle?.text =
            if (selectedPlaylist != null) selectedPlaylist.playlistName else getString(R.string.add_videos)

        // All four targets share one listener class; the codes 0 to 3 tell them apart.
        binding?.buttonView?.setOnClickListener(PlaylistVideosClickListener(this, 0))

        binding?.backView?.setOnClickListener(PlaylistVideosClickListener(this, 1))

        binding?.searchView?.setOnClickListener(PlaylistVideosClickListener(this, 2))

        binding?.menuView?.setOnClickListener(PlaylistVideosClickListener(this, 3))

        // Starts with an empty list; rows are filled in later by the playlistLiveData observer.
        adapter = VideoListAdapter(
            AppConfig.animDelay,
            ArrayList(),
            ListItemActionHandler(this, 10),
            PlaylistVideosCallback(this, 1),
            0
        )
        requireActivity().let { mainContext ->
            val lm = GridLayoutManager(mainContext, 1)
            binding?.recyclerView?.layoutManager = lm
        }
        binding?.recyclerView?.adapter = adapter

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and is not
        // duplicated when the view comes back.
        viewModel.playlistLiveData.observe(
            viewLifecycleOwner,
            PlaylistVideosCallback(this, 2)
        )
    }

    override fun onResume() {
        super.onResume()

        Log.d("testLife", "onResume: playlist videos. isAdded: $isAdded. isResumed: $isResumed. ${requireActivity()}")

        try {
            // The ads are requested again on every resume, not only the first time the screen
            // appears.
            lifecycleScope.launch(Dispatchers.Main) {
                showAds()
            }
        } catch (e: Exception) {
            Log.e("testLife", "onResume: exception playlist videos")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the view hierarchy so it can be freed while the fragment stays on
        // the back stack; any later call to showAds then passes null containers.
        binding = null
    }
}
