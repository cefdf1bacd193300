/*
 * Runs full-screen video playback through a media3 MediaController connected to PlaybackService,
 * and picks what to play from the launching intent: a network HLS URL, a single file or content
 * URI, or the shared PlaybackQueue. onCreate builds the controller asynchronously and registers a
 * receiver for "player_control" broadcasts, which the picture-in-picture RemoteActions send.
 * initPlayer calls controller directly, so it can only run once that lateinit is assigned. Player
 * callbacks then update the title, the recents database, PlaybackQueue.queueIndex and the
 * picture-in-picture buttons. Main-thread Handlers with PlayerRunnable tasks time the lock
 * overlay, the indicators and the controller hide. IPlayerListener calls reuse the same methods or
 * a PlayerControlClickListener.
 */
package com.galrito.mediaplayer.ui.player.videoPlayer

import ads.AdConfig
import ads.BannerAdLoader
import ads.NativeAdLoader
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import java.io.File
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.ui.PlayerView
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.player.services.PlaybackService
import com.galrito.mediaplayer.ui.player.widget.BackgroundPlayService
import app.navigation.BackPressHandler
import app.player.controls.PlaybackQueue
import app.player.controls.PlayerSliderListener
import app.player.controls.VideoSourceType
import app.player.controls.collectStartupSettings
import app.player.controls2.PlayerControlClickListener
import app.player.controls2.PlayerControls
import app.receivers.ActionReceiver
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.databinding.ActivityPlayerBinding
import com.galrito.mediaplayer.ui.player.controller.BrightnessController
import com.galrito.mediaplayer.ui.player.controller.IPlayerListener
import com.galrito.mediaplayer.ui.player.controller.VolumeController
import com.galrito.mediaplayer.ui.recents.RecentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.player.controls.PlayerClickListener
import player.PlayerRunnable
import app.player.controls.PlayerViewModel
import app.preferences.PreferenceRepository
import pub.devrel.easypermissions.EasyPermissions
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.name

@SuppressLint("LogNotTimber")
@UnstableApi

