/*
 * Builds the downloader screen: it inflates the layout, checks each required child view, and packs
 * them into the OnboardingBinding held in bind, which every listener reads. It then fills four ad
 * slots and builds the shared ApiService and an ApiViewModel. Errors from the view model go to
 * showError. Results either start a file download through ReelDownloader or go to
 * downloadablesHandler. Three selector views set detailMode and swap the main layout for a detail
 * view, whose two text views copy text or a store link to the clipboard; a root click or the back
 * callback added in onResume swaps back.
 */
package com.galrito.mediaplayer.ui.mndownloader.downloadsFrag

import app.splash.ServiceDelegate

import oblalia.RecentViewModelFactory

import retrofit2.Retrofit

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.galrito.mediaplayer.BuildConfig
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity

import app.melveza.ReelDownloader
import androidx.navigation.fragment.findNavController


import java.io.File
import java.util.Objects
import java.util.concurrent.TimeUnit

import app.ads.AppConfig
import app.ads.BannerAds
import app.ads.NativeAdHelper

import kotlinx.coroutines.launch

import download.AppUtils

import app.viewmodel.ApiViewModel

import okhttp3.OkHttpClient

import app.databinding.NativeAdLayoutBinding
import app.databinding.OnboardingBinding

import network.ApiClient
import network.ApiService
import network.RequestInterceptor

import retrofit2.converter.gson.GsonConverterFactory

import androidx.viewbinding.ViewBindings
import android.widget.Toast
import com.galrito.mediaplayer.ui.mndownloader.models.DownloadablesModel
import downloader.tasks.clipboardWatcher
import downloader.tasks.downloadablesHandler

/**
 * Downloader screen. It holds a main layout and a detail view switched by detailMode, ad
 * slots, and the media download flow driven by ApiViewModel results.
 */
class DownloaderFragment : Fragment() {

    /**
     * Assigned once in onCreateView from the checked child views; showError, onResume's back
     * callback and every listener read it, so none of them may run before onCreateView has set it.
     */
    lateinit var bind: OnboardingBinding
    /**
     * Optional dialog, never assigned here; showError dismisses it unconditionally and the
     * download callback dismisses it only while it is showing.
     */
    var dialog: Dialog? = null
    /**
     * Read by the bottom sheet callback, both divider clicks and the back callback. Only the back
     * callback resets it to 0, and only from 1 or 2; the root click leaves it unchanged.
     */
    private var detailMode: Int = 0
    /**
     * Created fresh for each view in onCreateView; the download callback dismisses it if it is
     * showing.
     */
    var bottomSheetDialog1: BottomSheetDialog? = null
    /**
     * Resolved once when the fragment is constructed; used only to find a file name that does not
     * exist yet.
     */
    private val downloadDir = File(AppUtils.downloadDirectory)
    /**
     * Stays null when getSystemService throws or the cast fails; the clipboard copies use ?.apply,
     * so they then do nothing.
     */
    var clipboardManager: ClipboardManager? = null
    /**
     * Obtained from this fragment's viewModelStore, so the same instance is returned when the view
     * is recreated while the fragment lives.
     */
    lateinit var mainViewModel: ApiViewModel
    /**
     * When non-null, a result starts a download whose file name comes from this link. A successful
     * download sets it to "" rather than null, so later results still take the download branch.
     */
    private var pppp: String? = null
    /**
     * Set only by a bottomDivider click in mode 2; in modes 0 and 1 that click copies whatever
     * mode 2 stored last, or null if mode 2 never ran.
     */
    private var xxx: String? = null
    /**
     * Split on "/" in mode 2 to get an id. It starts empty, and "".split("/") gives [""], so the
     * id is "" until something assigns it.
     */
    private var brRc: String = ""

    /**
     * Attached to the context in onCreateView, before any result can start a download. Its
     * downloadAsync calls back with a success flag and a second value that the callback here
     * ignores.
     */
    val helper = ReelDownloader()
    val TAG = "nexo_downloader_fragment"

