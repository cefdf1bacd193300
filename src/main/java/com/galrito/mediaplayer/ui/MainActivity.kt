/*
 * Hosts the app's main screen: it builds its view binding by hand, connects a bottom navigation
 * bar and a navigation host to a NavController, and routes the launch intent and later intents to
 * a screen or to the player by their "destination" extra. Two MediaStore content observers, each
 * given a Handler on the main looper, report video and audio library changes back through the
 * activity's two callback interfaces; they are registered in onCreate and unregistered in
 * onDestroy. Media lists are loaded at first start when access is already held, or on the next
 * resume after the user comes back from the settings. Other screens use its public helpers for
 * analytics, dialogs, playlists and the player.
 */
package com.galrito.mediaplayer.ui

import crash.CrashReporter
import app.navigation.AppServiceSupplier
import app.navigation.BackPressHandler
import app.navigation.CallbackDispatcher
import app.navigation.createUntitledPlaylist
import app.navigation.clearIntentExtras
import app.navigation.clearIntentExtras2
import app.navigation.clearIntentExtras3
import app.navigation.clearIntentExtras4
import app.navigation.ExitNegativeClickListener
import app.navigation.NavDestinationListener
import com.galrito.mediaplayer.databinding.ActivityMainBinding
import app.locale.LocaleBaseActivity
import app.observer.AudioChangeCallback
import app.observer.MediaChangeCallback
import app.observer.MediaStoreObserver
import app.fetch.VideoRepository
import download.AppUtils
import logging.AppLogger
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import app.playlist3.AudioPlaylistRepository
import app.playlist3.PlaylistRepository
import app.preferences.PreferenceRepository
import sharedaudio.SharedAudioViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.playlists.PlaylistSingleton

@Suppress("UnsafeOptInUsageError")
@SuppressLint("UnsafeOptInUsageError", "LogNotTimber")
class MainActivity : LocaleBaseActivity(), MediaChangeCallback, AudioChangeCallback {

