/*
 * Shows a paged feed of reels with ads in side panels, a share action, a first-visit hint and an
 * optional premium popup. onCreateView looks up every child view, builds the binding, starts the
 * ads, wires the clicks and fills the ViewPager2 adapter, either straight from AppConfig.entries
 * or through application.fetchReels. The page callback is registered only after a list has been
 * submitted, and it is unregistered when the view is destroyed. Pages hand their ExoPlayer to
 * setupPlayer, so the one player field is what onPause pauses, onResume resumes and onDestroy
 * releases. The share button acts on currentModel.
 */
package com.galrito.mediaplayer.ui.mnreels

import app.ads.AppConfig
import ads.loadAdaptiveBanner
import ads.loadNewNativeAdmob
import app.ads2.AdsReelAdapter
import app.media.callbacks.PlaylistDiffCallback
import categories.ReelCategoryLoader
import app.flags.AppFlags
import app.melveza.ReelDownloader
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.mnreels.reelModels.ReelsVideoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reels.DelayedBackPressSetup
import reels.ReelsClickListener
import reels.ReelsPageCallback
import reels.ReelsStartCheckJob
import app.databinding.NativeAdLayoutBinding
import app.databinding.SettingsScreenBinding
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.Pref
import androidx.viewbinding.ViewBindings
import android.util.Log

@UnstableApi
class ReelsFragment : Fragment() {
    /**
     * Set only in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * which is why the lifecycle callbacks that use it do so inside try blocks.
     */
    lateinit var bind: SettingsScreenBinding
    /**
     * Created with the fragment but usable only after onCreateView passes it a context through
     * attach.
     */
    val reelDownloader = ReelDownloader()
    /**
     * Each value is the receiver of an ad extension call. The first and third go to rightPanel and
     * the second and fourth to leftPanel, so each panel gets a banner request and then a native
     * request.
     */
    fun loadAds(minWidth: Int, seekStep: Int, titleLines: Int, shareMinutes: Int) {
        minWidth.loadAdaptiveBanner(requireActivity(), viewLifecycleOwner, bind.rightPanel, false)
        seekStep.loadAdaptiveBanner(requireActivity(), viewLifecycleOwner, bind.leftPanel, false)
        titleLines.loadNewNativeAdmob(requireActivity(), viewLifecycleOwner, bind.rightPanel, false)
        shareMinutes.loadNewNativeAdmob(requireActivity(), viewLifecycleOwner, bind.leftPanel, false)
    }

