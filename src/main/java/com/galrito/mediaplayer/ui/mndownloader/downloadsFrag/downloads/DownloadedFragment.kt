/*
 * Shows downloaded videos in a fragment, with loading and empty states, two ad slots and
 * pull-to-refresh. onCreateView inflates the layout and builds DownloadedBinding by finding each
 * required child view, failing at once if any is absent. onViewCreated relies on that binding to
 * load ads, create ShowVideosViewModel, attach a VideoListAdapter and observe the view model's
 * video list. The observer switches between the list and the empty or loading views and pushes
 * non-empty lists into the adapter. Helper objects built with this fragment (click handlers, the
 * delete result callback, updater and refresher) receive the fragment itself.
 */
package com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads

import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper
import app.audio.folder.ViewModelFactory
import app.databinding.NativeAdLayoutBinding
import app.di.DownloadedBinding
import app.downloads.DeleteVideoResultCallback
import app.downloads.DownloadedVideoClickHandler
import app.downloads.DownloadedVideosRefresher
import app.downloads.DownloadedVideosUpdater
import app.intro.ClickHandler
import app.media.list.VideoListAdapter
import app.media.ui.MediaViewModel
import app.media.callbacks.ListItemActionHandler
import app.media.ui.mediaViewModelFactory
import app.viewmodel.ShowVideosViewModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.load.data.ShowVideosRepository
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.mndownloader.models.Video
import download.AppUtils
import java.io.File
import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings

@SuppressLint("LogNotTimber")
@UnstableApi
class DownloadedFragment : Fragment() {

    /**
     * Stays null until onViewCreated assigns it; the videos observer dereferences it with !!, so
     * it must be set before that observer is registered.
     */
    private var adapter: VideoListAdapter?=null
    /**
     * lateinit, so reading it before some code assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedVideoModel: Video

    /**
     * Assigned only in onCreateView on success; every other method here reads it, so none may run
     * before the view is created.
     */
    lateinit var fragmentDownloadedBinding: DownloadedBinding
    /**
     * Scoped to the host activity, so the same MediaViewModel instance is shared with other
     * fragments of that activity; the factory is only used on first access.
     */
    val viewModel: MediaViewModel by activityViewModels { mediaViewModelFactory(requireActivity()) }
    /**
     * Built once when the fragment object is constructed, from whatever AppUtils.downloadDirectory
     * holds at that moment.
     */
    val downloadDir = File(AppUtils.downloadDirectory)
    /**
     * Only checked for emptiness in onViewCreated to decide whether to show the loading state
     * first.
     */
    private var videos: List<Video> = mutableListOf()
    /**
     * Tag for the error logged when onViewCreated fails.
     */
    val logTag = "historyFragmentLogs"