    companion object {
        /**
         * Set true in onCreate and false in onDestroy, so it tracks whether an instance has been
         * created and not yet destroyed, not whether it is on screen.
         */
        var isActivityVisible = false

        /** The last link the downloader was handed; cleared once its download starts. */
        var clipboardString = ""

        /**
         * Reads the activity's mainBinding, so it may only be called after that activity's
         * onCreate has assigned it; before that the lateinit access throws. GONE also gives up the
         * bar's space in the layout, unlike INVISIBLE.
         */
        fun setBottomNavVisible(activity: MainActivity, visible: Boolean) {
            activity.mainBinding.bottomNavigation.visibility =
                    if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Created and registered in onCreate and unregistered in onDestroy; nullable so onDestroy
     * skips any that were never created.
     */
    private var videoObserver: MediaStoreObserver? = null
    private var audioObserver: MediaStoreObserver? = null
    /**
     * Both handlers use the main looper, so anything the observers post on them runs on the UI
     * thread.
     */
    private lateinit var mainHandler: Handler
    private lateinit var audioHandler: Handler
    // The application's preference, video playlist and audio playlist stores, and the audio state
    // kept in the application's view-model store.
    @Suppress("UNCHECKED_CAST")
    val lazyTabFirst = lazy(AppServiceSupplier(this, 0) as () -> PreferenceRepository)
    @Suppress("UNCHECKED_CAST")
    val lazyTabSecond = lazy(AppServiceSupplier(this, 1) as () -> PlaylistRepository)
    @Suppress("UNCHECKED_CAST")
    val lazyTabThird = lazy(AppServiceSupplier(this, 2) as () -> AudioPlaylistRepository)
    @Suppress("UNCHECKED_CAST")
    val lazyTabFourth = ViewModelLazy(
        SharedAudioViewModel::class, AppServiceSupplier(this, 3) as () -> ViewModelStore, { defaultViewModelProviderFactory }
    )
    /**
     * Assigned in onCreate before the first handleIntent call; the routing branches read it
     * through getNavController2.
     */
    lateinit var navController: NavController
    lateinit var mainBinding: ActivityMainBinding
    /**
     * Registered in onCreate with this activity as lifecycle owner, so it is active only while the
     * activity is at least started.
     */
    private val backPressedCallback = BackPressHandler(this, 0)
    /**
     * Assigned at the end of onCreate inside a try; until then, or if that fails, the access in
     * logEvent throws and is caught there.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    fun getNavController2(): NavController {
        return navController
    }

    /** Back on a root screen asks before leaving the app. */
    fun handleRootBackPress() = showExitDialog()


    /**
     * Routes an intent by its integer "destination" extra: 0 goes to the destination with id
     * 2131362138 and passes destination 0 in its arguments, 1 starts the player on "videoPath",
     * and 2 and 3 go to videoFrag and audioFrag. A missing extra reads as -1 and does nothing, as
     * does 1 without a path. Each matched branch first hands the intent to its own
     * clearIntentExtras function in a lifecycleScope coroutine. Each navigating branch returns
     * early when that destination is already current, so a repeated intent does not stack a second
     * copy.
     */
    fun handleIntent(intent: Intent) {
        try {
            AppLogger.log("maniTestingIntent")
            CrashReporter.record()
            val destination = intent.getIntExtra("destination", -1)
            val videoPath = intent.getStringExtra("videoPath")
            if (destination == 0) {
                lifecycleScope.launch {
                    clearIntentExtras(intent)
                }
                // Guards against a call that arrives before onCreate has assigned the controller.
                if (!::navController.isInitialized) return
                val currentDestination = getNavController2().currentDestination
                if (currentDestination != null && currentDestination.id == 2131362138) {
                    return
                } else {
                    val bundle = Bundle().apply {
                        putInt("destination", 0)
                    }
                    getNavController2().navigate(2131362138, bundle)
                }
            } else if (destination == 1 && videoPath != null) {
                lifecycleScope.launch {
                    clearIntentExtras2(intent)
                }
                val playerIntent =
                    Intent(this, PlayerActivity::class.java).apply {
                        putExtra("videoPath", videoPath)
                    }
                startActivity(playerIntent)
            } else if (destination == 2) {
                lifecycleScope.launch {
                    clearIntentExtras3(intent)
                }
                val currentDestination = getNavController2().currentDestination
                // Example: destination 2 arriving while videoFrag is shown returns here without
                // navigating.
                if (currentDestination != null && currentDestination.id == R.id.videoFrag) {
                    return
                }
                getNavController2().navigate(R.id.videoFrag)
            } else if (destination == 3) {
                lifecycleScope.launch {
                    clearIntentExtras4(intent)
                }
                val currentDestination = getNavController2().currentDestination
                if (currentDestination != null && currentDestination.id == R.id.audioFrag) {
                    return
                }
                getNavController2().navigate(R.id.audioFrag)
            }
        } catch (e: Exception) {
            // Failures are recorded and then dropped, so a bad intent leaves the current screen as
            // it was.
            AppLogger.log("maniTestingIntent")
            CrashReporter.record()
        }
    }





    /**
     * The name serves both as the event name and as the "event_Name" parameter; any failure,
     * including firebaseAnalytics not yet assigned, is only logged.
     */
    fun logEvent(eventName: String) {
        try {
            Log.d("logEvent", "added event: $eventName")
            val bundle = Bundle()
            bundle.putString("event_Name", eventName)
            firebaseAnalytics.logEvent(eventName, bundle)

        } catch (e: Exception) {
            Log.e("logEvent", "log event exception: ${e.message}")
        }

    }


    /** Keeps the downloader's last promotion choice in the shared preferences. */
    fun saveData(value: String) {
        getSharedPreferences("shared_prefs", MODE_PRIVATE).edit().putString("saveData", value).apply()
    }

    /** Keeps the downloader's last list choice in the shared preferences. */
    fun saveDrvList(value: String) {
        getSharedPreferences("shared_prefs", MODE_PRIVATE).edit().putString("saveDrvList", value).apply()
    }

    /** Opens a web search for the text in the device's browser. */
    fun openBrowser2(query: String) {
        // When no app on the device can view the URL, startActivity throws; the exception is
        // caught and logged instead of crashing the activity.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.google.com/search?q=$query")))
        } catch (e: Exception) {
            Log.e("openBrowser2", "no browser: ${e.message}")
        }
    }

    /**
     * The home header's network stream (its icon is `imgNetworkStream`): the URL dialog, whose
     * accepted URL the player streams (the "stream_source" and "media_url" extras it reads).
     */
    fun openOnboardingDialog() {
        // The callback starts the player only when the dialog reports the URL as accepted;
        // declining does nothing.
        com.galrito.mediaplayer.utils.ConstantFeature.showNetworkStreamDialog(this) { accepted, url ->
            if (accepted) {
                startActivity(Intent(this, PlayerActivity::class.java).putExtra("stream_source", true).putExtra("media_url", url))
            }
        }
    }

    /** Opens the player on the video at [videoPath], as the "destination" 1 intent does. */
    fun openVideoPopup(videoPath: String) {
        startActivity(Intent(this, PlayerActivity::class.java).putExtra("videoPath", videoPath))
    }

    /** Opens the videos of the playlist with [playlistId], as the playlists screen opens one. */
    fun openPlaylist(playlistId: Int) {
        // Takes only the first list emitted by the repository's flow. When no playlist has the id,
        // the coroutine ends without changing the selection or navigating. When one matches, the
        // selection is stored before the navigation.
        lifecycleScope.launch {
            val playlists = (application as MyApplication).playlistRepository.getAllPlaylist().first()
            PlaylistSingleton.selectedPlaylist = playlists.firstOrNull { it.playlistId == playlistId } ?: return@launch
            navController.navigate(R.id.playlistVideosFragment)
        }
    }

    /**
     * Not cancelable, so back or a touch outside cannot dismiss it; only Yes, which finishes the
     * activity, or No closes it.
     */
    fun showExitDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        val dialog = builder.setTitle("") // No title
            .setMessage("Are you sure you want to exit?")
            .setPositiveButton("Yes") { _, _ ->
                finish()
            }
            .setNegativeButton("No", ExitNegativeClickListener())
            .create()
        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * Order matters: the binding and content view come first, the NavController is taken from the
     * NavHostFragment in mainFrame before handleIntent runs so the launch intent can navigate, and
     * the observers are registered before the first media load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val decorView = window?.decorView
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(2131558429, null, false)
        val bottomNavigation =
            ViewBindings.findChildViewById<BottomNavigationView>(rootView, 2131361964)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(2131361964)
                )
        // mainFrame is looked up only to check that it exists; the NavHostFragment inside it is
        // fetched below.
        ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.mainFrame)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.mainFrame)
            )
        val secondaryView = ViewBindings.findChildViewById<View>(rootView, 2131363187)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(2131363187)
            )
        // The root must be a ConstraintLayout; any other type makes this cast throw.
        val rootLayout = rootView as ConstraintLayout
        mainBinding = ActivityMainBinding(rootLayout, bottomNavigation, secondaryView)
        setContentView(rootLayout)
        isActivityVisible = true
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        //For Nav
        val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.mainFrame) as NavHostFragment

        //Nav
        navController = navHostFragment.navController
        mainBinding.bottomNavigation.setOnItemSelectedListener(CallbackDispatcher(this, 0))

        //For Adding destination listener
        navController.addOnDestinationChangedListener(NavDestinationListener(this))

        // Handle the intent that started this activity
        val intent = this.intent
        // Runs after navController is assigned, so the destination 0, 2 and 3 routes can navigate
        // at launch.
        handleIntent(intent)
        // Runs on the IO dispatcher to keep this work off the main thread; it is not tied to
        // lifecycleScope.
        CoroutineScope(Dispatchers.IO).launch { createUntitledPlaylist(this@MainActivity) }

        mainHandler = Handler(Looper.getMainLooper())
        audioHandler = Handler(Looper.getMainLooper())

        videoObserver = MediaStoreObserver(mainHandler, this as MediaChangeCallback)
        audioObserver = MediaStoreObserver(audioHandler, this as AudioChangeCallback)

        // notifyForDescendants is true, so a change to any single item's URI under the collection
        // is reported as well.
        videoObserver?.let {
            contentResolver.registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, it
            )
        }
        audioObserver?.let {
            contentResolver.registerContentObserver(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, it
            )
        }
        // The lists are loaded once per start (not again when the activity is recreated) when
        // access is already given; the observers above keep them current from then on.
        if (savedInstanceState == null && (VideoRepository.hasVideoPermission(this) || VideoRepository.hasAudioPermission(this))) {
            VideoRepository.fetchMediaData(this)
        }

        try {
            firebaseAnalytics = Firebase.analytics
        } catch (_: Exception) {
        }


    }

    override fun onResume() {
        super.onResume()
        Log.d(
                "test_permission",
                "onResume main act. goingToSettingsScreenForPermission: ${AppUtils.openedSettings}. videoPerm: ${VideoRepository.hasVideoPermission(this)}. audioPerm: ${
                    VideoRepository.hasAudioPermission(
                            this
                    )
                }"
        )
        // Cleared before loading so that later resumes do not load again. Each list is loaded only
        // if its access is now held; for example, audio alone is loaded when only audio access was
        // granted.
        if (AppUtils.openedSettings) {
            AppUtils.openedSettings = false
            // Access given in the settings: the lists are loaded now.
            if (VideoRepository.hasVideoPermission(this@MainActivity)) {
                VideoRepository.loadVideos(this@MainActivity)
            }
            if (VideoRepository.hasAudioPermission(this@MainActivity)) {
                VideoRepository.loadAudios(this)
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the resolver from calling into a destroyed activity.
        videoObserver?.let { contentResolver.unregisterContentObserver(it) }
        audioObserver?.let { contentResolver.unregisterContentObserver(it) }
        isActivityVisible = false
    }


    /**
     * Later intents delivered to this same instance are routed the same way as the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }


}
