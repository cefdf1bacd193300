/*
 * Shows video folders in a two-column grid driven by a MediaViewModel that is shared with the
 * activity. onCreateView inflates the binding and logs a screen event. onViewCreated loads ads
 * only when storage permission is granted, hides two permission views in the loader layout,
 * observes the ViewModel's state LiveData, wires two navigation clicks, builds the adapter, and
 * starts a coroutine collector bound to the view lifecycle. The observer, listeners, adapter
 * callback and collector are all given this fragment, so the adapter is assigned before the
 * collector launches. The remaining overrides only write debug logs of lifecycle transitions under
 * one tag.
 */
package com.galrito.mediaplayer.ui.mainVideosScreen.folders

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.galrito.mediaplayer.ui.MainActivity
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.folders.ui.FolderSelectionHandler
import app.folders.ui.FoldersAdapter
import app.folders.ui.FoldersLifecycleCollector
import app.folders.ui.NavigationClickListener
import app.home.ui.PlaceholderFactory
import app.databinding.HomeScreenBinding
import app.media.ui.MediaViewModel
import app.media.ui.mediaViewModelFactory
import app.permissions.AppSettings
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.utils.gone

class FragmentFolder : Fragment() {
    lateinit var binding: HomeScreenBinding
    lateinit var adapter: FoldersAdapter

    /**
     * The factory lambda runs only if the activity has no MediaViewModel yet; otherwise the
     * existing instance is reused.
     */
    val viewModel: MediaViewModel by activityViewModels { mediaViewModelFactory(requireActivity()) }

    fun loadAds() {
        BannerAds.displayBanner(
            app.ads.AppConfig.windowCount,
            requireActivity(),
            viewLifecycleOwner,
            binding.rightPanel,
            false
        )
        BannerAds.displayBanner(
            app.ads.AppConfig.zoomCount,
            requireActivity(),
            viewLifecycleOwner,
            binding.leftPanel,
            false
        )
        NativeAdHelper.showNativeAd(
            app.ads.AppConfig.xpCount,
            requireActivity(),
            viewLifecycleOwner,
            binding.rightPanel,
            false
        )
        NativeAdHelper.showNativeAd(
            app.ads.AppConfig.yearCount,
            requireActivity(),
            viewLifecycleOwner,
            binding.leftPanel,
            false
        )
    }

    fun hasStoragePermission(): Boolean {
        // On API 33 (TIRAMISU) and above only READ_MEDIA_VIDEO is checked; on older versions the
        // two legacy storage permissions are checked together.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
        else
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

        return AppSettings.arePermissionGranted(requireContext(), *permissions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeScreenBinding.inflate(inflater, container, false)
        // The event is logged only when the host is MainActivity; with no activity attached,
        // nothing is logged.
        if (activity != null) {
            activity?.let { activity ->
                if (activity is MainActivity)
                    activity.logEvent("video_folders_screen")
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without permission, no ad is requested; any exception thrown while loading ads is caught
        // and dropped, so the rest of the view setup still runs.
        if (hasStoragePermission()) {
            try {
                loadAds()
            } catch (e: Exception) {
            }
        }
        binding.loader.imgFilterPermissionAllow.gone()
        binding.loader.tvAllow.gone()

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not end up with a duplicate observer.
        viewModel.stateLiveData.observe(viewLifecycleOwner, FolderSelectionHandler(this, 0))

        binding.animationView.setOnClickListener(NavigationClickListener(this, 0))
        binding.iconView.setOnClickListener(NavigationClickListener(this, 1))

        // The same handler type used for the observer above is built here with 1 instead of 0 and
        // serves as the item-click callback; the item list starts empty.
        adapter = FoldersAdapter(
            adFrequency = app.ads.AppConfig.columnGap,
            items = arrayListOf(),
            placeholderFactory = PlaceholderFactory(4),
            onItemClick = FolderSelectionHandler(this, 1)
        )
        // The span count is fixed at two items per row rather than taken from config.
        val layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // Launched last, once binding and adapter exist, in the view's scope, so it is cancelled
        // in onDestroyView and started again with each new view.
        viewLifecycleOwner.lifecycleScope.launch(block = FoldersLifecycleCollector(this@FragmentFolder, null))
    }
    /**
     * This override and the ones after it call through to super and add only a debug log under the
     * tag test_update; onDestroy, onDetach and onStart follow the fragment's lifecycle, not the
     * view's.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("test_update", "folder frag onDestroy: ")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("test_update", "folder frag onDestroyView: ")

    }

    override fun onDetach() {
        super.onDetach()
        Log.d("test_update", "folder frag onDetach: ")

    }

    override fun onStart() {
        super.onStart()
        Log.d("test_update", "folder frag onStart: ")

    }

    override fun onStop() {
        super.onStop()
        Log.d("test_update", "folder frag onStop: ")

    }}
