/*
 * Drives the home screen. It wires three horizontal lists (recent videos, all videos and
 * playlists) to flows from two activity-scoped view models, and switches between those sections
 * and a permission screen depending on whether video storage access is held. Each list's flow is
 * collected for as long as the fragment's view exists. Permission results from the platform go to
 * EasyPermissions, and the granted and denied callbacks here react to them. A granted result loads
 * banner and native ads, may request notification permission and starts a device media sync on the
 * IO dispatcher.
 */
package com.galrito.mediaplayer.ui.home

import app.ads.BannerAds
import app.ads.NativeAdHelper
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrito.mediaplayer.databinding.FragmentHomeBinding
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.home.adapter.HomeGridVideoAdapter
import com.galrito.mediaplayer.ui.home.adapter.HomeRecentAdapter
import app.home.ui.DeviceMediaSyncJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.PermissionCallback
import com.galrito.mediaplayer.ui.playlists.PlaylistViewModel
import com.galrito.mediaplayer.ui.playlists.adapter.PlaylistAdapter
import com.galrito.mediaplayer.MyApplication
import app.fetch.VideoRepository
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements PermissionCallback so that permission outcomes handed to EasyPermissions can be
 * reported back to this fragment.
 */
@UnstableApi
class HomeFragment : Fragment(), PermissionCallback {

    /**
     * Assigned in onCreateView, so it must not be read before the view is inflated.
     */
    lateinit var binding: FragmentHomeBinding
    lateinit var playlistAdapter: PlaylistAdapter
    /**
     * Activity-scoped, so the same instance is shared with the host activity and its other
     * fragments. The factory runs lazily on first access and casts the application context to
     * MyApplication.
     */
    val videoViewModel: HomeViewModel by activityViewModels {
        HomeViewModel.HomeViewModelFactory(
            (requireActivity().applicationContext as MyApplication).recentRepository,
            (requireActivity().applicationContext as MyApplication).playlistRepository,
        )
    }
    private val playlistViewModel: PlaylistViewModel by activityViewModels {
        PlaylistViewModel.PlaylistViewModelFactory((requireActivity().applicationContext as MyApplication).playlistRepository)
    }

    /**
     * Both adapters are recreated in each onViewCreated and start empty until their flows emit.
     */
    lateinit var gridAdapter: HomeGridVideoAdapter
    lateinit var recentAdapter: HomeRecentAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        Log.d("test_fragment", "Home onCreateView")

        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super while viewLifecycleOwner is still accessible, detaching observers of
        // the repository-wide LiveData that were bound to this view.
        VideoRepository.allFilesFetched.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        Log.d("test_fragment", "Home onDestroyView")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.logEvent("home_screen")

