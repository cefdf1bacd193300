/*
 * Shows the downloads screen as a two-page pager, with in-progress items on page 0 and finished
 * ones on page 1, and asks for media read permission when it is missing. onViewCreated sends the
 * request with code 1000. The system result reaches onRequestPermissionsResult, which hands it to
 * EasyPermissions, and EasyPermissions then calls onPermissionGranted or onPermissionDenied on
 * this fragment. A grant creates the download folder, stores a "permission" flag through the
 * shared-preferences editor and starts loading videos. The editor is null until onViewCreated
 * assigns it, and the safe calls turn the flag write into a no-op before then.
 */
package com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads

import databinding.AllVideosBinding
import app.audio.folder.ViewModelFactory
import permissions.PermissionCallback
import android.Manifest
import android.app.Dialog
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import app.downloads.DownloadsTabClickListener
import app.downloads.PermissionAndBackHandler
import app.downloads.DownloadsPagerAdapter
import app.downloads.DownloadsVideosUpdater
import app.downloads.BackPressCallbackDelay
import app.downloads.TabSelectionDelay
import app.ads.NativeAdHelper
import app.ads.BannerAds
import app.ads.AppConfig
import app.lambdas.PageChangeDispatcher
import app.fetch.VideoRepository
import app.viewmodel.ShowVideosViewModel
import app.viewmodel.UrlViewModel
import logging.AppLogger
import download.AppUtils
import download.DialogButtonListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import android.graphics.drawable.ColorDrawable
import pub.devrel.easypermissions.EasyPermissions

class DownloadsFragment : Fragment(),PermissionCallback {
    val logTag = "mani_downloads_fragment"
    lateinit var fragmentDownloadsBinding: AllVideosBinding
    /**
     * Resolved once, when the fragment is constructed, from AppUtils.downloadDirectory.
     */
    val downloadDir = File(AppUtils.downloadDirectory)
    var showVideosViewModel: ShowVideosViewModel? = null
    var editor: SharedPreferences.Editor? = null

    /**
     * Only request code 1000, the code onViewCreated uses, is handled; results for any other code
     * are ignored.
     */
    override fun onPermissionGranted(requestCode: Int, perms: ArrayList<String>) {
        if (requestCode == 1000) {
            // mkdir creates only the last path segment, so it creates nothing if the parent folder
            // does not exist.
            if (!downloadDir.exists()) {
                downloadDir.mkdir()
            }
            editor?.putBoolean("permission", true)
            editor?.apply()
            // Started on the fragment's lifecycleScope, so it is cancelled when the fragment is
            // destroyed, not just its view.
            lifecycleScope.launch {
                DownloadsVideosUpdater(this@DownloadsFragment)
            }
            VideoRepository.loadVideos(requireContext())
        }
    }

    override fun onPermissionDenied(perms: List<String>) {
        Toast.makeText(
            requireContext(), resources.getString(R.string.read_write_permission_message), Toast.LENGTH_SHORT
        ).show()
        // Builds a two-button dialog whose buttons share one PermissionAndBackHandler and differ
        // only by the index, 0 or 1, passed to DialogButtonListener.
        if (!shouldShowRequestPermissionRationale(perms.toString())) {
            val context = requireContext()
            val onButtonClick = PermissionAndBackHandler(this, 0)
            val dialog = Dialog(context)
            dialog.setContentView(2131558479)
            val window = dialog.window
            if (window != null) {
                // A ColorDrawable of color 0 is fully transparent, so only the dialog's own layout
                // is drawn.
                window.setBackgroundDrawable(ColorDrawable(0))
            }
            val firstButton = dialog.findViewById<TextView>(2131361924)
            val secondButton = dialog.findViewById<TextView>(2131362115)
            // The buttons are wired after show(), which is fine because the dialog content already
            // exists once setContentView returns.
            dialog.show()
            firstButton.setOnClickListener(DialogButtonListener(dialog, onButtonClick, 0))
            secondButton.setOnClickListener(DialogButtonListener(dialog, onButtonClick, 1))
        }
    }