    /** The link being checked, as read back from the link field. */
    var pendingTitle: String? = null

    /** The file url of the quality the download starts with. */
    var pendingUrl: String? = null

    /** Set while a link check waits for the API's answer. */
    var active = false

    /** The last error text, shown to the user by [showError]. */
    var lastError: String = ""

    /** The title of the selected cross-promo mode, shown in the detail view. */
    private lateinit var topTitle: TextView

    /**
     * Returns bind.root, which is the inflated layout itself. The order below matters: the binding
     * is built first, then ads, the service, the view model and the observers, and the click
     * listeners last.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The event is only logged when the host is MainActivity; other hosts skip it.
        val act = activity
        if (act is MainActivity) {
            act.logEvent("downloader_screen")
        }

        // attachToRoot is false, so the container only supplies layout params, and the fragment
        // system adds the view later.
        val view = layoutInflater.inflate(2131558500, container, false)

        // Every child view of the layout is required; the first one missing is reported
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )

        // These bare lookups keep no result. They exist so that the ?: missingView check runs for
        // each id, and their order decides which id the exception names when several are missing.
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361934) ?: missingView(2131361934)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361935) ?: missingView(2131361935)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361936) ?: missingView(2131361936)
        val primaryButton =
            ViewBindings.findChildViewById<AppCompatButton>(view, 2131361983) ?: missingView(2131361983)
        ViewBindings.findChildViewById<AppCompatButton>(view, 2131361985) ?: missingView(2131361985)
        val menuImage =
            ViewBindings.findChildViewById<ImageView>(view, 2131361987) ?: missingView(2131361987)
        val secondaryButton =
            ViewBindings.findChildViewById<AppCompatButton>(view, 2131361988) ?: missingView(2131361988)
        val headerIcon =
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362009) ?: missingView(2131362009)
        val urlInput =
            ViewBindings.findChildViewById<AppCompatEditText>(view, 2131362157) ?: missingView(2131362157)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362286) ?: missingView(2131362286)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362289) ?: missingView(2131362289)
        val firstIcon =
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362324) ?: missingView(2131362324)
        val secondIcon =
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362333) ?: missingView(2131362333)
        val thirdIcon =
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362338) ?: missingView(2131362338)
        val fourthIcon =
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362346) ?: missingView(2131362346)
        val previewImage =
            ViewBindings.findChildViewById<ImageView>(view, 2131362385) ?: missingView(2131362385)
        val firstAdView =
            ViewBindings.findChildViewById<View>(view, 2131362407) ?: missingView(2131362407)
        // Each ad container is wrapped in a NativeAdLayoutBinding so the banner and native ad
        // helpers can fill it.
        val firstAdSlot = NativeAdLayoutBinding.bind(firstAdView)
        val secondAdView =
            ViewBindings.findChildViewById<View>(view, 2131362410) ?: missingView(2131362410)
        val secondAdSlot = NativeAdLayoutBinding.bind(secondAdView)
        val thirdAdView =
            ViewBindings.findChildViewById<View>(view, 2131362411) ?: missingView(2131362411)
        val thirdAdSlot = NativeAdLayoutBinding.bind(thirdAdView)
        val fourthAdView =
            ViewBindings.findChildViewById<View>(view, 2131362415) ?: missingView(2131362415)
        val fourthAdSlot = NativeAdLayoutBinding.bind(fourthAdView)
        ViewBindings.findChildViewById<TextView>(view, 2131363142) ?: missingView(2131363142)
        ViewBindings.findChildViewById<TextView>(view, 2131363148) ?: missingView(2131363148)
        ViewBindings.findChildViewById<Toolbar>(view, 2131363183) ?: missingView(2131363183)
        topTitle = ViewBindings.findChildViewById<TextView>(view, 2131363230) ?: missingView(2131363230)
        ViewBindings.findChildViewById<TextView>(view, 2131363282) ?: missingView(2131363282)
        ViewBindings.findChildViewById<TextView>(view, 2131363300) ?: missingView(2131363300)

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = view as ConstraintLayout
        // The constructor takes views by position, so swapping two views of the same type compiles
        // but rewires which view each listener below is attached to.
        bind = OnboardingBinding(
            layout, primaryButton, menuImage, secondaryButton,
            headerIcon, urlInput, firstIcon, secondIcon, thirdIcon, fourthIcon,
            previewImage, firstAdSlot, secondAdSlot, thirdAdSlot, fourthAdSlot
        )

        // All eight ad requests share one try. An exception in any of them skips the rest without
        // stopping screen creation. Each slot gets a banner request and then a native ad request:
        // slotTwo, slotOne, rightPanel, leftPanel.
        try {
            BannerAds.displayBanner(
                AppConfig.downloaderBannerKey, requireActivity(),
                viewLifecycleOwner,
                bind.slotTwo as NativeAdLayoutBinding, false
            )
            BannerAds.displayBanner(
                AppConfig.quaternaryValue,
                requireActivity(),
                viewLifecycleOwner,
                bind.slotOne as NativeAdLayoutBinding, false
            )
            BannerAds.displayBanner(
                AppConfig.strokeWidth, requireActivity(),
                viewLifecycleOwner,
                bind.rightPanel, false
            )
            BannerAds.displayBanner(
                AppConfig.numpieces, requireActivity(),
                viewLifecycleOwner,
                bind.leftPanel, false
            )

            // The native ads target the same four slots, in the same order, after all banners have
            // been requested.
            NativeAdHelper.showNativeAd(
                AppConfig.secondaryValue, requireActivity(),
                viewLifecycleOwner, bind.slotTwo as NativeAdLayoutBinding, false
            )
            NativeAdHelper.showNativeAd(
                AppConfig.downloaderNativeKey, requireActivity(),
                viewLifecycleOwner, bind.slotOne as NativeAdLayoutBinding, false
            )
            NativeAdHelper.showNativeAd(
                AppConfig.downloaderNativeAltKey, requireActivity(),
                viewLifecycleOwner, bind.rightPanel, false
            )
            NativeAdHelper.showNativeAd(
                AppConfig.borderGap, requireActivity(),
                viewLifecycleOwner, bind.leftPanel, false
            )
        } catch (_: Exception) {
        }


        // A new sheet is created on each view creation, tied to the current context.
        bottomSheetDialog1 = BottomSheetDialog(requireContext())

        helper.attach(requireContext())

        val serviceContext = requireContext()

        // RequestInterceptor runs on every request, and reads, writes and connects each time out
        // after 60 seconds.
        val client = OkHttpClient.Builder()
            .addInterceptor(RequestInterceptor())
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()

        // ApiClient.apiService is shared across instances and built only the first time. Later
        // views reuse it, together with the client it was first built with.
        if (ApiClient.apiService == null) {
            val restBuilder = Retrofit.Builder()
            // The media.api.url system property points the app at another server (stubs/server).
            restBuilder.baseUrl(System.getProperty("media.api.url", "https://media-api.example/"))
            val converterFactory = GsonConverterFactory.create(Gson())
            restBuilder.addConverterFactory(converterFactory)
            // Throws NullPointerException with this message if client is null.
            Objects.requireNonNull(client, "client == null")
            restBuilder.client(client)
            ApiClient.apiService = restBuilder.build().create(ApiService::class.java)
        }
        // Non-null here: either it existed already or the block above has just assigned it.
        val apiService = ApiClient.apiService!!
        // The factory wraps the context and the service in a ServiceDelegate, so the view model
        // reaches the API through it.
        val factory = RecentViewModelFactory(ServiceDelegate(serviceContext, apiService))
        mainViewModel = ViewModelProvider(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        )[ApiViewModel::class.java]

        val sharedPreferences =
            requireActivity().getSharedPreferences("shared_prefs", Context.MODE_PRIVATE)

        sharedPreferences.edit()

        // Any failure while getting the clipboard service leaves the manager null instead of
        // ending view creation.
        clipboardManager = try {
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        } catch (_: Exception) {
            null
        }

        // Only non-null errors reach showError.
        mainViewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let { showError(it) }
        }

        // Null results are ignored. A non-null result either downloads, when pppp is set, or goes
        // to the handler. The topDivider text serves as the download label in both branches.
        mainViewModel.result.observe(viewLifecycleOwner) { result ->

            result?.let { res ->

                if (pppp != null) {

                    (bind.topDivider as TextView).text = "Downloading..."

                    var fileName = getUrlExtension(pppp!!)

                    if (fileName.contains(":")) {
                        fileName = fileName.replace(":", "")
                    }

                    if (fileName.contains(".")) {
                        fileName = fileName.replace(".", "")
                    }

                    val baseFileName = "ST_$fileName"
                    var finalFileDir = "$baseFileName.mp4"
                    var count = 1

                    // Counts up from 1 until the name is free: if ST_clipmp4.mp4 exists it tries
                    // ST_clipmp4_1.mp4, then ST_clipmp4_2.mp4. An exception stops the search and
                    // keeps the last name tried.
                    try {
                        while (downloadDir.resolve(finalFileDir).exists()) {
                            val tempName = "${baseFileName}_$count.mp4"
                            finalFileDir = tempName
                            count++
                        }
                    } catch (_: Exception) {
                    }

                    // Requires the result to be a DownloadablesModel with at least one entry;
                    // otherwise the cast or [0] throws inside the observer. Only the first entry's
                    // url is downloaded.
                    helper.downloadAsync((res as DownloadablesModel).downloadables[0].url, finalFileDir) { success, _ ->

                        dialog?.let { dialog ->
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }

                        bottomSheetDialog1?.let { dialog ->
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }

                        // Only an explicit false counts as failure; every other value takes the
                        // success path. notifyMsg calls requireContext, which throws if the
                        // fragment is no longer attached.
                        if (success == false) {
                            requireActivity().runOnUiThread {
                                (bind.topDivider as TextView).text = "Download"
                                notifyMsg("Download failed!")
                            }
                        } else {

                            // The success path dismisses both dialogs a second time, this time on
                            // the UI thread, after resetting the label.
                            requireActivity().runOnUiThread {
                                (bind.topDivider as TextView).text = "Download"
                                dialog?.let { dialog ->
                                    if (dialog.isShowing) {
                                        dialog.dismiss()
                                    }
                                }

                                bottomSheetDialog1?.let { dialog ->
                                    if (dialog.isShowing) {
                                        dialog.dismiss()
                                    }
                                }
                            }

                            // Only success clears the link and MainActivity's clipboard text;
                            // after a failure both keep their values.
                            pppp = ""
                            MainActivity.clipboardString = ""
                        }
                    }
                } else {
                    (bind.topDivider as TextView).text = "Download"
                    bind.startIcon.isEnabled = true
                    // Runs in the view's lifecycle scope, so the handler is cancelled when the
                    // view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch { downloadablesHandler(res as DownloadablesModel) }
                }
            }
        }

        // Opens DynamicActivity on top of the host activity.
        bind.logoView.setOnClickListener {
            startActivity(Intent(requireActivity(), DynamicActivity::class.java))

        }

        // The event is only logged when the host is MainActivity, and any exception from
        // navigation is swallowed.
        bind.imageView.setOnClickListener {
            val act = activity
            if (act is MainActivity) {
                act.logEvent("recent_video")
            }

            try {
                // The recent videos (RecentFragment) open as the graph's screen, so back returns
                // to this one (shown over it in the activity's frameLayout, this screen's own back
                // handling kept them on screen for good).
                findNavController().navigate(R.id.recentFragment)
            } catch (_: Exception) {
            }
        }

        // Opens the bottom sheet. Its callback receives two strings and uses only the clipboard
        // text, and only in mode 0.
        bind.container.setOnClickListener {
            val act = activity
            if (act is MainActivity) {
                act.logEvent("nexo_enter_url_button")
            }

            UserConfigBottomSheet.show(
                context = requireActivity(),
                activity = { primaryButtonText, clipboardText ->

                    val mediaPlayer = MediaPlayer.create(
                        requireContext(),
                        com.galrito.mediaplayer.R.raw.second
                    )
                    try {
                        if (mediaPlayer.isPlaying) {
                            mediaPlayer.pause()
                        } else {
                            mediaPlayer.start()
                        }
                    } catch (_: Exception) {
                    }

                    if (AppUtils.isNetworkAvailable(requireContext())) {
                        // detailMode is set by the selector clicks: dividerLine sets 0,
                        // pagerIcon sets 1 and endIcon sets 2. It starts at 0. Each value runs its
                        // own branch here.
                        when (detailMode) {

                            // Mode 0 sets the browser counter to 5, stores a marker in
                            // shared_prefs, sends the clipboard text through CallEvent.callEvent,
                            // and then clears BrowserFragment.connectionString.
                            0 -> {
                                BrowserFragment.counter = 5
                                val act = activity
                                if (act is MainActivity) {
                                    act.logEvent("bowser_tab")
                                }

                                val edit = sharedPreferences.edit()
                                edit.putString("edit", "R.id.edit")
                                edit.apply()

                                CallEvent.callEvent(
                                    requireActivity(),
                                    clipboardText
                                )

                                BrowserFragment.connectionString =
                                    ""
                                (activity as? MainActivity)?.saveData("Gold Live")
                            }

                            // Mode 1 reads MainActivity.clipboardString, not the callback's text,
                            // turns spaces into "+" ("funny cats" becomes "funny+cats"), stores it
                            // under "browsed" in its own prefs file, and opens the browser with
                            // that same string.
                            1 -> {
                                BrowserFragment.counter = 0
                                val act = activity
                                if (act is MainActivity) {
                                    act.logEvent("bowser_tab")
                                }

                               val sharedPref =
                                    requireActivity().getSharedPreferences(
                                        "shared_prefs_browsed",
                                        Context.MODE_PRIVATE
                                    )
                                val e1 = sharedPref.edit()

                                CallEvent.callDrList(activity, clipboardText)
                                e1.putString(
                                    "browsed",
                                    MainActivity.clipboardString.replace(" ", "+")
                                )

                                e1.apply()

                                (activity as? MainActivity)?.openBrowser2(
                                    MainActivity.clipboardString.replace(" ", "+")
                                )
                                (activity as? MainActivity)?.saveDrvList("Df_digit")
                            }

                            // Mode 2 takes its id from the last "/" segment of brRc. With brRc "",
                            // the id is "". With "x/nexo", the id is "nexo".
                            2 -> {
                                BrowserFragment.counter = 1
                                val parts = brRc.split("/")
                                val id: String? = parts.lastOrNull()

                                Log.d("changeicon", lastError)

                                // Release builds set the detail title to Hide Apps; debug builds
                                // only log lastError.
                                if (!BuildConfig.DEBUG) {
                                    changeTabAppForCall()
                                } else {
                                    Log.d("changeicon22", lastError)
                                }
                                (activity as? MainActivity)?.saveData("Gold Live")

                                // "nexo" shows a toast and goes on. Any other non-empty id returns
                                // from the callback before logging and launching. Only "" reaches
                                // the launch without a toast.
                                if (id == "nexo") {
                                    notifyMsg("Nexo File Manager")
                                } else if (id != "") {
                                    return@show
                                }

                                val act = activity
                                if (act is MainActivity) {
                                    act.logEvent("bowser_tab")
                                }

                                // The id is stored both in the static field and as an intent
                                // extra. FLAG_ACTIVITY_NO_HISTORY keeps the launched activity out
                                // of the back stack once the user leaves it.
                                GoldAdActivity.NotificationClick = id ?: ""
                                val intent1 = Intent(
                                    requireContext(),
                                   GoldAdActivity::class.java
                                )
                                intent1.putExtra(
                                    "NotificationClick",
                                    GoldAdActivity.NotificationClick
                                )
                                intent1.putExtra("running", "done")
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                startActivity(intent1)
                            }
                        }
                    } else {
                        // Without a network the bottom sheet result is dropped, and only a long
                        // toast is shown.
                        requireContext().showErrorBasic("No Internet Connection. Connect to the Internet and try again")
                    }
                }
            )
        }

        // The three selector listeners differ only in the logged event and the mode they set. Each
        // hides the main views and both ad panels and shows the title and the two dividers. The
        // title text is not set here, so it keeps its last value until a divider click.
        bind.endIcon.setOnClickListener {

            val act = activity
            if (act is MainActivity) {
                act.logEvent("app_hide")
            }

            detailMode = 2
            bind.logoView.visibility = View.GONE
            bind.imageView.visibility = View.GONE
            bind.container.visibility = View.GONE
            bind.endIcon.visibility = View.GONE
            bind.pagerIcon.visibility = View.GONE
            bind.dividerLine.visibility = View.GONE
            bind.startIcon.visibility = View.GONE
            bind.rightPanel.root.visibility = View.GONE
            bind.leftPanel.root.visibility = View.GONE
            topTitle.visibility = View.VISIBLE
            bind.topDivider.visibility = View.VISIBLE
            bind.bottomDivider.visibility = View.VISIBLE
        }

        bind.pagerIcon.setOnClickListener {

            val act = activity
            if (act is MainActivity) {
                act.logEvent("locker_app")
            }

            detailMode = 1
            bind.logoView.visibility = View.GONE
            bind.imageView.visibility = View.GONE
            bind.container.visibility = View.GONE
            bind.endIcon.visibility = View.GONE
            bind.pagerIcon.visibility = View.GONE
            bind.dividerLine.visibility = View.GONE
            bind.startIcon.visibility = View.GONE
            bind.rightPanel.root.visibility = View.GONE
            bind.leftPanel.root.visibility = View.GONE
            topTitle.visibility = View.VISIBLE
            bind.topDivider.visibility = View.VISIBLE
            bind.bottomDivider.visibility = View.VISIBLE
        }

        bind.dividerLine.setOnClickListener {

            val act = activity
            if (act is MainActivity) {
                act.logEvent("browser_app")
            }

            detailMode = 0
            bind.logoView.visibility = View.GONE
            bind.imageView.visibility = View.GONE
            bind.container.visibility = View.GONE
            bind.endIcon.visibility = View.GONE
            bind.pagerIcon.visibility = View.GONE
            bind.dividerLine.visibility = View.GONE
            bind.startIcon.visibility = View.GONE
            bind.rightPanel.root.visibility = View.GONE
            bind.leftPanel.root.visibility = View.GONE
            topTitle.visibility = View.VISIBLE
            bind.topDivider.visibility = View.VISIBLE
            bind.bottomDivider.visibility = View.VISIBLE
        }

        // Sets the title for the current mode. In mode 2 it also captures the divider's own text
        // into xxx before copying xxx.
        bind.bottomDivider.setOnClickListener {
            when (detailMode) {
                0 -> {
                    topTitle.text = "Browser App"
                }

                1 -> {
                    topTitle.text = "Locker App"
                }

                2 -> {
                    topTitle.text = "Hide Apps"
                    xxx = (bind.bottomDivider as TextView).text.toString()
                }

            }

            clipboardManager?.apply {
                setPrimaryClip(ClipData.newPlainText("", xxx))
            }
        }

        // Copies the store link for the current mode. A mode outside 0 to 2 copies an empty string
        // and leaves the title unchanged.
        bind.topDivider.setOnClickListener {
            var xx = ""
            when (detailMode) {
                0 -> {
                    topTitle.text = "Browser App"
                    xx = "https://play.google.com/store/apps/details?id=com.example.browser"
                }

                1 -> {
                    topTitle.text = "Locker App"
                    xx = "https://play.google.com/store/apps/details?id=com.example.locker"
                }

                2 -> {
                    topTitle.text = "Hide Apps"
                    xx = "https://play.google.com/store/apps/details?id=com.example.hider"
                }

            }

            clipboardManager?.apply {
                setPrimaryClip(ClipData.newPlainText("", xx))
            }
        }

        // Reverses the selector swap. detailMode keeps its last value.
        bind.rootLayout.setOnClickListener {
            // The root is shown while already visible, since it has just been clicked; the other
            // lines restore the main views and hide the detail views.
            bind.rootLayout.visibility = View.VISIBLE
            bind.logoView.visibility = View.VISIBLE
            bind.imageView.visibility = View.VISIBLE
            bind.container.visibility = View.VISIBLE
            bind.endIcon.visibility = View.VISIBLE
            bind.pagerIcon.visibility = View.VISIBLE
            bind.dividerLine.visibility = View.VISIBLE
            bind.startIcon.visibility = View.VISIBLE
            bind.rightPanel.root.visibility = View.VISIBLE
            bind.leftPanel.root.visibility = View.VISIBLE
            topTitle.visibility = View.GONE
            bind.topDivider.visibility = View.GONE
            bind.bottomDivider.visibility = View.GONE
        }

        // The two calls run one after the other in the view's lifecycle scope, so the clipboard
        // watcher starts only after checkForUpdate returns, and both stop when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            AppUtils.checkForUpdate(requireActivity())
            clipboardWatcher()
        }

        return bind.root
    }

    /** Shows an error of the link check or the API call and frees the link field. */
    fun showError(error: Any) {
        // lastError is kept after the toast, and mode 2 of the bottom sheet callback logs it.
        lastError = error.toString()
        // Dismisses without checking isShowing, unlike the download callback.
        dialog?.dismiss()
        bind.titleView.isEnabled = true
        notifyMsg(lastError)
    }

