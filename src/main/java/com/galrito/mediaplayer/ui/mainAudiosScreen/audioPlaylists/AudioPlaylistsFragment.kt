/*
 * Lists the user's audio playlists vertically, with header buttons that go back, to recent audios,
 * or to one of three ways of creating a playlist, plus a banner and a native ad in each side
 * panel. onViewCreated logs the screen, wires those clicks, builds the adapter, starts playlist
 * collection in the view's lifecycle scope, and only then loads ads. New playlists go through
 * renameAudioPlaylist. It asks the activity-scoped view model whether the title is new, then
 * either adds an AudioPlaylistModel or posts a duplicate-name toast on the UI thread. The toast is
 * skipped when the fragment has no activity.
 */
package com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists

import app.navigation2.NavigationClickListener
import app.navigation2.PlaylistMenuCallback
import app.navigation2.PlaylistSelectCallback
import app.navigation2.PlaylistViewModel
import app.navigation2.collectPlaylists
import app.lambdas.DependencyProvider
import adapter.AudioListAdapter
import app.databinding.ProfileScreenBinding
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.ads.AppConfig
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.utils.gone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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

    /**
     * Activity-scoped and built by the factory from DependencyProvider(this, 2), so the same
     * instance serves other fragments of this activity.
     */
    val viewModel: PlaylistViewModel by activityViewModels(factoryProducer = DependencyProvider(this, 2) as () -> ViewModelProvider.Factory)
    /**
     * Private, yet the companion's loadAds can read it, because a companion object has access to
     * its class's private members.
     */
    private lateinit var binding: ProfileScreenBinding
    lateinit var adapter: AudioListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ProfileScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.logEvent("audio_playlists_screen")

        // Back, the recent audios, and three ways to a new playlist (NavigationClickListener 0, 4 to
        // 6). The import screen of another version and the two header shortcuts whose
        // destinations stand nowhere are not shown.
        binding.avatarView.setOnClickListener(NavigationClickListener(this, 0))
        binding.footerView.setOnClickListener {
            // The click does nothing once the fragment is no longer added, so findNavController is
            // not reached from a detached fragment.
            if (isAdded) {
                val navController = findNavController()
                navController.navigate(R.id.recentAudiosFragment)
            }
        }
        // Both views stay hidden on this screen and get no listener.
        binding.bannerView.gone()
        binding.coverView.gone()
        binding.badgeView.setOnClickListener(NavigationClickListener(this, 4))
        binding.cardView.setOnClickListener(NavigationClickListener(this, 5))
        binding.contentContainer.setOnClickListener(NavigationClickListener(this, 6))
        // A row opens its playlist; its menu plays, renames or deletes it.
        adapter = AudioListAdapter(AppConfig.historyInterstitial, PlaylistMenuCallback(this, 3), PlaylistSelectCallback(this, 1))

        (binding.listView as RecyclerView).layoutManager = LinearLayoutManager(requireActivity())
        (binding.listView as RecyclerView).adapter = adapter
        // Bound to the view's lifecycle, so a recreated view collects once.
        viewLifecycleOwner.lifecycleScope.launch {
            collectPlaylists(this@AudioPlaylistsFragment)
        }
        // Runs last, after the list and its collection are set up, because it needs the binding
        // and the view lifecycle owner to exist.
        loadAds(this)
    }

    /**
     * Adds a playlist named [title] unless one of that name exists (the dialog already refused an
     * empty name); the three create buttons' callbacks (PlaylistMenuCallback 0 to 2) end here.
     */
    suspend fun renameAudioPlaylist(title: String) = viewModel.renamePlaylist(title) { isNew ->
        if (isNew) viewModel.addPlaylist(AudioPlaylistModel(title))
        else activity?.runOnUiThread { Toast.makeText(requireContext(), "This name already exists", Toast.LENGTH_SHORT).show() }
    }

    /**
     * Delegates unchanged to renameAudioPlaylist, so the duplicate check and the insert are the
     * same.
     */
    suspend fun renameAudioPlaylistTitle(title: String) = renameAudioPlaylist(title)

    /**
     * Also delegates unchanged: a title that already exists yields only the toast, never a second
     * playlist.
     */
    suspend fun renameAudioPlaylistItems(title: String) = renameAudioPlaylist(title)

    companion object {
        // Takes the fragment explicitly. It reads viewLifecycleOwner, which throws before
        // onCreateView or after onDestroyView, so it belongs in onViewCreated or later while the
        // view lives.
        private fun loadAds(fragment: AudioPlaylistsFragment) {
            BannerAds.displayBanner(
                AppConfig.myPlaylistInterstitial,
                fragment.requireActivity(),
                fragment.viewLifecycleOwner,
                fragment.binding.rightPanel,
                false
            )
            BannerAds.displayBanner(
                AppConfig.StopAudioInter,
                fragment.requireActivity(),
                fragment.viewLifecycleOwner,
                fragment.binding.leftPanel,
                false
            )
            // Native ads go into the same panels as the banners, right panel first, then left.
            NativeAdHelper.showNativeAd(
                AppConfig.dayNativeBanner,
                fragment.requireActivity(),
                fragment.viewLifecycleOwner,
                fragment.binding.rightPanel,
                false
            )
            NativeAdHelper.showNativeAd(
                AppConfig.LikedFavMediaNative,
                fragment.requireActivity(),
                fragment.viewLifecycleOwner,
                fragment.binding.leftPanel,
                false
            )
        }
    }
}