    /**
     * Builds SettingsScreenBinding by hand. Each lookup is null-checked, so a layout missing any
     * of these ids fails at once with the view's resource name instead of failing later on first
     * use.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.settings_screen, container, false).let { view ->
        // Fails the same way as a generated binding when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val lottieView1 = ViewBindings.findChildViewById(view, 2131361894) as LottieAnimationView? ?: missingView(2131361894)
        val imageView1 = ViewBindings.findChildViewById(view, 2131362328) as AppCompatImageView? ?: missingView(2131362328)
        val imageView2 = ViewBindings.findChildViewById(view, 2131362332) as AppCompatImageView? ?: missingView(2131362332)
        val lottieView2 = ViewBindings.findChildViewById(view, 2131362337) as LottieAnimationView? ?: missingView(2131362337)
        val imageView3 = ViewBindings.findChildViewById(view, 2131362340) as AppCompatImageView? ?: missingView(2131362340)
        val imageView4 = ViewBindings.findChildViewById(view, 2131362347) as AppCompatImageView? ?: missingView(2131362347)
        val shapeableImageView = ViewBindings.findChildViewById(view, 2131362351) as ShapeableImageView? ?: missingView(2131362351)
        val firstAdView = ViewBindings.findChildViewById(view, 2131362407) as View? ?: missingView(2131362407)
        // The included ad layout gets its own nested binding through its generated bind method.
        val firstAdLayout = NativeAdLayoutBinding.bind(firstAdView)
        val secondAdView = ViewBindings.findChildViewById(view, 2131362415) as View? ?: missingView(2131362415)
        val secondAdLayout = NativeAdLayoutBinding.bind(secondAdView)
        val popupLayout = ViewBindings.findChildViewById(view, 2131362458) as ConstraintLayout? ?: missingView(2131362458)
        val lottieView3 = ViewBindings.findChildViewById(view, 2131362502) as LottieAnimationView? ?: missingView(2131362502)
        val progressIndicator = ViewBindings.findChildViewById(view, 2131362931) as CircularProgressIndicator? ?: missingView(2131362931)
        val textView1 = ViewBindings.findChildViewById(view, 2131363219) as TextView? ?: missingView(2131363219)
        val textView2 = ViewBindings.findChildViewById(view, 2131363280) as TextView? ?: missingView(2131363280)
        val textView3 = ViewBindings.findChildViewById(view, 2131363284) as TextView? ?: missingView(2131363284)
        val textView4 = ViewBindings.findChildViewById(view, 2131363285) as TextView? ?: missingView(2131363285)
        val textView5 = ViewBindings.findChildViewById(view, 2131363296) as TextView? ?: missingView(2131363296)
        val viewPager = ViewBindings.findChildViewById(view, 2131363325) as ViewPager2? ?: missingView(2131363325)
        // The arguments are positional and must follow the order of SettingsScreenBinding's
        // constructor parameters. The root cast throws if the inflated root is not a
        // ConstraintLayout.
        bind = SettingsScreenBinding(
            view as ConstraintLayout, lottieView1, imageView1, imageView2, lottieView2, imageView3,
            imageView4, shapeableImageView, firstAdLayout, secondAdLayout, popupLayout, lottieView3,
            progressIndicator, textView1, textView2, textView3, textView4, textView5, viewPager
        )
        // Ad failures are swallowed so the feed setup below still runs.
        try {
            loadAds(
                AppConfig.minWidth,
                AppConfig.indicatorGap,
                AppConfig.maxLines,
                AppConfig.seekOffset
            )
        } catch (e: Exception) {
        }
        // One try covers all of the feed setup. An exception at any step skips every later step in
        // the block, for example the adapter, and is only logged. The view is still returned.
        try {
            reelDownloader.attach(requireContext())
            application = requireActivity().application as MyApplication
            // The flag defaults to true and is cleared on first use, so only the first open ever
            // shows the footer and title. First open: VISIBLE, then the flag is stored as false.
            // Every later open: GONE.
            val isFirstTime = Pref.preferences.getBoolean("isFirstTime", true)
            if (isFirstTime) {
                (bind.footerSection as View).visibility = View.VISIBLE
                bind.titleView.visibility = View.VISIBLE
                Pref.set("isFirstTime", false)
            } else {
                (bind.footerSection as View).visibility = View.GONE
                bind.titleView.visibility = View.GONE
            }
            (bind.footerSection as View).setOnClickListener {
                try {
                    bind.avatarView.performClick()
                } catch (ex: Exception) {
                    Log.d("devTesting", "in reels click on view, elvis: " + ex.message)
                }
            }
            bind.badgeView.setOnClickListener {
                try {
                        bind.avatarView.performClick()
                } catch (ex: Exception) {
                    Log.d("devTesting", "in reels click more btn : " + ex.message)
                }
            }
            bind.avatarView.setOnClickListener {
                try {
                    // Nothing happens while currentModel is null.
                    currentModel?.let { reel ->
                        val shareText = findShareText(reel.category.orEmpty())
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            // The shared message is the chosen text, a newline, then the video
                            // URL.
                            putExtra(Intent.EXTRA_TEXT, "$shareText\n${reel.videoUrl}")
                        }
                        // Any failure here, such as no app able to take the chooser, ends in the
                        // catch below and shows a toast.
                        startActivity(Intent.createChooser(shareIntent, null))
                    }
                } catch (ex: Exception) {
                    Log.d("devTesting", "in reels like click Exception, " + ex.message)
                    Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
                }
            }
            // The download label saves the reel on screen through the downloader (storage access first).
            bind.subtitleView.setOnClickListener(ReelsClickListener(this, 2))
            // Prefers extension renderers and falls back to another decoder when one fails to
            // initialise. It is lateinit, so nothing may read it before this line runs.
            renderersFactory = DefaultRenderersFactory(requireContext()).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER).setEnableDecoderFallback(true)

            val adapter = AdsReelAdapter(PlaylistDiffCallback(8))
            (bind.spinnerView as ViewPager2).adapter = adapter

            // The feed uses entries directly when they exist or when AppConfig.loaded is false.
            // Only when entries is null and loaded is true does it fetch, and then it submits the
            // fetched list.
            val videos = AppConfig.entries
            when {
                videos != null || !AppConfig.loaded -> {
                    adapter.submitList(videos)
                    (bind.spinnerView as ViewPager2).registerOnPageChangeCallback(pageCallback)
                }

                else -> application.fetchReels { loaded ->
                    adapter.submitList(loaded)
                    (bind.spinnerView as ViewPager2).registerOnPageChangeCallback(pageCallback)
                }
            }
        } catch (e: Exception) {
            Log.d("devtesting", "exception in reels frag: " + e.message)
        }
        try {
            (activity as? MainActivity)?.logEvent("reels_screen")
        } catch (e: Exception) {
        }
        // The premium popup appears only when tickOffset is 1 and the user is neither premium nor
        // has purchased. In every other case it is hidden.
        if (AppConfig.tickOffset == 1 && !AppFlags.isPremiumUser && !AppFlags.isPurchased()) {
            bind.layoutPopupPremium.visible()
            try {
                // A blank code sets the placeholder drawable directly. Otherwise Glide loads the
                // string and uses the same drawable on error. If the call itself throws, the catch
                // sets that drawable too.
                if (AppConfig.countryCode.isBlank()) (bind.headerSection as AppCompatImageView).setImageResource(R.drawable.dummy_image) else context?.let { ctx ->
                    Glide.with(ctx).load(AppConfig.countryCode.ifEmpty<String, Any> { R.drawable.dummy_image }).error(R.drawable.dummy_image).placeholder(2131231550).dontAnimate().into(bind.headerSection as AppCompatImageView)
                }
            } catch (ex: Exception) {
                (bind.headerSection as AppCompatImageView).setImageResource(R.drawable.dummy_image)
            }
            bind.layoutPopupPremium.visible()
            // Tapping either the grid or the popup hides the popup. Nothing in this view shows it
            // again.
            bind.gridView.setOnClickListener {
                try {
                    bind.layoutPopupPremium.gone()
                } catch (e: Exception) {
                    Log.d("devTesting", "exception in reel overlay card click : " + e.message)
                }
            }
            bind.layoutPopupPremium.setOnClickListener {
                try {
                    bind.layoutPopupPremium.gone()
                } catch (e: Exception) {
                    Log.d("devTesting", "exception in reels overlay image open: " + e.message)
                }
            }
        } else bind.layoutPopupPremium.gone()
        // Returned even when setup above threw, so the screen still appears, possibly without its
        // feed.
        bind.root
    }

    /**
     * Built on first use by calling ReelCategoryLoader as the lazy initializer. Kotlin's default
     * lazy is synchronized, so it runs at most once.
     */
    private val categoryMap: Map<String, List<String>> by lazy(ReelCategoryLoader())
    /**
     * Picks the first key in the map's iteration order that appears inside contextName, then
     * returns a random entry from that key's list. With no match it looks up the key "none". A
     * missing key or an empty list gives the default text. Example: a name of "funny cat clip"
     * with a key "cat" returns a random line from the "cat" list.
     */
    private fun findShareText(contextName: String?): String {
        val defaultText = "hey, have you seen this?"
        if (contextName == null) return defaultText
        val matchedCategory = categoryMap.keys.find { key ->
            contextName.contains(key)
        } ?: "none"

        return categoryMap[matchedCategory]?.randomOrNull() ?: defaultText
    }