        // Clears the fullscreen window flag, so system bars return if another screen set it.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // asks again for the storage permission from the permission screen
        binding.loader.permissionButton.setOnClickListener {
            // From Android 13, READ_MEDIA_VIDEO replaces broad storage access; older versions ask
            // for both read and write external storage.
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    android.Manifest.permission.READ_MEDIA_VIDEO,
                )
            } else {
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            }
            // Request code 0; the result arrives in onRequestPermissionsResult below, which hands
            // it to EasyPermissions.
            requestPermissions(permissions, 0)
        }


        // The avatar, title, subtitle, caption and badge all open the same onboarding dialog. The
        // as? cast means nothing happens when the host is not MainActivity.
        binding.avatarView.setOnClickListener {
            (requireActivity() as? MainActivity)?.openOnboardingDialog()
        }

        binding.titleView.setOnClickListener {
            (requireActivity() as? MainActivity)?.openOnboardingDialog()
        }

        binding.subtitleView.setOnClickListener {
            (requireActivity() as? MainActivity)?.openOnboardingDialog()
        }

        binding.captionView.setOnClickListener {
            (requireActivity() as? MainActivity)?.openOnboardingDialog()
        }
        binding.badgeView.setOnClickListener {
            (requireActivity() as? MainActivity)?.openOnboardingDialog()
        }

        Log.d("tag_home", "total file size: ${videoViewModel.videosList.size}")

        // The first callback opens the video popup for the item's path, and the second plays it.
        // Items arrive from the allRecent flow.
        recentAdapter = HomeRecentAdapter(true, mutableListOf(),
            { folder, _ ->
                (activity as? MainActivity)?.openVideoPopup(folder.videoPath)
            },
            { video ->
                videoViewModel.playVideo(requireContext(), video)
            })

        // Recent videos are shown in gridView, scrolling horizontally.
        binding.gridView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.gridView.adapter = recentAdapter


        // For all videos, the first callback only logs and the second plays the video.
        gridAdapter = HomeGridVideoAdapter(mutableListOf(),
            { playlist, _ ->
                Log.d("tag_home", "Playlist clicked ${playlist.videoName}")
            },
            { playlist ->
                videoViewModel.playVideo(requireContext(), playlist)
            })


        binding.headerList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.headerList.adapter = gridAdapter

        // For playlists, the first callback only logs and the second opens the playlist by its id.
        playlistAdapter = PlaylistAdapter(playlistViewModel, true, arrayListOf(),
            { playlist, _ ->
                Log.d("tag_home", "playlist clicked -> ${playlist.playlistName} - ${playlist.playlistId}")
            },
            { playlist ->
                (activity as? MainActivity)?.openPlaylist(playlist.playlistId)
            })

        binding.itemList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.itemList.adapter = playlistAdapter


        // Only a value of true triggers a refresh; false or null only logs.
        VideoRepository.allFilesFetched.observe(viewLifecycleOwner) { result ->
            Log.d("tag_home", "in home $result")
            // A finished scan (also after a MediaStore change) drops recent and playlist entries whose file is gone.
            if (result == true) videoViewModel.openRefreshData()
        }

        // Each emission replaces the recent list and then re-runs checkStoragePermission. This is
        // needed because that method shows the recents layout only when the adapter already has
        // items. For example, if the first emission is empty the recents stay hidden, and a later
        // emission with 3 items makes them visible once permission is held.
        viewLifecycleOwner.lifecycleScope.launch {
            videoViewModel.allRecent.collect { videos ->
                recentAdapter.setData(videos.toMutableList())
                checkStoragePermission()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            videoViewModel.allVideosAsFlow.collect { videos ->
                gridAdapter.newUpdatedData(videos.toMutableList())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            playlistViewModel.testingFlow.collect { playlists ->
                playlistAdapter.dataUpdated(playlists)
            }
        }

        // Ads load here only if storage access is already held when the view is created. Any
        // exception from loading is dropped so that setup still finishes.
        if (checkStoragePermission()) {
            try {
                loadAds()
            } catch (ex: Exception) {
            }
        }
    }


    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. The result is ignored.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }


    // shows the media sections when storage access is granted, otherwise the permission screen
    fun checkStoragePermission(): Boolean {
        var isGranted = false
        val readStoragePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                android.Manifest.permission.READ_MEDIA_VIDEO,
            )
        } else {
            arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        }
        // hasPermissions needs every entry in the array. Below Android 13, holding read without
        // write still counts as not granted and shows the permission screen.
        if (EasyPermissions.hasPermissions(requireContext(), *readStoragePermission)) {
            isGranted = true
            // The granted branch hides the permission loader and the top native banner. The denied
            // branch also hides the footer section along with the three media sections.
            binding.loader.root.gone()
            binding.viewTopBannerNative.gone()
            if (recentAdapter.itemCount > 0) {
                binding.recentsLayout.visible()
            }
            binding.layoutAllVideos.visible()
            binding.playlistLayout.visible()
        } else {
            binding.loader.root.visible()
            binding.footerSection.root.gone()
            binding.recentsLayout.gone()
            binding.layoutAllVideos.gone()
            binding.playlistLayout.gone()
        }

        // onViewCreated uses this result to decide whether to load ads.
        return isGranted
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // super runs first; then EasyPermissions receives the raw results with this fragment as
        // the receiver for its callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionGranted(requestCode: Int, perms: ArrayList<String>) {
        Log.d("test", "permission granted")
        // Only the loader is hidden here; the media sections become visible when
        // checkStoragePermission runs, for example from onResume.
        binding.loader.root.gone()

        try {
            loadAds()
        } catch (ex: Exception) {
        }

        // The notification runtime permission exists only from Android 13, and it is requested
        // only when not already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(), android.Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // The sync runs in a standalone IO scope that is not tied to the fragment's lifecycle, so
        // it is not cancelled when the view is destroyed. It receives the fragment itself.
        CoroutineScope(Dispatchers.IO).launch {
            DeviceMediaSyncJob(this@HomeFragment).run()
        }
    }


    override fun onPermissionDenied(perms: List<String>) {
        Log.d("test_perm", "permission denied: $perms")

        // A true rationale flag means the user refused but can still be asked, so the button
        // shakes as a hint. Otherwise the user is sent to the app's settings page.
        if (shouldShowRequestPermissionRationale(perms[0])) {
            Log.d("test_perm", "permission denied SHOULD")

            // The button stays unclickable until the scale-down animation ends or is cancelled,
            // which prevents repeated requests during the animation.
            binding.loader.permissionButton.isClickable = false
            // animation durations come from the app's integer resources
            val mediumAnimTime = resources.getInteger(
                2131427348
            )
                .toLong()
            val shortAnimTime = resources.getInteger(
                2131427347
            )
                .toLong()
            // The keyframes are spread evenly over mediumAnimTime. The button also grows to 1.1
            // times its size in the same animator.
            val shake = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X, 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
            )
            val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f)
            val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f)
            ObjectAnimator.ofPropertyValuesHolder(
                binding.loader.permissionButton, shake, scaleX, scaleY
            ).setDuration(
                mediumAnimTime
            ).start()
            // Restores the scale to 1.0 over shortAnimTime. Its start delay equals the shake's
            // duration, so it begins as the shake ends.
            val scaleDown = AnimatorSet()
            scaleDown.playTogether(
                ObjectAnimator.ofFloat(binding.loader.permissionButton, "scaleX", 1.0f),
                ObjectAnimator.ofFloat(binding.loader.permissionButton, "scaleY", 1.0f)
            )
            scaleDown.interpolator = DecelerateInterpolator()
            scaleDown.duration = shortAnimTime
            scaleDown.startDelay = mediumAnimTime
            scaleDown.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    binding.loader.permissionButton.isClickable = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.loader.permissionButton.isClickable = true
                }
            })
            scaleDown.start()
        } else {
            try {
                // If building or showing the dialog throws, the catch opens the same settings page
                // directly.
                AlertDialog.Builder(
                    context
                )
                    .setTitle("Permission Required")
                    .setMessage("Allow permission to use this app")
                    .setPositiveButton(
                        android.R.string.yes
                    ) { _, _ ->
                        // the permission can only be granted from the app's settings page now
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        )
                        // The package URI points the details screen at this app rather than the
                        // general app list.
                        intent.data = Uri.fromParts(
                            "package", requireContext().packageName, null
                        )
                        startActivity(intent)
                    }
                    .setNegativeButton(
                        android.R.string.no,
                        null
                    )
                    .setIcon(
                        android.R.drawable.ic_dialog_alert
                    )
                    .show()
            } catch (ex: java.lang.Exception) {
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                )
                val uri = Uri.fromParts(
                    "package", requireContext().packageName, null
                )
                intent.data = uri
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d("test_fragment", "Home onCreate")
    }


    override fun onDestroy() {
        super.onDestroy()
        Log.d("test_fragment", "Home onDestroy")

    }


    /**
     * Shows two banners and two native ads, one of each into both rightPanel and leftPanel. It
     * uses viewLifecycleOwner, so it must only be called while the view exists.
     */
    fun loadAds() {
        BannerAds.displayBanner(
            0, requireActivity(), viewLifecycleOwner, binding.rightPanel, false
        )
        BannerAds.displayBanner(
            0, requireActivity(), viewLifecycleOwner, binding.leftPanel, false
        )
        NativeAdHelper.showNativeAd(
            0, requireActivity(), viewLifecycleOwner, binding.rightPanel, false
        )
        NativeAdHelper.showNativeAd(
            0, requireActivity(), viewLifecycleOwner, binding.leftPanel, false
        )

    }

    override fun onResume() {
        super.onResume()
        // Re-checking on resume switches away from the permission screen when the user returns
        // from the settings page with access granted.
        checkStoragePermission()
    }

}
