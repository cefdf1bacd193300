/*
 * Routes one asynchronous result to the handler that selector picks, with target and argument
 * carrying the objects that handler needs. The branches delete an audio or a playlist when given
 * true, store a reels response in AppConfig.entries and build a shared media cache that preloads
 * the first reels, start an immediate in-app update, and submit reels to an adapter. Every branch
 * returns Unit, and each cast throws if the caller passes objects of other types.
 */
package app.media.callbacks

import android.app.Activity
import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import android.content.IntentSender
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.media3.common.MediaItem
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.mnreels.ReelsFragment
import com.galrito.mediaplayer.ui.mnreels.reelModels.ReelsVideoResponseModel
import app.flags.AppFlags
import app.ads.AppConfig
import reels.PlayerStopListener
import app.ads2.AdsReelAdapter
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.AudioPlaylistsFragment

/**
 * Shared one-argument callback; [selector] picks which screen's handler runs.
 */
class ResultDispatcher(
    private val target: Any?,
    private val argument: Any?,
    private val selector: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (selector) {
        // value must be a non-null Boolean, and the audio in argument is deleted only when it is
        // true.
        3 -> { val exists = value as Boolean; val f = target as AudioMediaFolderFragment; if (exists) f.deleteAudio(argument as AudioModel); Unit }
        // The playlist is deleted through the fragment's view model, not the fragment itself.
        4 -> { val it = value as Boolean; val f = target as AudioPlaylistsFragment; val playlistModel = argument as AudioPlaylistModel; if (it) f.viewModel.deletePlaylist(playlistModel); Unit }
        9 -> {
            // A null response is allowed: videos becomes null, AppConfig.entries is cleared, and
            // the cache setup is skipped.
            val responseModel = value as ReelsVideoResponseModel?
            val context = target as MyApplication
            val activity = argument as Context
            val videos = responseModel?.videos
            AppConfig.entries = videos
            // The cache is built only while both statics are null, a video list exists and the
            // network is reachable; every path through this branch ends with isLoadingReels set to
            // false.
            if (MyApplication.simpleCache == null && MyApplication.cacheDataSourceFactory == null && videos != null
                && AdsReelAdapter.isNetworkAvailable(activity)
            ) {
                try {
                    val provider = StandaloneDatabaseProvider(context.applicationContext)
                    // The evictor caps the cache at 52,428,800 bytes (50 MiB) and drops the least
                    // recently used content beyond that.
                    val evictor = LeastRecentlyUsedCacheEvictor(52428800L)
                    val cache = SimpleCache(context.cacheDir, evictor, provider)
                    // Both statics are assigned before preloading, so if a later step throws, the
                    // guard above still finds them set on later calls and skips setup.
                    MyApplication.simpleCache = cache
                    // The sink writes cached data in fragments of at most 5,242,880 bytes (5 MiB).
                    val sinkFactory = CacheDataSink.Factory().setCache(cache)
                        .setFragmentSize(5242880L)
                    val upstreamFactory = DefaultDataSource.Factory(context.applicationContext)
                    MyApplication.cacheDataSourceFactory = CacheDataSource.Factory().setCache(cache)
                        .setUpstreamDataSourceFactory(upstreamFactory).setCacheReadDataSourceFactory(upstreamFactory)
                        .setCacheWriteDataSinkFactory(sinkFactory).setFlags(3)
                    val list = AppConfig.entries
                    if (list != null) {
                        // Preload the first reels into the cache
                        for (reel in list.take(4)) {
                            // take(4) also handles lists shorter than four, and a reel whose URL
                            // is already among the cache keys is skipped so it is not fetched
                            // again.
                            val videoUrl = reel?.videoUrl
                            val keys = MyApplication.simpleCache?.keys
                            if (keys != null && keys.contains(videoUrl)) {
                                continue
                            }
                            val item = MediaItem.fromUri(Uri.parse(videoUrl))
                            val dataSourceFactory = MyApplication.cacheDataSourceFactory
                            if (dataSourceFactory != null) {
                                val source = ProgressiveMediaSource.Factory(dataSourceFactory)
                                    .createMediaSource(item)
                                // Each preloaded reel gets its own player, and preparing that
                                // player loads the reel through the cache-backed source.
                                val player = ExoPlayer.Builder(context.applicationContext)
                                    .build()
                                player.setMediaSource(source)
                                player.prepare()
                                player.addListener(PlayerStopListener(player))
                            }
                        }
                    }
                    AppFlags.isLoadingReels = false
                } catch (e: Exception) {
                    // A failure in setup or preloading is only logged, and the flag is cleared
                    // here as well.
                    Log.d("samTesting", "exception in setupCache: " + e.message)
                    AppFlags.isLoadingReels = false
                }
            } else {
                AppFlags.isLoadingReels = false
            }
            Unit
        }
        10 -> {
            val appUpdateInfo = value as AppUpdateInfo
            val appUpdateManager = target as AppUpdateManager
            val activity = argument as Activity
            // The update flow starts only when an update is available and the immediate type is
            // allowed.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                try {
                    // The result comes back to activity under AppConfig.updateRequestCode; a
                    // SendIntentException is ignored, so no flow starts.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, AppConfig.updateRequestCode)
                } catch (e: IntentSender.SendIntentException) {
                }
            }
            Unit
        }
        11 -> {
            val responseModel = value as ReelsVideoResponseModel?
            val adapter = target as AdsReelAdapter
            val fragment = argument as ReelsFragment
            try {
                // This checks the shared AppConfig.entries, not this response, so a null video
                // list can still be submitted when entries is set.
                if (AppConfig.entries != null) {
                    adapter.submitList(responseModel?.videos)
                    (fragment.bind.spinnerView as ViewPager2).registerOnPageChangeCallback(fragment.pageCallback)
                } else {
                    // With no entries, a short toast is shown and the fragment is popped off the
                    // back stack; exceptions in either branch are ignored.
                    Toast.makeText(fragment.requireActivity(), "try again", Toast.LENGTH_SHORT).show()
                    fragment.findNavController().popBackStack()
                }
            } catch (e: Exception) {
            }
            Unit
        }
        // The player's notification-permission request (selector 14) is a lambda in
        // app.player.controls2.PlayerControlClickListener.
        else -> Unit
    }

}