    /**
     * Compares the previous back-stack entry's label with the label of the through_intent_frag
     * node. If neither exists, both sides are null, the comparison is true and it still navigates
     * to the player.
     */
    fun handleBack() {
        // Opened from the intent screen: go on to the player instead of popping back.
        val showFrag = findNavController().previousBackStackEntry?.destination?.label == findNavController().graph.findNode(
            R.id.through_intent_frag
        )?.label
        // Any navigation exception, for example from a fragment no longer attached to a
        // NavController, is swallowed so the back action never crashes.
        try {
            if (showFrag) {
                findNavController().navigate(R.id.action_downloadsFragment_to_playerFragment)
            } else {
                if (!findNavController().popBackStack()) findNavController().popBackStack()
            }
        } catch (_: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = layoutInflater.inflate(R.layout.all_videos, container, false)
        fragmentDownloadsBinding = AllVideosBinding.bind(root)

        // Both the banner and the native ad helpers target the same topAd and bottomAd containers,
        // each with its own AppConfig value.
        BannerAds.displayBanner(
            AppConfig.cacheGap, requireActivity(), viewLifecycleOwner, fragmentDownloadsBinding.topAd, false
        )
        BannerAds.displayBanner(
            AppConfig.badgeGap, requireActivity(), viewLifecycleOwner, fragmentDownloadsBinding.bottomAd, false
        )
        NativeAdHelper.showNativeAd(
            AppConfig.themeGap, requireActivity(), viewLifecycleOwner, fragmentDownloadsBinding.topAd, false
        )
        NativeAdHelper.showNativeAd(
            AppConfig.bufferGap, requireActivity(), viewLifecycleOwner, fragmentDownloadsBinding.bottomAd, false
        )
        val activity = getActivity()
        // The screen event is logged only when the host activity is MainActivity.
        if (activity is MainActivity) {
            activity.logEvent("main_download_screen")
        }
        return fragmentDownloadsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("test_permission", "downloads frag. permissions. hasReadWritePermission: ${AppUtils.hasMediaPermission(requireContext())}")
        if (!AppUtils.hasMediaPermission(requireContext())){
            AppLogger.log("requestForPermission. from: DownloadsFragment")
            // The permission set depends on the API level. API 34 and above asks for
            // READ_MEDIA_VIDEO and READ_MEDIA_VISUAL_USER_SELECTED, API 33 asks for
            // READ_MEDIA_VIDEO alone, and anything older asks for external storage read and write.
            EasyPermissions.requestPermissions(
                this, "Permission Needs for showing your videos", 1000, *if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO
                )
                else arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }

        // Scoped to this fragment, so the same instance survives configuration changes while the
        // fragment lives.
        showVideosViewModel = ViewModelProvider(this, ViewModelFactory(com.bumptech.glide.load.data.ShowVideosRepository(), requireContext()))[ShowVideosViewModel::class.java]
        val sharedPreferences = requireActivity().getSharedPreferences("shared_prefs", 0)
        editor = sharedPreferences.edit()
        // The order of the adds sets the page indexes: InProcessingFragment is page 0 and
        // DownloadedFragment is page 1.
        val adapter = DownloadsPagerAdapter(this)
        adapter.fragments.add(InProcessingFragment())
        adapter.fragments.add(DownloadedFragment())
        fragmentDownloadsBinding.pager.adapter = adapter
        fragmentDownloadsBinding.pager.registerOnPageChangeCallback(PageChangeDispatcher(this, 4))
        fragmentDownloadsBinding.backButton.setOnClickListener(DownloadsTabClickListener(this, 0))
        fragmentDownloadsBinding.tabInProcessing.setOnClickListener(DownloadsTabClickListener(this, 2))
        fragmentDownloadsBinding.tabDownloaded.setOnClickListener(DownloadsTabClickListener(this, 1))

        // The tab-selection coroutine runs only when the fragment was opened with arguments. It
        // uses the view lifecycle, so it stops when the view is destroyed.
        if (arguments != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                TabSelectionDelay(this@DownloadsFragment)
            }
        }
        UrlViewModel(requireContext())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding is required, because otherwise the EasyPermissions callbacks above are never
        // invoked.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Launched on every resume, so each return to this screen starts a new
        // BackPressCallbackDelay on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            BackPressCallbackDelay(this@DownloadsFragment)
        }
    }
}
