/*
 * Shows the downloads still in progress in a RecyclerView fed by ProgressAdapter. It switches a
 * four-view empty-state group on or off depending on whether that adapter holds any items.
 * onCreateView builds AllVideosBinding by hand from the inflated layout, and every later step
 * reads that binding, so it must run first. onViewCreated then creates the helpers and the
 * adapter, attaches the list, fills the top and bottom ad slots, and asks for a media permission
 * chosen by API level. onDestroy clears the notifier's callbacks, but only on API 34 and above.
 */
package com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads

import app.databinding.NativeAdLayoutBinding
import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import databinding.AllVideosBinding
import download.DownloadNotifier
import downloads.ProgressAdapter
import kotlinx.coroutines.launch
import app.media.ui.MediaViewModel
import app.downloads.VideoArgsBundler
import app.viewmodel.UrlViewModel
import androidx.viewbinding.ViewBindings

@SuppressLint("LogNotTimber")
@UnstableApi
class InProcessingFragment : Fragment() {
    /**
     * Assigned once in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentInProcessingBinding: AllVideosBinding

    /**
     * activityViewModels scopes this to the host activity, so other fragments of that activity get
     * the same instance.
     */
    private val viewModel: MediaViewModel by activityViewModels()
    /**
     * Stays null until onViewCreated, so the safe call in onDestroy does nothing if the view was
     * never created.
     */
    private var progressCache: DownloadNotifier? = null
    private var progressTracker: UrlViewModel? = null

    /**
     * Null until onViewCreated; updateEmptyState counts a null adapter as zero items.
     */
    private var adapter: ProgressAdapter? = null


    @SuppressLint("LogNotTimber", "QueryPermissionsNeeded")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.all_videos, container, false)

        // Every view of the layout is required; the first missing one is reported
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val emptyIcon = ViewBindings.findChildViewById<ImageView>(root, 2131362322) ?: throw missingView(2131362322)
        val emptyTitle = ViewBindings.findChildViewById<TextView>(root, 2131362339) ?: throw missingView(2131362339)
        val bottomAdView = ViewBindings.findChildViewById<View>(root, 2131362407) ?: throw missingView(2131362407)
        // Wraps the ad slot in a NativeAdLayoutBinding so the banner and native ad helpers can
        // fill it.
        val bottomAd = NativeAdLayoutBinding.bind(bottomAdView)
        val topAdView = ViewBindings.findChildViewById<View>(root, 2131362415) ?: throw missingView(2131362415)
        val topAd = NativeAdLayoutBinding.bind(topAdView)
        val emptyMessage = ViewBindings.findChildViewById<TextView>(root, 2131362844) ?: throw missingView(2131362844)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131362961) ?: throw missingView(2131362961)
        val emptyFooter = ViewBindings.findChildViewById<TextView>(root, 2131363281) ?: throw missingView(2131363281)

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        fragmentInProcessingBinding = AllVideosBinding(
            root as ConstraintLayout, emptyIcon, emptyTitle, bottomAd, topAd, emptyMessage, recyclerView, emptyFooter
        )

        val activity = activity
        // The screen event is logged only when the host is MainActivity; any other host skips it.
        if (activity is MainActivity) {
            (activity as MainActivity).logEvent( "in_progress_screen")
        }

        return fragmentInProcessingBinding.root
    }


    override fun onDestroy() {
        super.onDestroy()

        // On versions below API 34 the callbacks are left as they are when the fragment is
        // destroyed.
        if (SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            progressCache?.callbacks?.clear()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both helpers are created anew each time the view is created; requireContext throws if
        // the fragment is detached.
        progressTracker = UrlViewModel(requireContext())
        progressCache = DownloadNotifier(requireContext())

        // Both callbacks ignore their two arguments and just recompute the empty state, so any
        // change the adapter reports refreshes the placeholder views.
        adapter = ProgressAdapter(VideoArgsBundler(), { _, _ ->
            updateEmptyState()
        }, { _, _ ->
            updateEmptyState()
        })

        // Set RecyclerView
        fragmentInProcessingBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Drops any cached view holders so none are reused with the new adapter.
            recycledViewPool.clear()
            // With no item animator, progress updates rebind rows in place without animated change
            // transitions.
            itemAnimator = null
            // The qualified this is needed because, inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@InProcessingFragment.adapter
        }

        Log.e("test_counter", "total count: 0")

        // Set click listener
        fragmentInProcessingBinding.emptyTitle.setOnClickListener { findNavController().navigate(R.id.downloadFragment) }

        // Any exception from the ad calls is caught and ignored, so the list and permission
        // request still run. Because all four calls share one try, a throw skips every call after
        // it.
        try {

            val adaptiveBannerView = BannerAds.adaptiveBannerView
            // Each slot receives a banner call and then a native ad call, each keyed by its own
            // AppConfig value.
            BannerAds.displayBanner(AppConfig.uiGap, requireActivity(), viewLifecycleOwner, fragmentInProcessingBinding.topAd, false)

            BannerAds.displayBanner(AppConfig.windowGap, requireActivity(), viewLifecycleOwner, fragmentInProcessingBinding.bottomAd, false)

            val loadedAd = NativeAdHelper.loadedAd
            NativeAdHelper.showNativeAd(
                AppConfig.viewGap, requireActivity(),
                viewLifecycleOwner, fragmentInProcessingBinding.topAd, false
            )

            NativeAdHelper.showNativeAd(
                AppConfig.xpGap, requireActivity(),
                viewLifecycleOwner, fragmentInProcessingBinding.bottomAd, false
            )

        } catch (_: Exception) {
        }


        // Permissions
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) requestPermissions(
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO),
            200
        ) else requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 200
        )


        // Launched in the view's lifecycle scope, so it is cancelled if the view is destroyed
        // before it runs.
        viewLifecycleOwner.lifecycleScope.launch {
            updateEmptyState()
        }

    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 200 matches the request code passed to both requestPermissions branches.
        if (requestCode == 200) {
            // Only the first result is checked, and an empty result array, as from a cancelled
            // request, counts as not granted.
            val read = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        }

    }


    /**
     * Uses the adapter's item count. Any count of one or more hides all four empty-state views,
     * and a count of 0 or a null adapter shows them. For example, 3 items sets GONE, so the views
     * also stop taking layout space.
     */
    private fun updateEmptyState() {

        Log.d("test_progress", "checkIsAnyDownloadingVideo: ${adapter?.itemCount}")
        if ((adapter?.itemCount ?: 0) >= 1) {
            fragmentInProcessingBinding.emptyIcon.visibility = View.GONE
            fragmentInProcessingBinding.emptyMessage.visibility = View.GONE
            fragmentInProcessingBinding.emptyTitle.visibility = View.GONE
            fragmentInProcessingBinding.emptyFooter.visibility = View.GONE
        } else {
            fragmentInProcessingBinding.emptyIcon.visibility = View.VISIBLE
            fragmentInProcessingBinding.emptyMessage.visibility = View.VISIBLE
            fragmentInProcessingBinding.emptyTitle.visibility = View.VISIBLE
            fragmentInProcessingBinding.emptyFooter.visibility = View.VISIBLE
        }


    }

}
