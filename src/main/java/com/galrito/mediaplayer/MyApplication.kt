/*
 * The Application class holds the process-wide state: the Room database and its repositories,
 * which are built lazily, a ViewModelStore for view models that live as long as the app, the
 * app-open ad logic and the reels cache. onCreate sets up the preferences store and the billing
 * connection, then registers one object twice. As activity callbacks it records the last started
 * activity, and as a process lifecycle observer it shows or loads the app-open ad when the app
 * returns to the foreground. fetchReels gets the reels list once, and loadReels later preloads
 * single reels into the cache that the list's handling builds.
 */
package com.galrito.mediaplayer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.ads.AppConfig
import app.flags.AppFlags
import com.galrito.mediaplayer.ui.mnreels.reelModels.ReelsVideoModel
import com.galrito.mediaplayer.ui.mnreels.reelsApi.ReelsApi
import app.media.callbacks.ResultDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reels.PlayerStopListener
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import app.playlist3.AudioPlaylistRepository
import app.preferences.PreferenceRepository
import com.galrito.mediaplayer.data.repos.PlaylistRepository
import com.galrito.mediaplayer.data.repos.RecentRepository
import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase
import com.galrito.mediaplayer.utils.Pref
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.galrito.mediaplayer.adstore.AppOpenAdManager
import com.galrito.mediaplayer.ui.splash.SplashFragment

/**
 * The application: builds the Room database on first use and hands its repositories to the
 * screens, which read them as `(applicationContext as MyApplication).x`.
 */
class MyApplication : Application() {

    val database: AppRoomDatabase by lazy {
        // INSTANCE is checked outside and inside the lock, so two threads racing the first access
        // build only one database. A database already stored in INSTANCE is reused.
        AppRoomDatabase.INSTANCE ?: synchronized(AppRoomDatabase.lock) {
            AppRoomDatabase.INSTANCE ?: Room.databaseBuilder(this, AppRoomDatabase::class.java, "app_room_database")
                .build().also { AppRoomDatabase.INSTANCE = it }
        }
    }

    /**
     * The repositories are lazy, so the database is built on first repository access, on whichever
     * thread makes it.
     */
    val playlistRepository by lazy { PlaylistRepository(database.playlistDao(), database.playlistVideoDao()) }

    val recentRepository by lazy { RecentRepository(database.recentVideoDao()) }

    /** The recently played audios. */
    val billingDataSource by lazy { repositories.RecentRepository(database.oblaLiaDao()) }

    /** The video playlists for the newer screens. */
    val settings by lazy { app.playlist3.PlaylistRepository(database.playlistDao(), database.playlistVideoDao()) }

    /** The audio playlists. */
    val session by lazy { AudioPlaylistRepository(database.audioPlaylistDao(), database.playlistAudioDao()) }

    /** The preference store: privacy accepted, second start, player modes. */
    val repository by lazy { PreferenceRepository(this) }

    /** View models kept for the whole app, such as the audio player's state. */
    val cacheManager = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        // Pref's store: the chosen language (read before any activity is made) and the values
        // remote config saves.
        Pref.preferences = getSharedPreferences("app_preferences", MODE_PRIVATE)
        // Billing: the owned subscriptions and the offers' prices, read by the premium screen and
        // the trial dialog.
        AppFlags.connect(this)
        // The same object is registered twice. onActivityStarted records the activity, and onStart
        // of the process lifecycle uses it.
        registerActivityLifecycleCallbacks(foregroundAd)
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundAd)
    }

    /** The app-open ad shown when the app comes back to the foreground. */
    val appOpenAdManager = AppOpenAdManager()

    /**
     * At each start of the process lifecycle (the app comes to the foreground), shows the app-open
     * ad on the activity on screen; over the splash, which shows its own, it only loads one.
     */
    private val foregroundAd = object : DefaultLifecycleObserver, ActivityLifecycleCallbacks {
        // The activity the app-open ad is shown on. It is null until an activity has started.
        var currentActivity: Activity? = null

        override fun onStart(owner: LifecycleOwner) {
            // Nothing happens while no activity has started yet.
            val activity = currentActivity ?: return
            val navHost = (activity as? FragmentActivity)?.supportFragmentManager?.primaryNavigationFragment
            // The splash screen counts as showing when the primary navigation fragment is added
            // and holds a SplashFragment among its children. Over the splash the ad is only loaded
            // for later, and on any other screen it is shown if one is ready.
            val onSplash = navHost?.isAdded == true && navHost.childFragmentManager.fragments.any { it is SplashFragment }
            if (onSplash) appOpenAdManager.loadAd(activity) else appOpenAdManager.showAdIfAvailable(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            // While an app-open ad is on screen its own full-screen activity starts. Skipping the
            // update keeps currentActivity on the app's activity underneath.
            if (!appOpenAdManager.isShowingAd) currentActivity = activity
        }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Told when an app-open ad is over: shown and closed, or none to show. */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    /**
     * Fetches the reels from the reels API (AppConfig.apiBaseUrl); ResultDispatcher kind 9 keeps them
     * in AppConfig.entries and builds the reels cache, then [onLoaded] gets them on the main thread;
     * a failed call hands on null.
     */
    fun fetchReels(onLoaded: (List<ReelsVideoModel>?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            // The call runs on the IO dispatcher, and the result is handled back on Main.
            val response = try {
                withContext(Dispatchers.IO) { ReelsApi.retrofitService.getReels() }
            } catch (e: Exception) {
                Log.d("reels", "fetchReels failed: ${e.message}")
                // Any exception turns into null, so the dispatcher and onLoaded both receive null
                // and onLoaded gets no list.
                null
            }
            // The dispatcher runs before onLoaded, so its handling of the response is done by the
            // time the caller gets the list.
            ResultDispatcher(this@MyApplication, this@MyApplication, 9).invoke(response)
            onLoaded(response?.videos)
        }
    }

    companion object {
        /** The reels' media cache, built with [cacheDataSourceFactory] when the reels list comes. */
        var simpleCache: SimpleCache? = null

        /** Reads reels through [simpleCache], writing what it fetches into it. */
        var cacheDataSourceFactory: CacheDataSource.Factory? = null

        /** Buffers the reel at [position] of AppConfig.entries into the cache, unless it is there. */
        fun loadReels(position: Int, context: Context) {
            // Each missing piece ends the call quietly. For example, position 5 when entries holds
            // 3 reels gives null from getOrNull, and so does a reel with no url or a cache not yet
            // built.
            val url = AppConfig.entries?.getOrNull(position)?.videoUrl ?: return
            val cache = simpleCache ?: return
            val factory = cacheDataSourceFactory ?: return
            // A url that is already among the cache keys is not fetched again.
            if (cache.keys.contains(url)) return
            // Each call makes its own ExoPlayer. Preparing it without playing loads the reel
            // through the cache factory, so the buffered data is written into simpleCache.
            val player = ExoPlayer.Builder(context).build()
            player.setMediaSource(ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(url)))
            player.prepare()
            // The preload player releases itself once buffered or failed.
            player.addListener(PlayerStopListener(player))
        }
    }
}
