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
import callback.PermissionCallback
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.player.services.PlaybackService
import com.galrito.mediaplayer.ui.player.widget.BackgroundPlayService
import controls.PlayerControl
import controls.PlayerControlListener
import databinding.ActivityPlayerBinding
import helper.PlayerHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.BackCallback
import permission.PermissionHandler
import player.PlayQueue
import app.player.controls.PlayerClickListener
import player.PlayerRunnable
import player.PlayerType
import app.player.controls.PlayerViewModel
import player.SliderChangeListener
import app.preferences.PreferenceRepository
import receiver.ControlReceiver
import recent.RecentViewModel
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.name

@SuppressLint("LogNotTimber")
@UnstableApi

class PlayerActivity : AppCompatActivity(), PlayerControlListener, ServiceConnection, Player.Listener,
    PermissionCallback, PlayerView.ControllerVisibilityListener {

    lateinit var binding: ActivityPlayerBinding
    lateinit var controller: MediaController
    lateinit var controllerFuture: ListenableFuture<MediaController>
    /**
     * Created lazily, because the Context isn't ready when fields initialise.
     */
    val preferenceRepository: PreferenceRepository by lazy { PreferenceRepository(this) }
    val scope = CoroutineScope(Dispatchers.IO)
    val sourceViewModel: PlayerViewModel by viewModels()
    var isFromUri = false
    var mediaUri: Uri? = null
    /**
     * AndroidViewModelFactory supplies the Application that RecentViewModel is built with.
     */
    val recentViewModel: RecentViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    lateinit var audioManager: AudioManager
    lateinit var audioFocusHelper: PlayerHelper
    lateinit var volumeHelper: PlayerHelper
    lateinit var playerControl: PlayerControl

    var shuffleEnabled: Boolean = false
    var muteMode: Boolean = false
    var inBackground = false
    var resizeMode = 0
    /**
     * MODE_NONE is Player.REPEAT_MODE_OFF, so repeat starts turned off.
     */
    var repeatMode = MODE_NONE
    var controlsLocked = false
    var savedPosition = 0L
    var selectedTrackIndex = 0

    var savedVolume: Float = 15.0f
    var playbackSpeed: Float = 1.0f
    var wasLocked = false

    /**
     * Registered in onCreate for the "player_control" action that buildRemoteAction sends.
     */
    val headsetReceiver = ControlReceiver(this, 5)
    val backCallback = BackCallback(this, 7)

    val mainHandler = Handler(Looper.getMainLooper())
    val unlockRunnable = PlayerRunnable(this, 0)

    val hideHandler = Handler(Looper.getMainLooper())
    val hideRunnable = PlayerRunnable(this, 1)

    val progressRunnable = PlayerRunnable(this, 2)

    companion object {
        const val MODE_NONE = Player.REPEAT_MODE_OFF
    }

    override fun onPermissionsGranted(requestCode: Int, perms: ArrayList<String>) {
        // Granting the permission goes straight into background playback, which finishes the
        // activity.
        toggleBackgroundPlayback()
    }

    override fun onPermissionsDenied(perms: List<String>) {
        Toast.makeText(this, "You can't use background playback feature...", Toast.LENGTH_SHORT).show()
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val binder = service as BackgroundPlayService.MyBinder
        throw NullPointerException()
    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }

    /**
     * Each action gets its own request code (100, 200, 400) because intents that differ only in
     * extras count as equal to PendingIntent, so a shared code would return one PendingIntent and
     * every button would send the same control_type. FLAG_IMMUTABLE is required from Android 12
     * on. The "player_control" action must match the filter that onCreate registers.
     */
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


    fun getSourceState(): PlayerViewModel {
        return sourceViewModel
    }


    fun showControlsAnimated() {
        val fadeInAnim = AnimationUtils.loadAnimation(
            this, R.anim.slide_up
        )

        binding.errorLayout.startAnimation(fadeInAnim)
        binding.errorLayout.postOnAnimation(
            PlayerRunnable(this, 4)
        )

        binding.playerView.setUseController(true)
    }

    fun restartHideTimer() {
        // Removing the callback first leaves at most one pending hide, so each call pushes the
        // deadline back to 1000 ms from now.
        hideHandler.removeCallbacks(hideRunnable)
        hideHandler.postDelayed(hideRunnable, 1000)
    }

    fun initPlayer() {
        Log.d("maniVideoTest", "initPlayer. intent.data: ${intent.data}")
        // Source precedence: a stream_source extra wins over intent.data, and with neither present
        // the shared PlayQueue is played.
        if (intent.hasExtra("stream_source")) {
            sourceViewModel.source = PlayerType.NETWORK

            // Without media_url, videoUrl keeps whatever the view model already holds.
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


            // Only the MediaItem is sent to the session. The HLS source object built above goes no
            // further than this call.
            controller.setMediaItem(mediaSourceFactory.mediaItem)
        } else if (intent.data != null) {
            sourceViewModel.source = PlayerType.PHONE
            intent.data?.let { mediaUri ->

                val mediaItem = MediaItem.Builder().setUri(mediaUri).setMediaMetadata(
                    MediaMetadata.Builder().setTitle(mediaUri.name(this))
                        .setArtworkUri(mediaUri).build()
                ).build()

                this.mediaUri = mediaUri
                controller.setMediaItem(mediaItem)
            }
            isFromUri = true
        } else {
            sourceViewModel.source = PlayerType.APP
            isFromUri = false
            mediaUri = null

            // Starts at PlayQueue.startIndex from position 0, not from savedPosition.
            controller.setMediaItems(
                PlayQueue.mediaItems,
                PlayQueue.startIndex,
                0L
            )
        }
        Log.d("test_timer", "PlayerController init1")


        onBackPressedDispatcher.addCallback(this, backCallback)
        sourceViewModel.playerControl = playerControl
        binding.playerView.setControllerVisibilityListener(this)
        binding.imgClose.setOnClickListener(PlayerClickListener(this, 2))

        binding.imgClosePortrait.setOnClickListener(PlayerClickListener(this, 3))

        binding.coverImage.setOnClickListener(PlayerClickListener(this, 4))

        binding.overlay.setOnClickListener(PlayerClickListener(this, 5))
        binding.sliderLayout.timeBar.addOnChangeListener(SliderChangeListener(this, 0))

        binding.sliderLayout.deleteButton.setOnClickListener(PlayerClickListener(this, 6))
        binding.sliderLayout.ccButton.setOnClickListener(PlayerClickListener(this, 7))
        binding.sliderLayout.volumeButton.setOnClickListener(PlayerClickListener(this, 8))
    }


    fun toggleLock() {


        // Unlocking turns the controller back on and shows it straight away. Locking hides it and
        // turns it off so taps can't bring it back.
        if (controlsLocked) {

            controlsLocked = false
            binding.lockedView.gone()
            binding.playerView.showController()

            binding.playerView.setUseController(true)

        } else {
            binding.lockedView.visible()

            binding.playerView.hideController()

            binding.playerView.setUseController(false)

            controlsLocked = true
            // wasLocked stays true after an unlock, which records that locking happened at least
            // once.
            wasLocked = true

            // unlockRunnable runs 2000 ms after locking.
            mainHandler.postDelayed(unlockRunnable, 2000)

        }


    }


    fun togglePlayback() {
        if (controller.isPlaying) {
            controller.pause()

            // A status of 0 turns off the matching ad placement, so its views are left untouched.
            if (AdConfig.bannerAdStatus != 0) {
                binding.topControls.root.visibility = View.VISIBLE
                binding.coverImage.visibility = View.VISIBLE
                binding.imgClosePortrait.gone()

                binding.imgClose.gone()
            }

            if (AdConfig.nativeAdStatus != 0) {
                binding.overlay.visibility = View.VISIBLE
                binding.leftPanel.visibility = View.VISIBLE
                binding.imgClosePortrait.visible()
                binding.imgClose.visibility
            }

            // Ads load only when both banner and native are enabled. The native ad goes into
            // bottomControls in landscape and into sideControls in portrait. An undefined
            // orientation returns before the banner loads.
            if (AdConfig.nativeAdStatus != 0 && AdConfig.bannerAdStatus != 0) {
                when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        Log.d("test_ff_adDecide", "calling landscape")
                        binding.bottomPanel.visibility = View.GONE
                        binding.adLayoutLandscape.visibility = View.VISIBLE

                        NativeAdLoader.loadNativeAd(
                            AdConfig.nativeAdStatus,
                            this,
                            this,
                            binding.bottomControls,
                            false
                        )
                    }

                    Configuration.ORIENTATION_PORTRAIT -> {
                        Log.d("test_ff_adDecide", "calling portrait. ${AdConfig.nativeAdStatus}. ${AdConfig.bannerAdStatus}")
                        binding.bottomPanel.visibility = View.VISIBLE
                        binding.adLayoutLandscape.visibility = View.GONE

                        NativeAdLoader.loadNativeAd(
                            AdConfig.nativeAdStatus,
                            this,
                            this,
                            binding.sideControls,
                            false
                        )
                    }

                    else -> return

                }

                BannerAdLoader.loadBanner(
                    AdConfig.bannerAdStatus,
                    this,
                    this,
                    binding.topControls,
                    false
                )
            }

        } else {

            // Resuming hides the paused-state overlay before playback restarts.
            binding.topControls.root.visibility = View.GONE

            binding.coverImage.visibility = View.GONE

            controller.play()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)


        val sessionToken = SessionToken(
            this,
            ComponentName(this, PlaybackService::class.java)
        )
        // buildAsync connects to PlaybackService off the caller's flow. directExecutor runs the
        // listener on whichever thread completes the future, so controller stays unassigned until
        // then.
        controllerFuture = MediaController.Builder(this, sessionToken).buildAsync()
        controllerFuture.addListener(
            PlayerRunnable(this, 3),
            MoreExecutors.directExecutor()
        )

        audioManager = getApplicationContext().getSystemService(AUDIO_SERVICE) as AudioManager

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        audioFocusHelper = PlayerHelper(this, this)
        volumeHelper = PlayerHelper(audioManager, this)


        // Preferences load on the IO dispatcher so the read stays off the main thread.
        scope.launch {
            preferenceRepository.load()
        }

        binding.imgMenu.setOnClickListener(
            PlayerClickListener(this, 0)
        )

        binding.playerView.setOnClickListener(
            PlayerClickListener(this, 1)
        )

        window.decorView.setSystemUiVisibility(
            (window.decorView.systemUiVisibility
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        )


        // Android 14 requires context-registered receivers to declare exported state. NOT_EXPORTED
        // limits "player_control" broadcasts to this app's own PendingIntents.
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
        // doesn't fire callbacks into a dying activity.
        if (!isInPictureInPictureMode()) {
            binding.playerView.player?.removeListener(this)
            controller.removeListener(this)
            controller.stop()
            binding.playerView.player?.release()
            binding.playerView.player = null
            controller.release()
            controlsLocked = false

        } else {

            binding.playerView.hideController()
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
            // An intent coming from the service keeps the current playback. Any other intent
            // re-runs initPlayer.
            if (intent.hasExtra("fromService")) {
                intent.removeExtra("fromService")
            } else {
                initPlayer()
            }

            // When the activity comes back to the front, background playback hands over to it. The
            // flag is cleared by hand because stopService does not reset it.
            if (BackgroundPlayService.isRunning) {
                Log.d("test_e", "service stoping")
                applicationContext.stopService(
                    Intent(
                        applicationContext, BackgroundPlayService::class.java
                    )
                )

                BackgroundPlayService.isRunning = false
            }
        } catch (_: Exception) {}
    }

    /**
     * In picture-in-picture mode the remote actions replace the on-screen controller, so the
     * controller is turned off until the window returns to full size.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        Log.d("test_mode", "Mode changed called")
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            binding.playerView.setUseController(false)
            binding.playerView.hideController()
            Log.d("test_mode", "isinPicture mode")

        } else {
            Log.d("test_mode", "not isinPicture mode")
            binding.playerView.setUseController(true)
            binding.playerView.showController()
        }
    }


    override fun onPlaybackStateChanged(playbackState: Int) {
        Log.d("test_play", "onPlaybackStateChanged called $playbackState")


        when (playbackState) {
            Player.STATE_BUFFERING -> {
                Log.d("test_play_state", "onPlaybackStateChanged Player.STATE_BUFFERING")

            }

            Player.STATE_READY -> {
                Log.d("test_play_state", "onPlaybackStateChanged Player.STATE_READY")

                val index = controller.currentMediaItemIndex
                Log.d("test_player", "Playing index: $index")

                val recentList = PlayQueue.recentVideos

                // PlayQueue.recentVideos lines up with the controller's item indexes only for
                // non-playlist queues. The bounds check skips the update when the index falls
                // outside it, e.g. index 5 with 3 recent items.
                if (!PlayQueue.isPlaylist && index < recentList.size && index >= 0) {
                    val recentVideo = recentViewModel
                    val itemToSave = recentList[index]

                    itemToSave.lastTimePlayed = System.currentTimeMillis()

                    recentVideo.viewModelScope.launch {
                        recentVideo.updateRecent(itemToSave)
                    }
                }


                when (getSourceState().source) {
                    PlayerType.APP -> {
                        // An index outside the list throws, and the catch turns that into the
                        // "untitled" title.
                        try {

                            val fileName = if (!PlayQueue.isPlaylist) {
                                val recentList = PlayQueue.recentVideos

                                recentList[controller.currentMediaItemIndex].videoName

                            } else {
                                val itemList =
                                    PlayQueue.playlistVideos
                                itemList[controller.currentMediaItemIndex].videoName
                            }
                            playerControl.setVideoTitle(fileName)
                        } catch (e: Exception) {
                            playerControl.setVideoTitle("untitled")
                        }
                    }

                    PlayerType.PHONE -> {
                        if (mediaUri != null) {
                            playerControl.setVideoTitle(mediaUri!!.name(this))
                        } else {
                            playerControl.titleView.visibility = View.GONE
                        }
                    }

                    PlayerType.NETWORK -> {
                        playerControl.setVideoTitle("Network Streaming")
                    }

                }

                // Refreshes the play/pause icon in the picture-in-picture window once the player
                // is ready.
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
                        // Ended and idle both show the play icon, since nothing is playing.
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

    override fun onResume() {
        // Same hand-over as in onNewIntent. This covers a return to the activity without a new
        // intent.
        if (BackgroundPlayService.isRunning) {
            Log.d("test_e", "service stoping")
            applicationContext.stopService(
                Intent(
                    applicationContext, BackgroundPlayService::class.java
                )
            )

            BackgroundPlayService.isRunning = false
        }

        super.onResume()
    }

    override fun onStop() {
        Log.e("test_life", "player onStop called")

        // Closing the picture-in-picture window stops the activity without a normal back or exit,
        // so playback is released and the activity finished here. onDestroy then sees it is not in
        // picture-in-picture mode and runs its own teardown.
        if (!isInPictureInPictureMode()) {
            Log.e("test_life", "else not in pip mode")
        } else {
            Log.e("test_life", "is pip mode: ${isInPictureInPictureMode()}")
            controller.stop()
            binding.playerView.player = null
            MediaController.releaseFuture(controllerFuture)
            controller.release()
            controlsLocked = false

            finish()
        }

        super.onStop()
    }

    override fun onVisibilityChanged(visibility: Int) {
        Log.d("test_player", "visiblity value: $visibility")

        // 0 is View.VISIBLE, so the info layout hides whenever the controller appears.
        if (visibility == 0) {
            binding.infoLayout.visibility = View.GONE
        }
    }


    /**
     * Both branches end with finish(). The flag decides whether playback carries on after the
     * screen closes, and onPause reads it so it doesn't pause. A background resource of 0 clears
     * the highlight.
     */
    fun toggleBackgroundPlayback() {
        inBackground = !inBackground

        Log.d("test_e", "background service: $inBackground")
        if (inBackground) {
            Toast.makeText(this, "Background playback enabled", Toast.LENGTH_SHORT).show()
        }

        playerControl.backgroundPlayButton.setBackgroundResource(
            if (inBackground) R.drawable.btn_bg else 0
        )

        finish()
    }


    fun playPreviousItem() {
        // A single URI has no queue to step back through.
        if (!isFromUri) {
            controller.seekToPrevious()

            val currentItemModel = PlayQueue.mediaItems

            PlayQueue.startIndex--
        }
    }


    /**
     * Landscape goes back to UNSPECIFIED so the system picks the orientation again, and portrait
     * forces landscape. The callback always gets false. Any other orientation returns without
     * calling it.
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
     * buildUpon keeps the other selection settings. This call also sets the SD video size cap
     * along with the preferred audio language.
     */
    fun setAudioLanguage(languageCode: String) {
        controller.trackSelectionParameters =
            controller.trackSelectionParameters.buildUpon().setMaxVideoSizeSd()
                .setPreferredAudioLanguage(languageCode).build()
    }

    override fun onPause() {
        super.onPause()
        Log.e("test_life", "player onPause called")

        // controller is lateinit and is only assigned after the async future completes, so a pause
        // that comes earlier must skip the controller entirely.
        if (::controller.isInitialized) {
            if (!isInPictureInPictureMode()) {
                // With background playback on, leaving the screen must not pause the session.
                if (!inBackground) {
                    controller.pause()
                }
            } else {
                Log.d("test_play", "pip enabled")
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        Log.d("test_play_pause", "onPlayWhenReadyChanged called : $playWhenReady")
        // Keeps the picture-in-picture play/pause action in step with playWhenReady, including
        // changes made from the remote actions.
        if (isInPictureInPictureMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                buildPictureInPictureParams(playWhenReady)
            }
        }
    }

    /**
     * Callers guard this with SDK_INT >= O. The params are applied right away, so the return value
     * is optional. The actions map to control types 1, 2 and 3 (previous, play/pause, next), and
     * the aspect ratio is fixed at 16:9.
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
        PermissionHandler.handlePermissionResult(
            requestCode, permissions, grantResults, this
        )

    }

    /**
     * Keys must match those written in onSaveInstanceState. A missing key reads as 0, 0.0f or
     * false; the track index defaults to 0 explicitly.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        try {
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

    /**
     * currentPosition is taken live from the controller rather than from savedPosition.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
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
}