    /**
     * Created in onViewCreated with this fragment as owner, so it is kept across view recreation
     * but not shared with the activity.
     */
    lateinit var showVideosViewModel: ShowVideosViewModel

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment reaches the CREATED state; registering later throws.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        DeleteVideoResultCallback(this)
    )

    /**
     * Requests two banner ads and two native ads, each into one of the two ad containers; each
     * request is tied to viewLifecycleOwner, so it follows the view's lifecycle rather than the
     * fragment's.
     */
    private fun observeAds() {

        // secondAdBanner receives both this banner request and the native ad request below.
        BannerAds.displayBanner(
            AppConfig.splashAdFull,
            requireActivity(),
            viewLifecycleOwner,
            fragmentDownloadedBinding.secondAdBanner,
            false
        )
        // firstAdBanner likewise receives both this banner request and a native ad request.
        BannerAds.displayBanner(
            AppConfig.adSplashAccessCounter,
            requireActivity(),
            viewLifecycleOwner,
            fragmentDownloadedBinding.firstAdBanner,
           false
        )

        NativeAdHelper.showNativeAd(
            AppConfig.popUpAdLimit,
            requireActivity(),
            viewLifecycleOwner,
            fragmentDownloadedBinding.secondAdBanner,
            false
        )
        NativeAdHelper.showNativeAd(
            AppConfig.adShorterDisabler,
            requireActivity(),
            viewLifecycleOwner,
            fragmentDownloadedBinding.firstAdBanner,
            false
        )

    }

    /**
     * Returns the inflated root, or throws if any required child view cannot be found; each found
     * view is handed to DownloadedBinding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558499, container, false)
        // Binds the layout's views; the id of the first missing one is reported.
        var missingId = 2131362275
        // Each lookup below is nested inside the previous success, so missingId always holds the
        // id whose lookup failed when control falls through to the throw.
        val recyclerView = ViewBindings.findChildViewById(view, 2131362275) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131362322
            // This view and the other two checked only for null are required but not kept in the
            // binding.
            if ((ViewBindings.findChildViewById(view, 2131362322) as ImageView?) != null) {
                missingId = 2131362339
                val download = ViewBindings.findChildViewById(view, 2131362339) as TextView?
                if (download != null) {
                    missingId = 2131362398
                    val loadingLayout = ViewBindings.findChildViewById(view, 2131362398) as ConstraintLayout?
                    if (loadingLayout != null) {
                        missingId = 2131362407
                        val firstAdBannerView = ViewBindings.findChildViewById<View>(view, 2131362407)
                        if (firstAdBannerView != null) {
                            // The ad containers are wrapped in their own NativeAdLayoutBinding so
                            // the ad helpers can fill them.
                            val firstAdBanner = NativeAdLayoutBinding.bind(firstAdBannerView)
                            missingId = 2131362415
                            val secondAdBannerView = ViewBindings.findChildViewById<View>(view, 2131362415)
                            if (secondAdBannerView != null) {
                                val secondAdBanner = NativeAdLayoutBinding.bind(secondAdBannerView)
                                missingId = 2131362843
                                val rlNoDataText = ViewBindings.findChildViewById(view, 2131362843) as ConstraintLayout?
                                if (rlNoDataText != null) {
                                    missingId = 2131362844
                                    if ((ViewBindings.findChildViewById(view, 2131362844) as TextView?) != null) {
                                        missingId = 2131362932
                                        val progressBar = ViewBindings.findChildViewById(view, 2131362932) as ProgressBar?
                                        if (progressBar != null) {
                                            missingId = 2131363097
                                            val swipeRefresh = ViewBindings.findChildViewById(view, 2131363097) as SwipeRefreshLayout?
                                            if (swipeRefresh != null) {
                                                missingId = 2131363281
                                                if ((ViewBindings.findChildViewById(view, 2131363281) as TextView?) != null) {
                                                    missingId = 2131363333
                                                    val loadingText = ViewBindings.findChildViewById(view, 2131363333) as TextView?
                                                    if (loadingText != null) {
                                                        // The root is cast to ConstraintLayout; a different
                                                        // root type would throw ClassCastException here.
                                                        fragmentDownloadedBinding = DownloadedBinding(
                                                            view as ConstraintLayout,
                                                            recyclerView,
                                                            download,
                                                            loadingLayout,
                                                            firstAdBanner,
                                                            secondAdBanner,
                                                            rlNoDataText,
                                                            progressBar,
                                                            swipeRefresh,
                                                            loadingText
                                                        )
                                                        (activity as? MainActivity)?.logEvent("downloaded_screen")
                                                        return fragmentDownloadedBinding.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; the message names the resource that failed,
        // via getResourceName.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception in setup is logged and swallowed, leaving the screen partly initialised
        // instead of crashing.
        try {
            observeAds()
            showVideosViewModel = ViewModelProvider(
                this,
                ViewModelFactory(ShowVideosRepository(), requireContext())
            )[ShowVideosViewModel::class.java]

            // Shows the spinner before any data arrives; the observer below later hides
            // loadingLayout once a non-empty list is delivered.
            if(videos.isEmpty()){
                showLoading()
            }

            fragmentDownloadedBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Starts with an empty list; content only arrives through setVideos in the observer.
            adapter = VideoListAdapter(
                AppConfig.popCounter,
                arrayListOf(),
                DownloadedVideoClickHandler(this),
                ListItemActionHandler(this, 12)
            )
            fragmentDownloadedBinding.recyclerView.adapter = adapter

            // The same callback type used for the delete result handles pull-to-refresh, each call
            // getting a new instance bound to this fragment.
            fragmentDownloadedBinding.swipeRefresh.setOnRefreshListener(DeleteVideoResultCallback(this))

            // Observed with viewLifecycleOwner so the observer is removed when the view is
            // destroyed and not duplicated on recreation.
            showVideosViewModel.videos.observe(viewLifecycleOwner) {
                // Null and empty lists are treated alike: loadingLayout stays visible together
                // with the no-data text, and the list is hidden.
                if (it == null || (it as List<*>).isEmpty()) {
                    fragmentDownloadedBinding.loadingLayout.visibility = View.VISIBLE
                    fragmentDownloadedBinding.rlNoDataText.visibility = View.VISIBLE
                    fragmentDownloadedBinding.recyclerView.visibility = View.GONE
                } else {
                    fragmentDownloadedBinding.recyclerView.visibility = View.VISIBLE
                    fragmentDownloadedBinding.rlNoDataText.visibility = View.GONE
                    fragmentDownloadedBinding.loadingLayout.visibility = View.GONE
                    // Hands the adapter a fresh ArrayList copy, so later changes to the observed
                    // list do not reach the adapter.
                    adapter!!.setVideos(ArrayList(it as List<Any>))
                }
            }
            // Runs in the fragment's lifecycleScope, not the view's, so it is cancelled only when
            // the fragment itself is destroyed.
            lifecycleScope.launch(block = DownloadedVideosUpdater(this))
            fragmentDownloadedBinding.download.setOnClickListener(ClickHandler(this, 10))

        } catch (e: Exception) {
            Log.e(logTag, "Exception: ${e.message}")
        }
    }

    /**
     * Public entry point: shows the loading state, then starts DownloadedVideosRefresher in
     * lifecycleScope; requires the binding to exist.
     */
    fun loadVideos() {
        showLoading()
        lifecycleScope.launch(block = DownloadedVideosRefresher(this))
    }

    /**
     * Puts the screen into the loading state: hides the list, shows loadingLayout with the loading
     * text and spins the progress bar.
     */
    private fun showLoading(){
        Log.d("test_show", "show anim called")
        // Pivots at 0.5 of the view's own width and height, so the progress bar spins about its
        // centre, one full turn every 1000 ms.
        val rotate =  RotateAnimation(
            0f,   // 0 degrees
            360f, // 360 degrees
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 1000 // duration in ms
            // Repeats without end; nothing in this method stops it.
            repeatCount = Animation.INFINITE
        }
        val msg = resources.getString(R.string.loading)
        fragmentDownloadedBinding.loadingText.text = msg

        fragmentDownloadedBinding.recyclerView.visibility=View.GONE
        fragmentDownloadedBinding.loadingLayout.visibility = View.VISIBLE

        fragmentDownloadedBinding.progressBar.startAnimation(rotate)
    }

}
