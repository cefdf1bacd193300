package app.media.callbacks

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.viewModelScope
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
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.AudioPlaylistsFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFolderFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.PlaylistFragment
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadedFragment
import com.galrito.mediaplayer.ui.mndownloader.models.Video
import com.galrito.mediaplayer.ui.mnreels.ReelsFragment
import com.galrito.mediaplayer.ui.mnreels.reelModels.ReelsVideoResponseModel
import audioplaylists.AudioPlaylistsViewModel
import app.flags.AppFlags
import app.ads.AppConfig
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.VideoModel
import playback.PlayerEventListener
import app.playlist3.AudioPlaylistRepository
import app.playlist3.PlaylistRepository
import app.ads2.AdsReelAdapter
import videoplaylists.PlaylistViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared one-argument callback; [selector] picks which screen's handler runs.
 */
class ResultDispatcher(
    private val target: Any?,
    private val argument: Any?,
    private val selector: Int
) : (Any?) -> Any {
    /**
     * Each selector expects its own types for target, argument and value, so a mismatched selector
     * fails with a ClassCastException. Every branch returns Unit.
     */
    override fun invoke(value: Any?): Any = when (selector) {
        0 -> { val exists = value as Boolean; val f = target as PlaylistSheetFragment; if (exists) (f.playlistViewModel.value as AudioPlaylistsViewModel).addPlaylist(AudioPlaylistModel(argument as String)) else Toast.makeText(f.requireContext(), "This name already exists", Toast.LENGTH_SHORT).show(); Unit }
        1 -> { val exists = value as Boolean; val f = target as PlaylistSheetFragment; if (exists) (f.playlistViewModel.value as PlaylistViewModel).addPlaylist(PlayListModel((argument as String))) else Toast.makeText(f.requireContext(), "This name already exists", Toast.LENGTH_SHORT).show(); Unit }
        2 -> { val exists = value as Boolean; val f = target as AllAudiosFragment; if (exists) f.deleteAudio(argument as AudioModel); Unit }
        3 -> { val exists = value as Boolean; val f = target as AudioMediaFolderFragment; if (exists) f.deleteAudio(argument as AudioModel); Unit }
        // The launch runs in the view model's scope, so it is cancelled when that view model is
        // cleared.
        4 -> { val it = value as Boolean; val f = target as AudioPlaylistsFragment; val playlistModel = argument as AudioPlaylistModel; if (it) f.viewModel.viewModelScope.launch { f.viewModel.updatePlaylist1(playlistModel = playlistModel) }; Unit }
        5 -> { val exists = value as Boolean; val f = target as MediaFolderFragment; if (exists) f.deleteVideo(argument as VideoModel); Unit }
        6 -> { val exists = value as Boolean; val f = target as MediaFragment; if (exists) f.deleteVideo(argument as VideoModel); Unit }
        7 -> { val it = value as Boolean; val f = target as PlaylistFragment; val playlistModel = argument as PlayListModel; if (it) f.viewModel.viewModelScope.launch { f.viewModel.insertPlaylist(playlistModel) }; Unit }
        8 -> {
            value as Boolean
            val fragment = target as DownloadedFragment
            val video = argument as Video
            fragment.selectedVideoModel = video
            val context = fragment.requireContext()
            fragment.selectedVideoModel = video
            try {
                // delete returns the number of rows removed. The list is refreshed only when no
                // SecurityException is thrown.
                val delete = context.contentResolver.delete(fragment.selectedVideoModel.uri, null, null)
                fragment.refreshVideos()
                Log.d("tag_delete", "Status of the deletion: $delete")
            } catch (e: SecurityException) {
                // Without write access the user has to confirm the deletion
                val sdk = Build.VERSION.SDK_INT
                // On API 29, delete access is recovered through RecoverableSecurityException. On
                // 30 and up, a MediaStore delete request is built instead. Below 29 there is no
                // recovery, and the failure is dropped.
                val intentSender: IntentSender? = if (sdk < 30) {
                    if (sdk >= 29) (e as? RecoverableSecurityException)?.userAction?.actionIntent?.intentSender else null
                } else {
                    MediaStore.createDeleteRequest(context.contentResolver, listOf(fragment.selectedVideoModel.uri)).intentSender
                }
                if (intentSender != null) {
                    // No fill-in intent is passed and all flags are 0. The deletion itself happens
                    // through the system dialog, not in this code.
                    fragment.deleteRequestLauncher.launch(IntentSenderRequest(intentSender, null, 0, 0))
                }
            }
            Unit
        }
        9 -> {
            val responseModel = value as ReelsVideoResponseModel?
            val context = target as MyApplication
            val activity = argument as Activity
            val videos = responseModel?.videos
            // The shared list is replaced on every response, even when it is null, before any
            // cache setup is attempted.
            AppConfig.entries = videos
            // The cache and factory are built at most once per process. Both statics must still be
            // null, and there must be videos and a network connection.
            if (MyApplication.simpleCache == null && MyApplication.cacheDataSourceFactory == null && videos != null
                && MyApplication.isNetworkAvailable(activity)
            ) {
                try {
                    val provider = StandaloneDatabaseProvider(context.applicationContext)
                    // LRU eviction cap of 52428800 bytes, which is 50 MiB.
                    val evictor = LeastRecentlyUsedCacheEvictor(52428800L)
                    val cache = SimpleCache(context.cacheDir, evictor, provider)
                    MyApplication.simpleCache = cache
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
                            val videoUrl = reel?.videoUrl
                            val keys = MyApplication.simpleCache?.keys
                            if (keys != null && keys.contains(videoUrl)) {
                                return Unit
                            }
                            val item = MediaItem.fromUri(Uri.parse(videoUrl))
                            val dataSourceFactory = MyApplication.cacheDataSourceFactory
                            if (dataSourceFactory != null) {
                                val source = ProgressiveMediaSource.Factory(dataSourceFactory)
                                    .createMediaSource(item)
                                // Each reel gets its own player. prepare() starts loading through
                                // the cache data source, which writes into the cache.
                                val player = ExoPlayer.Builder(context.applicationContext)
                                    .build()
                                player.setMediaSource(source)
                                player.prepare()
                                player.addListener(PlayerEventListener(player))
                            }
                        }
                    }
                    AppFlags.isLoadingReels = false
                } catch (e: Exception) {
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
            // Only immediate updates are started. Flexible updates and other availability states
            // are ignored.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                try {
                    // The result is delivered to the activity under AppConfig.updateRequestCode.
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
                // The page-change callback is registered only after a list has been submitted.
                // Otherwise the user is told to retry and the screen is popped. Exceptions from
                // either path are swallowed.
                if (AppConfig.entries != null) {
                    adapter.submitList(responseModel?.videos)
                    fragment.bind.viewPager.registerOnPageChangeCallback(fragment.pageChangeCallback)
                } else {
                    Toast.makeText(fragment.requireActivity(), "try again", Toast.LENGTH_SHORT).show()
                    fragment.findNavController().popBackStack()
                }
            } catch (e: Exception) {
            }
            Unit
        }
        // A new IO scope is used here, so the work is not cancelled with any screen lifecycle.
        12 -> { val exists = value as Boolean; val repository = target as AudioPlaylistRepository; val playlistModel = argument as AudioPlaylistModel; if (exists) CoroutineScope(Dispatchers.IO).launch { repository.clearPlaylistByName(playlistModel) }; Unit }
        13 -> { val exists = value as Boolean; val repository = target as PlaylistRepository; val playlistModel = argument as PlayListModel; if (exists) CoroutineScope(Dispatchers.IO).launch { repository.deletePlaylistByName(playlistModel) }; Unit }
        // The player's notification-permission request (selector 14) is a lambda in
        // app.player.controls2.PlayerControlClickListener.
        else -> Unit
    }

}