class PlayerActivity : AppCompatActivity(), IPlayerListener, ServiceConnection, Player.Listener,
    EasyPermissions.PermissionCallbacks, PlayerView.ControllerVisibilityListener {

    /**
     * Inflated in onCreate before setContentView, so no view can be reached through it before
     * onCreate runs.
     */
    lateinit var binding: ActivityPlayerBinding
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, which is why
     * onPause and onDestroy check ::controller.isInitialized first.
     */
    lateinit var controller: MediaController
    /**
     * Built by buildAsync in onCreate, and released through MediaController.releaseFuture when
     * onStop tears down picture-in-picture.
     */
    lateinit var controllerFuture: ListenableFuture<MediaController>
    /**
     * Built on first access, by which point the activity's context is usable.
     */
    val preferenceRepository: PreferenceRepository by lazy { PreferenceRepository(this) }
    /**
     * Runs collectStartupSettings off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Kept across configuration changes by the viewModels delegate; its source picks the title
     * branch in onPlaybackStateChanged.
     */
    val sourceViewModel: PlayerViewModel by viewModels()
    /**
     * True only for single-item playback from intent data or videoPath; playPreviousItem does
     * nothing while it is set.
     */
    var isFromUri = false
    /**
     * Set only on the PHONE path of initPlayer and cleared on the APP path, so a title is never
     * read from an earlier intent's URI.
     */
    var mediaUri: Uri? = null
    /**
     * The factory hands RecentViewModel the application's recent repository.
     */
    val recentViewModel: RecentViewModel by viewModels {
        RecentViewModel.RecentViewModelFactory((applicationContext as MyApplication).recentRepository)
    }
    lateinit var audioManager: AudioManager
    /**
     * Both controllers receive this activity as their listener and report back through
     * showBrightnessProgress and showVolumeProgress.
     */
    lateinit var brightnessController: BrightnessController
    lateinit var volumeController: VolumeController
    lateinit var playerControl: PlayerControls

    /**
     * The fields from here to selectedTrackIndex, plus savedVolume and playbackSpeed, round-trip
     * through the "PlayerActivity.*" keys of the instance-state bundle.
     */
    var shuffleEnabled: Boolean = false
    var muteMode: Boolean = false
    var inBackground = false
    var resizeMode = 0
    var repeatMode = MODE_NONE
    var controlsLocked = false
    /**
     * Start position in milliseconds handed to setMediaItem or setMediaItems; onNewIntent resets
     * it to 0 for a new item.
     */
    var savedPosition = 0L
    var selectedTrackIndex = 0

    /**
     * Defaults used when nothing was restored; a speed of 1.0f is normal playback.
     */
    var savedVolume: Float = 15.0f
    var playbackSpeed: Float = 1.0f
    /**
     * Set on the first lock and never cleared in this class.
     */
    var wasLocked = false

    /**
     * Registered in onCreate for the same "player_control" action that buildRemoteAction's
     * PendingIntents broadcast, so the picture-in-picture buttons reach it.
     */
    val headsetReceiver = ActionReceiver(this, 5)
    /**
     * Added to onBackPressedDispatcher in initPlayer; backPressAction also calls it directly, so
     * both paths run the same handling.
     */
    val backCallback = BackPressHandler(this, 7)

    /**
     * Shared by the lock overlay and the brightness and volume indicators; lockedViewShown is true
     * while a hide of the lock overlay is pending.
     */
    val handler = Handler(Looper.getMainLooper())
    val hideLockedViewRunnable = PlayerRunnable(this, 0)
    var lockedViewShown = false

    /**
     * Its own Handler for the controller hide; restartHideTimer keeps at most one hideRunnable
     * pending on it.
     */
    val hideHandler = Handler(Looper.getMainLooper())
    val hideRunnable = PlayerRunnable(this, 1)

    /**
     * Posted on handler by showVolumeProgress and showBrightnessProgress.
     */
    val hideIndicatorRunnable = PlayerRunnable(this, 2)

    companion object {
        // Initial repeatMode, equal to media3's REPEAT_MODE_OFF.
        const val MODE_NONE = Player.REPEAT_MODE_OFF
    }

    /**
     * EasyPermissions calls this after onRequestPermissionsResult forwards the result. Any grant
     * toggles background playback, and the activity then finishes.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        toggleBackgroundPlayback()
    }

    /**
     * A denial only shows a toast; inBackground keeps its value.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Toast.makeText(this, "You can't use background playback feature...", Toast.LENGTH_SHORT).show()
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val binder = service as BackgroundPlayService.MyBinder
        throw NullPointerException()
    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }

    @SuppressLint("NewApi")
    fun buildRemoteAction(iconRes: Int, titleRes: Int, requestCode: Int, controlType: Int): RemoteAction {
        return RemoteAction(
            Icon.createWithResource(this, iconRes),
            getString(titleRes),
            getString(titleRes),
            PendingIntent.getBroadcast(
                this,
                requestCode,
                Intent("player_control").putExtra(
                    "control_type", controlType
                ),
                PendingIntent.FLAG_IMMUTABLE
            )
        )
    }


    /**
     * Returns the same PlayerViewModel instance that the viewModels delegate holds.
     */
    fun getSourceState(): PlayerViewModel {
        return sourceViewModel
    }


    /**
     * Runs slide_up on the track selector, posts PlayerRunnable(this, 4) for the next animation
     * frame of that layout, and turns controller use back on.
     */
    fun showControlsAnimated() {
        val fadeInAnim = AnimationUtils.loadAnimation(
            this, R.anim.slide_up
        )

        binding.trackSelectorLayout.startAnimation(fadeInAnim)
        binding.trackSelectorLayout.postOnAnimation(
            PlayerRunnable(this, 4)
        )

        binding.player.setUseController(true)
    }

    /**
     * Removing before posting keeps a single pending hide. For example, calls at 0 ms and 600 ms
     * hide once, at 1600 ms.
     */
    fun restartHideTimer() {
        hideHandler.removeCallbacks(hideRunnable)
        hideHandler.postDelayed(hideRunnable, 1000)
    }

    fun initPlayer() {
        Log.d("maniVideoTest", "initPlayer. intent.data: ${intent.data}")
        // Source precedence: a stream_source extra wins over intent.data (or a videoPath file path
        // extra, as MainActivity hands on), and with neither present
        // the shared PlaybackQueue is played.
        if (intent.hasExtra("stream_source")) {
            // The media_url extra is optional; without it, videoUrl keeps whatever value the view
            // model already holds.
            sourceViewModel.source = VideoSourceType.NETWORK

            if (intent.hasExtra("media_url")) {
                val mediaUrl = intent.getStringExtra("media_url")!!
                sourceViewModel.videoUrl = mediaUrl
            }


            val dataSourceFactory = DefaultHttpDataSource.Factory()

            val artworkUri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(R.drawable.hello_world) + '/' + resources.getResourceTypeName(
                    R.drawable.hello_world
                ) + '/' + resources.getResourceEntryName(R.drawable.hello_world)
            )

            val mediaItem = MediaItem.Builder()
                .setUri(sourceViewModel.videoUrl)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle("Network Streaming")
                        .setArtworkUri(artworkUri).build()
                ).build()

            val mediaSourceFactory = HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)


            // A MediaController sends only MediaItems to the session, so the item is read back
            // from the built HLS source and starts at savedPosition.
            controller.setMediaItem(mediaSourceFactory.mediaItem, savedPosition)
        } else if (intent.data != null || intent.hasExtra("videoPath")) {
            sourceViewModel.source = VideoSourceType.PHONE
            (intent.data ?: Uri.fromFile(File(intent.getStringExtra("videoPath")!!))).let { mediaUri ->

                val mediaItem = MediaItem.Builder().setUri(mediaUri).setMediaMetadata(
                    MediaMetadata.Builder().setTitle(mediaUri.name(this))
                        .setArtworkUri(mediaUri).build()
                ).build()

                this.mediaUri = mediaUri
                controller.setMediaItem(mediaItem, savedPosition)
                // Handed on through the queue, which background play reads; the recents list is
                // emptied, so no video of an earlier queue is marked played.
                PlaybackQueue.fromPlaylist = false
                PlaybackQueue.recentVideos.clear()
                PlaybackQueue.mediaItems.clear()
                // The queue now holds exactly this one item, at index 0.
                PlaybackQueue.mediaItems.add(mediaItem)
                PlaybackQueue.queueIndex = 0
            }
            isFromUri = true
        } else {
            // APP playback plays the whole shared queue, so Previous and Next work here, unlike
            // the single-URI case.
            sourceViewModel.source = VideoSourceType.APP
            isFromUri = false
            mediaUri = null

            // Starts at PlaybackQueue.queueIndex from savedPosition, 0 unless the screen was
            // recreated.
            controller.setMediaItems(
                PlaybackQueue.mediaItems,
                PlaybackQueue.queueIndex,
                savedPosition
            )
        }
        Log.d("test_timer", "PlayerController init1")


        // Registered with this activity as lifecycle owner, so the dispatcher enables the callback
        // only while the activity is started and removes it on destroy.
        onBackPressedDispatcher.addCallback(this, backCallback)
        sourceViewModel.playerControl = playerControl
        binding.player.setControllerVisibilityListener(this)
        // Each view gets a PlayerClickListener bound to this activity with its own integer.
        // setOnClickListener replaces any earlier listener when initPlayer runs again for a new
        // intent.
        binding.imgClose.setOnClickListener(PlayerClickListener(this, 2))

        binding.imgClosePortrait.setOnClickListener(PlayerClickListener(this, 3))

        binding.bannercross.setOnClickListener(PlayerClickListener(this, 4))

        binding.viewAdNativeBanner.setOnClickListener(PlayerClickListener(this, 5))
        binding.includePlaybackSelector.playbackSlider.addOnChangeListener(PlayerSliderListener(this, 0))

        binding.includePlaybackSelector.imgIncrement.setOnClickListener(PlayerClickListener(this, 6))
        binding.includePlaybackSelector.imgDecrement.setOnClickListener(PlayerClickListener(this, 7))
        binding.includePlaybackSelector.imgReset.setOnClickListener(PlayerClickListener(this, 8))
    }


    /**
     * Locking hides and disables the controller so taps can't bring it back, and shows lockedView.
     * Unlocking must call setUseController(true) before showController, because PlayerView ignores
     * showController while controller use is off.
     */
    fun toggleLock() {


        if (controlsLocked) {

            controlsLocked = false
            binding.lockedView.gone()
            binding.player.setUseController(true)

            binding.player.showController()

        } else {
            binding.lockedView.visible()

            binding.player.hideController()

            binding.player.setUseController(false)

            controlsLocked = true
            wasLocked = true

            // hideLockedViewRunnable runs 2000 ms after locking.
            handler.postDelayed(hideLockedViewRunnable, 2000)

        }


    }


    /**
     * Pausing reveals ad views for each nonzero AdConfig status. Only when both statuses are
     * nonzero does it load a native ad for the current orientation and then a banner. For example,
     * bannerAdStatus 1 with nativeAdStatus 0 shows the banner views and hides both close buttons
     * but loads nothing here. The else -> return skips the banner load for an undefined
     * orientation.
     */
    fun togglePlayback() {
        if (controller.isPlaying) {
            controller.pause()

            if (AdConfig.bannerAdStatus != 0) {
                binding.includeBanner.root.visibility = View.VISIBLE
                binding.bannercross.visibility = View.VISIBLE
                binding.imgClosePortrait.gone()

                binding.imgClose.gone()
            }

            if (AdConfig.nativeAdStatus != 0) {
                binding.viewAdNativeBanner.visibility = View.VISIBLE
                binding.layoutAdNativeBanner.visibility = View.VISIBLE
                binding.imgClosePortrait.visible()
                binding.imgClose.visibility
            }

            if (AdConfig.nativeAdStatus != 0 && AdConfig.bannerAdStatus != 0) {
                when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        Log.d("test_ff_adDecide", "calling landscape")
                        binding.adStylePortrait.visibility = View.GONE
                        binding.adStyleLandscape.visibility = View.VISIBLE

                        NativeAdLoader.loadNativeAd(
                            AdConfig.nativeAdStatus,
                            this,
                            this,
                            binding.includeNativeLandscape,
                            false
                        )
                    }

                    Configuration.ORIENTATION_PORTRAIT -> {
                        Log.d("test_ff_adDecide", "calling portrait. ${AdConfig.nativeAdStatus}. ${AdConfig.bannerAdStatus}")
                        binding.adStylePortrait.visibility = View.VISIBLE
                        binding.adStyleLandscape.visibility = View.GONE

                        NativeAdLoader.loadNativeAd(
                            AdConfig.nativeAdStatus,
                            this,
                            this,
                            binding.includeNative,
                            false
                        )
                    }

                    else -> return

                }

                BannerAdLoader.loadBanner(
                    AdConfig.bannerAdStatus,
                    this,
                    this,
                    binding.includeBanner,
                    false
                )
            }

        } else {

            // Resuming playback hides only the banner and its cross; the native ad views keep
            // their visibility.
            binding.includeBanner.root.visibility = View.GONE

            binding.bannercross.visibility = View.GONE

            controller.play()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The token names PlaybackService; buildAsync binds to it and completes the future once
        // the session accepts the connection.
        val sessionToken = SessionToken(
            this,
            ComponentName(this, PlaybackService::class.java)
        )
        controllerFuture = MediaController.Builder(this, sessionToken).buildAsync()
        // directExecutor runs PlayerRunnable(this, 3) on whichever thread completes the future.
        controllerFuture.addListener(
            PlayerRunnable(this, 3),
            MoreExecutors.directExecutor()
        )

        // The application context's AudioManager is handed to VolumeController.
        audioManager = getApplicationContext().getSystemService(AUDIO_SERVICE) as AudioManager

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        brightnessController = BrightnessController(this, this)
        volumeController = VolumeController(audioManager, this)


        scope.launch {
            collectStartupSettings()
        }

        binding.imgChildUnlock.setOnClickListener(
            PlayerClickListener(this, 0)
        )

        binding.player.setOnClickListener(
            PlayerClickListener(this, 1)
        )

        // Low-profile, hidden navigation and fullscreen flags with IMMERSIVE_STICKY keep the bars
        // hidden; a swipe shows them only briefly.
        window.decorView.setSystemUiVisibility(
            (window.decorView.systemUiVisibility
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        )


        // Apps targeting Android 14 must say whether a runtime receiver is exported. Not exported
        // limits delivery to broadcasts from this app, which include its own PendingIntents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(
                headsetReceiver, IntentFilter("player_control"), RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                headsetReceiver, IntentFilter("player_control")
            )
        }
    }

    override fun onDestroy() {

        Log.e(
            "test_life",
            "player ondestroy called. ${isInPictureInPictureMode()}. false"
        )

        // In picture-in-picture mode the window is still showing the video, so the player is kept
        // and only the controller UI is hidden. Listeners are removed before stop() so teardown
        // doesn't fire callbacks into a dying activity. A screen left before the controller
        // connected has none to stop.
        if (!isInPictureInPictureMode() && ::controller.isInitialized) {
            binding.player.player?.removeListener(this)
            controller.removeListener(this)
            controller.stop()
            binding.player.player?.release()
            binding.player.player = null
            // Disconnects this controller from the session after the view has dropped its player
            // reference.
            controller.release()
            controlsLocked = false

        } else {

            binding.player.hideController()
        }

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        Log.d(
            "test_p",
            "onnewintent called. fromService: ${
                intent.hasExtra(
                    "fromService"
                )
            }"
        )

        try {
            // A fromService intent only has the marker removed, and the current item keeps
            // playing.
            if (intent.hasExtra("fromService")) {
                intent.removeExtra("fromService")
            } else {
                // initPlayer reads the activity's intent, so the new one replaces it first; a new
                // item starts from its beginning.
                setIntent(intent)
                savedPosition = 0L
                initPlayer()
            }

            // Any new intent stops a running BackgroundPlayService and clears its flag, the same
            // as onResume does.
            if (BackgroundPlayService.serviceAlreadyStarted) {
                Log.d("test_e", "service stoping")
                applicationContext.stopService(
                    Intent(
                        applicationContext, BackgroundPlayService::class.java
                    )
                )

                BackgroundPlayService.serviceAlreadyStarted = false
            }
        } catch (_: Exception) {}
    }

    /**
     * Controller UI is turned off in the small picture-in-picture window, where the RemoteActions
     * set by buildPictureInPictureParams serve as controls, and turned back on when the window is
     * full screen again.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        Log.d("test_mode", "Mode changed called")
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            binding.player.setUseController(false)
            binding.player.hideController()
            Log.d("test_mode", "isinPicture mode")

        } else {
            Log.d("test_mode", "not isinPicture mode")
            binding.player.setUseController(true)
            binding.player.showController()
        }
    }


    override fun onPlaybackStateChanged(playbackState: Int) {
        Log.d("test_play", "onPlaybackStateChanged called $playbackState")


        when (playbackState) {
            Player.STATE_BUFFERING -> {
                Log.d("test_play_state", "onPlaybackStateChanged Player.STATE_BUFFERING")

            }

            // READY also arrives after each seek or rebuffer, so the same recent entry can be
            // stamped and inserted more than once for one item.
            Player.STATE_READY -> {
                Log.d("test_play_state", "onPlaybackStateChanged Player.STATE_READY")

                val index = controller.currentMediaItemIndex
                Log.d("test_player", "Playing index: $index")

                val recentList = PlaybackQueue.recentVideos

                // PlaybackQueue.recentVideos lines up with the controller's item indexes only for
                // non-playlist queues. The bounds check skips the update when the index falls
                // outside it, e.g. index 5 with 3 recent items.
                if (!PlaybackQueue.fromPlaylist && index < recentList.size && index >= 0) {
                    val recentVideo = recentViewModel
                    val itemToSave = recentList[index]

                    // Wall-clock milliseconds, written before the insert so the saved row carries
                    // the new time.
                    itemToSave.lastTimePlayed = System.currentTimeMillis()

                    // Runs in the view model's scope, which is cancelled when the view model is
                    // cleared.
                    recentVideo.viewModelScope.launch {
                        recentVideo.insert(itemToSave)
                    }
                }


                when (getSourceState().source) {
                    VideoSourceType.APP -> {
                        // Any failed lookup falls back to "untitled". For example, a two-item
                        // playlist at index 3 throws IndexOutOfBoundsException, so the title
                        // becomes "untitled".
                        try {

                            val fileName = if (!PlaybackQueue.fromPlaylist) {
                                val recentList = PlaybackQueue.recentVideos

                                recentList[controller.currentMediaItemIndex].videoName

                            } else {
                                val itemList =
                                    PlaybackQueue.playlistItems
                                itemList[controller.currentMediaItemIndex].videoName
                            }
                            playerControl.setVideoName(fileName)
                        } catch (e: Exception) {
                            playerControl.setVideoName("untitled")
                        }
                    }

                    VideoSourceType.PHONE -> {
                        if (mediaUri != null) {
                            playerControl.setVideoName(mediaUri!!.name(this))
                        } else {
                            // With no URI the name view is hidden rather than left showing a stale
                            // title.
                            playerControl.videoNameView.visibility = View.GONE
                        }
                    }

                    VideoSourceType.NETWORK -> {
                        playerControl.setVideoName("Network Streaming")
                    }

                }

                // Refreshes the picture-in-picture buttons so the play/pause icon matches the
                // controller's isPlaying.
                if (isInPictureInPictureMode()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        buildPictureInPictureParams(controller.isPlaying)
                    }
                }

                Log.d("test_player", "controller is playing: ${controller.isPlaying}")
            }

            Player.STATE_ENDED -> {
                Log.d("test_play_state", "onPlaybackStateChanged Player.STATE_ENDED")
                if (isInPictureInPictureMode()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // An ended or idle player can't be playing, so the play icon is shown.
                        buildPictureInPictureParams(false)
                    }
                }
            }

            Player.STATE_IDLE -> {
                Log.d("test_play_state", "onPlaybackStateChanged Player.STATE_IDLE")
                if (isInPictureInPictureMode()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        buildPictureInPictureParams(false)
                    }
                }
            }
        }
        super.onPlaybackStateChanged(playbackState)
    }

    /**
     * Coming back to the screen stops background playback and clears serviceAlreadyStarted before
     * the activity's own controller takes over.
     */
    override fun onResume() {
        if (BackgroundPlayService.serviceAlreadyStarted) {
            Log.d("test_e", "service stoping")
            applicationContext.stopService(
                Intent(
                    applicationContext, BackgroundPlayService::class.java
                )
            )

            BackgroundPlayService.serviceAlreadyStarted = false
        }

        super.onResume()
    }

    override fun onStop() {
        Log.e("test_life", "player onStop called")

        // While in picture-in-picture, onStop stops and releases the controller and finishes the
        // activity. Otherwise nothing is torn down here, and onDestroy handles it.
        if (!isInPictureInPictureMode()) {
            Log.e("test_life", "else not in pip mode")
        } else {
            Log.e("test_life", "is pip mode: ${isInPictureInPictureMode()}")
            controller.stop()
            binding.player.player = null
            MediaController.releaseFuture(controllerFuture)
            controller.release()
            controlsLocked = false

            finish()
        }

        super.onStop()
    }

    /**
     * The parameter is a View visibility constant.
     */
    override fun onVisibilityChanged(visibility: Int) {
        Log.d("test_player", "visiblity value: $visibility")

        // 0 is View.VISIBLE, so the speed panel hides whenever the controller appears. media3 also
        // reports VISIBLE when the controller starts hiding (as the speed control hides it to
        // open the panel), so only a controller fully shown closes the panel.
        if (visibility == 0 && binding.player.isControllerFullyVisible) {
            binding.playbackSpeedSelectorLayout.visibility = View.GONE
        }
    }


    /**
     * Both branches end with finish(). The flag decides whether playback carries on after the
     * screen closes: onPause reads it so it doesn't pause, and BackgroundPlayService goes on with
     * the queue once the screen is gone. A background resource of 0 clears the highlight.
     */
    fun toggleBackgroundPlayback() {
        inBackground = !inBackground

        Log.d("test_e", "background service: $inBackground")
        if (inBackground) {
            Toast.makeText(this, "Background playback enabled", Toast.LENGTH_SHORT).show()
            // Passes the title text currently on screen to the service.
            BackgroundPlayService.startService(this, playerControl.videoNameView.text.toString())
        }

        playerControl.repeatButton.setBackgroundResource(
            if (inBackground) R.drawable.btn_bg else 0
        )

        finish()
    }


    /**
     * seekToPrevious restarts the current item instead of moving back when playback is past
     * media3's previous-seek threshold. The queue index is then read from what the controller
     * reports right after the seek.
     */
    fun playPreviousItem() {
        if (!isFromUri) {
            controller.seekToPrevious()

            PlaybackQueue.queueIndex = controller.currentMediaItemIndex
        }
    }


    /**
     * Landscape returns the orientation to UNSPECIFIED, and portrait forces LANDSCAPE. Any other
     * orientation returns before the callback, which otherwise always gets false.
     */
    fun toggleOrientation(enterFullscreen: (Boolean) -> Unit) {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                Log.d("test_ff", "calling landscape")
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                Log.d("test_ff", "calling portrait")
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            else -> return
        }

        enterFullscreen(false)
    }


    /**
     * buildUpon keeps the other selection settings; this call sets the preferred audio language
     * to the track's language code.
     */
    fun setAudioLanguage(languageCode: String?) {
        // A null languageCode leaves no preferred audio language.
        controller.trackSelectionParameters =
            controller.trackSelectionParameters.buildUpon()
                .setPreferredAudioLanguage(languageCode).build()
    }

    /**
     * Playback is paused on leaving the screen unless picture-in-picture is showing it or
     * background playback was switched on.
     */
    override fun onPause() {
        super.onPause()
        Log.e("test_life", "player onPause called")

        if (::controller.isInitialized) {
            if (!isInPictureInPictureMode()) {
                if (!inBackground) {
                    controller.pause()
                }
            } else {
                Log.d("test_play", "pip enabled")
            }
        }
    }

    /**
     * playWhenReady drives the icon here, so while buffering the pause icon shows even though
     * isPlaying is still false.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        Log.d("test_play_pause", "onPlayWhenReadyChanged called : $playWhenReady")
        if (isInPictureInPictureMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                buildPictureInPictureParams(playWhenReady)
            }
        }
    }

    /**
     * The previous, play/pause and next actions use request codes 100, 200 and 400, with distinct
     * control types 1, 2 and 3. Params carry a fixed 16:9 aspect ratio. setPictureInPictureParams
     * updates a window already in picture-in-picture at once, and the returned params can be used
     * to enter it.
     */
    fun buildPictureInPictureParams(isPlaying: Boolean): PictureInPictureParams {

        @SuppressLint("NewApi") val actionPrevious = buildRemoteAction(
            androidx.media3.ui.R.drawable.exo_icon_previous, R.string.exo_controls_previous_description, 100, 1
        )

        @SuppressLint("NewApi") val actionPlayPause = if (isPlaying) {
            buildRemoteAction(
                R.drawable.ic_pause, R.string.exo_controls_pause_description, 200, 2
            )
        } else {
            buildRemoteAction(
                R.drawable.ic_play, R.string.exo_controls_play_description, 200, 2
            )
        }

        @SuppressLint("NewApi") val actionNext = buildRemoteAction(
            androidx.media3.ui.R.drawable.exo_icon_next, R.string.exo_controls_play_description, 400, 3
        )

        val actions = listOf(
            actionPrevious, actionPlayPause, actionNext
        )

        @SuppressLint("NewApi") val params =
            PictureInPictureParams.Builder().setActions(actions).setAspectRatio(Rational(16, 9)).build()
        setPictureInPictureParams(params)

        return params
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions with this activity as the callbacks, which leads to
        // onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, arrayOf(*permissions), grantResults, this
        )

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        try {
            // A missing key reads as 0, 0f or false. That includes savedVolume and playbackSpeed,
            // which then become 0.0f rather than their field defaults; only TRACK_SELECTED_INDEX
            // names its default explicitly.
            savedPosition = savedInstanceState.getLong(
                "PlayerActivity.POSITION"
            )
            repeatMode = savedInstanceState.getInt("PlayerActivity.REPEAT")

            resizeMode = savedInstanceState.getInt("PlayerActivity.RESIZE")


            shuffleEnabled = savedInstanceState.getBoolean(
                "PlayerActivity.SHUFFLE"
            )
            muteMode = savedInstanceState.getBoolean("PlayerActivity.MUTE_MODE")
            savedVolume = savedInstanceState.getFloat("PlayerActivity.VOLUME_SAVED")
            playbackSpeed = savedInstanceState.getFloat("PlayerActivity.PLAYBACK_SPEED")
            selectedTrackIndex = savedInstanceState.getInt("PlayerActivity.TRACK_SELECTED_INDEX", 0)
        } catch (e: Exception) {

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            // The position comes live from the controller at save time. A throw anywhere in the
            // try block skips every put that follows it.
            outState.putLong("PlayerActivity.POSITION", controller.currentPosition)
            outState.putInt("PlayerActivity.REPEAT", repeatMode)
            outState.putInt(
                "PlayerActivity.RESIZE", resizeMode
            )


            outState.putBoolean("PlayerActivity.SHUFFLE", shuffleEnabled)
            outState.putBoolean("PlayerActivity.MUTE_MODE", muteMode)
            outState.putFloat("PlayerActivity.VOLUME_SAVED", savedVolume)
            outState.putFloat("PlayerActivity.PLAYBACK_SPEED", playbackSpeed)
            outState.putInt("PlayerActivity.TRACK_SELECTED_INDEX", selectedTrackIndex)

            super.onSaveInstanceState(outState)
        } catch (e: Exception) {

        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
    }

    // The queue's index follows the player when it moves on by itself, as Previous and sharing
    // read it.
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // MediaController reports the new index as soon as the transition callback arrives.
        PlaybackQueue.queueIndex = controller.currentMediaItemIndex
    }

    // IPlayerListener: the brightness and volume controllers report here, and the other calls
    // take the same paths as the on-screen controls.
    override fun rotateScreen(landscapeLayout: (Boolean) -> Unit) = toggleOrientation(landscapeLayout)
    override fun lockMode() = toggleLock()
    /**
     * Each direction calls the matching controller method, which reports the new value back
     * through showBrightnessProgress or showVolumeProgress.
     */
    override fun brightnessControl(isIncrease: Boolean) =
        if (isIncrease) brightnessController.increaseBrightness(this) else brightnessController.decreaseBrightness(this)
    override fun volumeControl(isIncrease: Boolean) =
        if (isIncrease) volumeController.increaseVolume() else volumeController.decreaseVolume()
    override fun backPressAction() = backCallback.handleOnBackPressed()
    override fun initTrackSelector(selectionOf: MutableList<String>) {}
    override fun pausePlay() = togglePlayback()
    /**
     * These calls build a PlayerControlClickListener on playerControl with a fixed integer and
     * click it against the player view, so they share the on-screen buttons' handling.
     */
    override fun nextVideo() = PlayerControlClickListener(playerControl, 3).onClick(binding.player)
    override fun prevVideo() = playPreviousItem()
    override fun shuffleMode() = PlayerControlClickListener(playerControl, 5).onClick(binding.player)
    override fun muteMode() = PlayerControlClickListener(playerControl, 6).onClick(binding.player)
    override fun pictureInPictureMode() = PlayerControlClickListener(playerControl, 7).onClick(binding.player)
    override fun repeatMode() = PlayerControlClickListener(playerControl, 8).onClick(binding.player)
    override fun resizeMode() = PlayerControlClickListener(playerControl, 10).onClick(binding.player)
    override fun backgroundPlay(previousPrefsString: CharSequence) =
        PlayerControlClickListener(playerControl, 11).onClick(binding.player)
    override fun playbackSpeed() = PlayerControlClickListener(playerControl, 14).onClick(binding.player)
    override fun audioTrackView() = PlayerControlClickListener(playerControl, 17).onClick(binding.player)
    override fun shareVideo() = PlayerControlClickListener(playerControl, 22).onClick(binding.player)

    /**
     * Shows one indicator at a time and hides it 2 s after the last change.
     */
    override fun showVolumeProgress(progress: Int) {
        // Removing the pending hide before posting resets the timer. For example, changes at 0 s
        // and 1.5 s hide the indicator at 3.5 s.
        handler.removeCallbacks(hideIndicatorRunnable)
        binding.constraintVolumeView.visibility = View.VISIBLE
        binding.constraintBrightnessView.visibility = View.GONE
        binding.tvVolumeProgress.text = progress.toString()
        handler.postDelayed(hideIndicatorRunnable, 2000)
    }

    /**
     * Mirrors showVolumeProgress with the brightness views swapped in, and shares the same
     * hideIndicatorRunnable, so a volume change also cancels a pending brightness hide.
     */
    override fun showBrightnessProgress(progress: Int) {
        handler.removeCallbacks(hideIndicatorRunnable)
        binding.constraintBrightnessView.visibility = View.VISIBLE
        binding.constraintVolumeView.visibility = View.GONE
        binding.tvProgress.text = progress.toString()
        handler.postDelayed(hideIndicatorRunnable, 2000)
    }
}
