/*
 * Shows the audios of the playlist held in MathUtil.playlist, titling the screen with its name.
 * The screen reuses the search screen layout, whose binding is held as a nullable field. That
 * field is set in onCreateView and cleared in onDestroyView, so every access goes through a safe
 * call. onViewCreated wires four click targets and builds an AudioListAdapter. It then feeds the
 * view model's playlistItems into a PlaylistAudioItemsObserver. Each resume posts loadAds to the
 * main thread, which fills the right and left panels with banner and native ads.
 */
package com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.playlistItems

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.audio.playlists.PlaylistAudioItemsClickListener
import app.audio.playlists.PlaylistAudioItemsObserver
import app.audio.playlists.PlaylistAudioItemsViewModel
import app.databinding.SearchScreenBinding
import app.media.callbacks.ListItemActionHandler
import app.lambdas.DependencyProvider
import app.splash.FunctionObserver
import androidx.lifecycle.ViewModelProvider
import app.state.MathUtil
import adapter.AudioListAdapter
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistAudioItemsFragment : Fragment() {

    /**
     * Null outside the view's lifetime; the binding getter exposes the same nullable value.
     */
    var _binding: SearchScreenBinding? = null
    val binding get() = _binding
    lateinit var adapter: AudioListAdapter
    val viewModel: PlaylistAudioItemsViewModel by viewModels(
        factoryProducer = DependencyProvider(this, 3) as () -> ViewModelProvider.Factory
    )

    // Shows the banner and native ads in both ad containers.
    fun loadAds() {
        // The panels are passed through safe calls, so if the binding is already null each call
        // receives null rather than failing here.
        BannerAds.displayBanner(
            AppConfig.uiOffset,
            requireActivity(),
            viewLifecycleOwner,
            _binding?.rightPanel,
            false
        )

        BannerAds.displayBanner(
            AppConfig.windowOffset,
            requireActivity(),
            viewLifecycleOwner,
            _binding?.leftPanel,
            false
        )

        // The native ads go into the same two panels as the banners, each call using its own
        // AppConfig offset.
        NativeAdHelper.showNativeAd(
            AppConfig.viewOffset,
            requireActivity(),
            viewLifecycleOwner,
            _binding?.rightPanel,
            false
        )

        NativeAdHelper.showNativeAd(
            AppConfig.layoutOffset,
            requireActivity(),
            viewLifecycleOwner,
            _binding?.leftPanel,
            false
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val newBinding = SearchScreenBinding.inflate(layoutInflater)
        _binding = newBinding

        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.logEvent("selected_audio_playlist_screen")

        // Falls back to the audios string when no playlist is set, for example MathUtil.playlist
        // being null after the process restarts.
        val selectedPlaylist = MathUtil.playlist
        if (selectedPlaylist != null) {
            _binding?.titleView?.text = selectedPlaylist.playlistName
        } else {
            _binding?.titleView?.text = getString(R.string.audios)

        }

        // All four listeners share this fragment and differ only by the integers 0 to 3.
        _binding?.primaryImage?.setOnClickListener(
            PlaylistAudioItemsClickListener(this, 0)
        )
        _binding?.thumbnailView?.setOnClickListener(
            PlaylistAudioItemsClickListener(this, 1)
        )
        _binding?.secondaryImage?.setOnClickListener(
            PlaylistAudioItemsClickListener(this, 2)
        )

        _binding?.overlayView?.setOnClickListener(
            PlaylistAudioItemsClickListener(this, 3)
        )

        // The adapter is assigned before playlistItems is observed.
        val mainScreensId = AppConfig.zoomOffset
        adapter = AudioListAdapter(
            mainScreensId, ListItemActionHandler(this, 5), PlaylistAudioItemsObserver(this, 1)
        )
        val manager = GridLayoutManager(requireActivity(), 1)
        _binding?.recyclerView?.layoutManager = manager
        _binding?.recyclerView?.adapter = adapter

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.playlistItems.observe(
            viewLifecycleOwner, FunctionObserver { PlaylistAudioItemsObserver(this, 2)(it) }
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; later safe-call accesses then do
        // nothing.
        _binding = null
    }
    override fun onResume() {
        super.onResume()

        try {
            // loadAds runs after launch returns, so an exception inside it, such as from
            // requireActivity or viewLifecycleOwner, is not caught or logged here.
            lifecycleScope.launch(Dispatchers.Main) { loadAds() }
        } catch (e: Exception) {
            Log.e("testLife", "onResume: exception playlist videos")
        }
    }

}