    fun notifyMsg(message: String) {
        // Uses requireContext, which throws IllegalStateException when the fragment is detached,
        // including when a late download callback reaches it.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** The last path segment of a link, the name a downloaded file is given. */
    fun getUrlExtension(url: String): String = url.trimEnd('/').substringAfterLast('/').substringBefore('?')

    /** Shows the Hide Apps promotion's title in the detail view. */
    private fun changeTabAppForCall() {
        topTitle.text = "Hide Apps"
    }

    /**
     * A new back callback tied to the view lifecycle is added on every resume. The dispatcher
     * calls the most recently added enabled one, and all of them behave alike. In modes 1 and 2,
     * back restores the main layout and resets the mode to 0.
     */
    override fun onResume() {
        super.onResume()
        try {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
                when (detailMode) {
                    1, 2 -> {
                        bind.rootLayout.visibility = View.VISIBLE
                        bind.logoView.visibility = View.VISIBLE
                        bind.imageView.visibility = View.VISIBLE
                        bind.container.visibility = View.VISIBLE
                        bind.endIcon.visibility = View.VISIBLE
                        bind.pagerIcon.visibility = View.VISIBLE
                        bind.dividerLine.visibility = View.VISIBLE
                        bind.startIcon.visibility = View.VISIBLE
                        bind.rightPanel.root.visibility = View.VISIBLE
                        bind.leftPanel.root.visibility = View.VISIBLE
                        topTitle.visibility = View.GONE
                        bind.topDivider.visibility = View.GONE
                        bind.bottomDivider.visibility = View.GONE
                        detailMode = 0
                    }

                    else -> {
                      (activity as? MainActivity)?.handleRootBackPress()
                    }

                }
            }
        } catch (_: Exception) {
        }
    }
}

/** Shows an error message to the user. */
fun Context.showErrorBasic(message: String) {
    // Works with any Context and uses a long toast, unlike notifyMsg's short one.
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