    /**
     * A null context or any exception gives false. Only the presence of a network transport is
     * checked, not whether it reaches the internet.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        var available = false
        if (context != null) {
            try {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // On Q and later, && binds tighter than ||. So false comes from missing
                // capabilities, or from having none of cellular, Wi-Fi or Ethernet. Older versions
                // use the deprecated activeNetworkInfo connection state.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                    if (networkCapabilities == null || !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    ) {
                        return available
                    }
                } else {
                    val activeNetworkInfo = manager.activeNetworkInfo
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        return available
                    }
                }
                available = true
            } catch (e: Exception) {
                Log.d("devTesting", "reelsfragment isNetworkAvailable: " + e.message)
            }
        }
        return available
    }

    /**
     * One callback per fragment instance. It is registered on each new view's pager and
     * unregistered in onDestroyView, so the old pager stops holding it.
     */
    val pageCallback = ReelsPageCallback(this)
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            (bind.spinnerView as ViewPager2).unregisterOnPageChangeCallback(pageCallback)
        } catch (e: Exception) {
            Log.d("devTesting", "exception in reels fragment onDestroyView: " + e.message)
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            player?.pause()
        } catch (e: Exception) {
        }
        try {
            // Only runs when cardGap is nonzero. With cardGap 3, item 3 gives 4 % 4 == 0, so muted
            // becomes true. Item 2 gives 3 % 4 == 3, so muted becomes false. With cardGap 0 the
            // muted value is left unchanged.
            if (AppConfig.cardGap != 0) {
                val currentItem: Int = (bind.spinnerView as ViewPager2).currentItem
                if ((currentItem + 1) % (AppConfig.cardGap + 1) == 0) {
                    AppConfig.muted = (bind.spinnerView as ViewPager2).currentItem != 0
                } else AppConfig.muted = false
            }
        } catch (e: Exception) {
            Log.d("devTesting", "exception in reels fragment onPause: " + e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            player?.play()
        } catch (e: Exception) {
        }
        try {
            // Runs on every resume inside the fragment's lifecycleScope, which is cancelled when
            // the fragment is destroyed.
            lifecycleScope.launch(Dispatchers.Main) { DelayedBackPressSetup() }
        } catch (e: Exception) {
            Log.d("devTesting", "exception in reels fragment back press: " + e.message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing and then nulling the player turns any later pause or play call into a no-op.
        player?.release()
        player = null
        // Launched in the activity's scope because the fragment's own lifecycleScope is cancelled
        // during destruction and would stop this job.
        activity?.lifecycleScope?.launch { ReelsStartCheckJob(this@ReelsFragment).run() }
    }

    /** The caption under a reel: its category with a capital first letter. */
    fun formatCategory(category: String?): String =
        category.orEmpty().replaceFirstChar { it.uppercase() }

    /** Keeps the page's new player as the one the screen pauses, resumes and releases. */
    fun setupPlayer(exoPlayer: ExoPlayer) {
        // Replaces the held reference and counts one more played reel.
        player = exoPlayer
        playedVideos++
    }

    /** Reels played since the screen opened. */
    var playedVideos = 0

    /**
     * Holds the connectivity check that decides whether the first reels are buffered into the
     * cache on leaving.
     */
    companion object {
        /** Whether the first reels may be buffered into the cache on leaving: only when online. */
        fun canPreload(fragment: ReelsFragment, context: Context?): Boolean =
            fragment.isNetworkAvailable(context)
    }

    private val items = mutableListOf<Any>()
    /**
     * The current page's player. It is null before any page has supplied one and after onDestroy.
     */
    var player: ExoPlayer? = null
    lateinit var renderersFactory: DefaultRenderersFactory
    /**
     * Read by the share click. When it is null, sharing does nothing.
     */
    var currentModel: ReelsVideoModel? = null
    /**
     * Set in onCreateView and used only to fetch reels when no entries are configured.
     */
    lateinit var application: MyApplication
}
