/*
 * Shows the audio folders as a single-column list, with a banner and a native ad in each side
 * panel when the storage permission for the running Android version is granted. onCreateView
 * inflates the binding and logs a screen event. onViewCreated then hides the permission prompt,
 * points the header button at the player screen, builds the adapter and starts folder collection
 * in the view's lifecycle scope. The view model is shared at activity scope, and each change of
 * its playing state rebinds every row.
 */
package com.galrito.mediaplayer.ui.mainAudiosScreen.audioFolders

import sharedaudio.SharedAudioViewModel
import app.audio.folder.AudioMediaViewModel
import app.ui.folders.FolderAdsAdapter
import app.databinding.HomeScreenBinding
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.ads.AppConfig
import app.home.ui.PlaceholderFactory
import app.lambdas.DependencyProvider
import app.ui.folders.AudioFoldersObserver
import app.ui.folders.collectWhileResumed
import androidx.lifecycle.ViewModelProvider
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.utils.gone
import pub.devrel.easypermissions.EasyPermissions

class AudioFoldersFragment : Fragment() {

    /**
     * Activity-scoped, so every fragment of the same activity gets the same instance; its factory
     * comes from DependencyProvider(this, 1), cast to the factory producer type.
     */
    val viewModel: AudioMediaViewModel by activityViewModels(factoryProducer = DependencyProvider(this, 1) as () -> ViewModelProvider.Factory)
    private val sharedViewModel: SharedAudioViewModel by activityViewModels()

    lateinit var binding: HomeScreenBinding
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: FolderAdsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = HomeScreenBinding.inflate(inflater, container, false)
        if (activity is MainActivity) {
            (activity as MainActivity).logEvent("audio_folders_screen")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ads load only when the permission is granted, and any exception from loading is
        // swallowed so the rest of the screen is still set up.
        if (hasStoragePermission()) {
            try {
                loadAds()
            } catch (e: Exception) {
                // Ad loading failures are ignored
            }
        }
        binding.loader.imgFilterPermissionAllow.gone()
        binding.loader.tvAllow.gone()

        // Observe playing state changes
        viewModel.currentPlayingState.observe(viewLifecycleOwner) {
            // The observer is registered before adapter is assigned below. This works because
            // LiveData delivers to viewLifecycleOwner only once it is started, which is after
            // onViewCreated returns. isAdded guards requireActivity, which throws when the
            // fragment is detached.
            if (isAdded) requireActivity().runOnUiThread { adapter.notifyDataSetChanged() }
        }
        binding.animationView.setOnClickListener {
            findNavController().navigate(R.id.playerFragment)
        }
        // Here the header's button opens the audio player (the layout's word is the video folders').
        binding.animationView.contentDescription = getString(R.string.audios_now_playing)
        view.findViewById<TextView>(R.id.animationWord).text = getString(R.string.audios_now_playing)
        // The menu icon opened a navigation drawer that no layout of this version holds.
        binding.iconView.gone()
        // Selecting a folder keeps it as the folder screen's state (AudioFoldersObserver kind 1).
        adapter = FolderAdsAdapter(AppConfig.folderInterstitial, PlaceholderFactory(3), AudioFoldersObserver(this, 1))

        // A span count of 1 makes the grid a single column.
        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 1)
        binding.recyclerView.adapter = adapter

        // Start collecting folders with ads asynchronously
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's scope, so collection is cancelled when the view is destroyed and
            // starts again with the next view.
            collectWhileResumed(this@AudioFoldersFragment)
        }
    }


    /**
     * Each side panel gets a banner and then a native ad. This reads binding and
     * viewLifecycleOwner, so it must run between view creation and onDestroyView.
     */
    private fun loadAds() {
        BannerAds.displayBanner(
            AppConfig.deviceBanner,
            requireActivity(),
            viewLifecycleOwner,
            binding.rightPanel,
            false
        )
        BannerAds.displayBanner(
            AppConfig.globalBanner,
            requireActivity(),
            viewLifecycleOwner,
            binding.leftPanel,
            false
        )
        requireActivity().let {
            NativeAdHelper.showNativeAd(
                AppConfig.nativeAdCounter,
                it,
                viewLifecycleOwner,
                binding.rightPanel,
                false
            )
        }
        requireActivity().let {
            NativeAdHelper.showNativeAd(
                AppConfig.nativeAdCounterLeft,
                it,
                viewLifecycleOwner,
                binding.leftPanel,
                false
            )
        }
    }

    /**
     * Returns true only when every permission in the set is granted: READ_MEDIA_AUDIO on API 33
     * and up, and both external storage permissions below that. On API 32 with only read granted,
     * it returns false and no ads load.
     */
    fun hasStoragePermission(): Boolean {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        }
        return EasyPermissions.hasPermissions(requireContext(), *permissions)
    }
}
