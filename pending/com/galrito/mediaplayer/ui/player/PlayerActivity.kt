/*
 * Plays video through a media3 MediaController connected to PlaybackService, with media taken from
 * one of three sources: the in-app list in VideoSource, a single URI handed over by another app as
 * intent data, or a network stream URL. Once created, the activity starts an asynchronous
 * controller connection. When it completes, initController attaches this activity as a
 * Player.Listener, builds a PlayerController and applies the saved modes. Then play binds the
 * PlayerView, and initPlayer picks the source from the intent and sets the media items.
 * PlayerController reports user actions back through IPlayerListener. Repeat, shuffle and resize
 * modes go to the preference data store on an IO coroutine. Picture-in-picture buttons come back
 * as "player_control" broadcasts.
 */
package com.galrito.mediaplayer.ui.player

import android.Manifest
import android.app.AppOpsManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Process
import android.util.Log
import android.util.Rational
import android.view.GestureDetector
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.AnyRes
import androidx.annotation.DrawableRes
import androidx.annotation.OptIn
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.google.android.material.slider.Slider
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adstore.RsBannerAd
import com.galrito.mediaplayer.adstore.RsInterstitialAd
import com.galrito.mediaplayer.adstore.RsNativeAd
import com.galrito.mediaplayer.data.local.PreferenceDataStoreConstants
import com.galrito.mediaplayer.data.local.PreferenceDataStoreHelper
import com.galrito.mediaplayer.data.repos.DataRepository
import com.galrito.mediaplayer.databinding.ActivityPlayerBinding
import com.galrito.mediaplayer.remote.RemoteHandle
import com.galrito.mediaplayer.ui.player.controller.BrightnessController
import com.galrito.mediaplayer.ui.player.controller.IPlayerListener
import com.galrito.mediaplayer.ui.player.controller.PlayerController
import com.galrito.mediaplayer.ui.player.controller.VolumeController
import com.galrito.mediaplayer.ui.player.services.PlaybackService
import com.galrito.mediaplayer.ui.player.widget.ActionPlaying
import com.galrito.mediaplayer.ui.player.widget.BackgroundPlayService
import com.galrito.mediaplayer.ui.recents.RecentViewModel
import com.galrito.mediaplayer.utils.ConstantFeature
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.name
import com.galrito.mediaplayer.utils.visible

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import pub.devrel.easypermissions.EasyPermissions

/**
 * Each interface feeds this activity a different stream of events. IPlayerListener carries button
 * actions from PlayerController. Player.Listener carries controller state changes.
 * ServiceConnection carries the BackgroundPlayService binder. The EasyPermissions callbacks carry
 * the notification permission result, and ControllerVisibilityListener reports when the player
 * controls appear.
 */
class PlayerActivity : AppCompatActivity(), IPlayerListener, ActionPlaying,
    ServiceConnection , Player.Listener, EasyPermissions.PermissionCallbacks, PlayerView.ControllerVisibilityListener {
    /**
     * Set in onCreate before any view work; the binding getter throws a NullPointerException if it
     * is read before that.
     */
    private var _binding: ActivityPlayerBinding? = null
    /**
     * True while a delayed hide of the locked overlay is pending; hideLocked sets it and
     * visiblerunnable clears it when the overlay goes away.
     */
    var hasActivie:Boolean = false
    private var mAudioManager: AudioManager? = null
    /**
     * Lazy, so applicationContext is cast to MyApplication only on first use, after the activity
     * is attached.
     */
    private val dataStore: PreferenceDataStoreHelper by lazy { (applicationContext as MyApplication).dataStore }
    private val binding: ActivityPlayerBinding get() = _binding!!
    /**
     * Flipped by playbackAction; while true, onPause leaves the controller playing instead of
     * pausing it.
     */
    private var backgroundPlayback = false
    lateinit var builder: Notification.Builder
    lateinit var notificationChannel: NotificationChannel
    lateinit var notificationManager: NotificationManager
    var backgroundPlayService: BackgroundPlayService? = null
    lateinit var playerControl: PlayerController
    lateinit var volumeController: VolumeController
    private var muteMode = false
    private var shuffleMode = false
    /**
     * Holds one of the Player.REPEAT_MODE_* constants, cycled by repeatMode() and read back from
     * the data store and saved state.
     */
    private var repeatMode = 0
    /**
     * Holds one of the AspectRatioFrameLayout.RESIZE_MODE_* constants, cycled by resizeMode().
     */
    private var resizeMode = 0
    private var lockMode = false
    /**
     * Set by enterPIPMode so that onPause, onStop and onDestroy treat the activity as in
     * picture-in-picture even before the system reports it.
     */
    private var isPipMode = false
    private var playbackSpeed = 1.0f
    /**
     * Volume the controller had before muting, on the player's 0 to 1 scale. The starting 15 lies
     * above 1, so if unmute uses it, muteMode restores 0.9 instead.
     */
    private var currentVolume = 15f

    lateinit var brightnessController: BrightnessController
    private var currentBrightness = 0L


    /**
     * Assigned only in the controllerFuture listener; any use before the connection completes
     * throws UninitializedPropertyAccessException, which is why onDestroy checks isInitialized.
     */
    private lateinit var controller: MediaController
    /**
     * Not tied to the activity lifecycle; it carries the data store reads in initPrefernceData and
     * the writes after each mode change.
     */
    private val scopeIO: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * True when the media came as intent data from another app; it turns next and previous into
     * no-ops and makes shareVideo send globalUri.
     */
    private var isFromOutOfTheApp = false
    /**
     * The externally supplied URI, used for the title in onPlaybackStateChanged and for sharing;
     * cleared when the in-app list is played.
     */
    private var globalUri: Uri? = null
    private val viewModel: PlayerViewModel by viewModels()
    /**
     * Released through MediaController.releaseFuture in onStop when in picture-in-picture and
     * always in onDestroy, which cancels a pending connection or releases a built controller.
     */
    private lateinit var controllerFuture: ListenableFuture<MediaController>



    /**
     * The factory supplies the recent repository held by MyApplication, which backs
     * addingIntoRecentDB.
     */
    private val recentViewModel: RecentViewModel by viewModels {
        RecentViewModel.RecentViewModelFactory((applicationContext as MyApplication).recentRepository)
    }

    /**
     * An intent with the "fromService" extra leaves the current playback running. Any other intent
     * replaces the activity's intent, stops the controller, then rebuilds and prepares the media
     * items from their start. In both cases a running background service is stopped. Every
     * exception here is swallowed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("test_p","onnewintent called")
        try {
            if (intent==null || !intent.hasExtra("fromService")){
                controller.stop()
                setIntent(intent)
                // Zeroed so that initPlayer's setMediaItem or setMediaItems starts the new media
                // at its beginning instead of the old saved position.
                currentVideoPosition = 0L
                initPlayer()
                controller.prepare()
            }
            if (BackgroundPlayService.serviceAlreadyStarted) {
            Log.d("test_e","service stoping")
            BackgroundPlayService.stopService(applicationContext)
        }
        }catch (e:Exception){

        }

    }

    /**
     * Start position handed to setMediaItem, setMediaItems and the seek in initController;
     * restored from saved state and captured in enterPIPMode.
     */
    private var currentVideoPosition = 0L
    /**
     * Index into the radio list built by audioTrackView; a click there updates it, and saved state
     * carries it across recreation.
     */
    private var currentAudioTrackIndex=0
    /**
     * These values are read back in onRestoreInstanceState. The saved position reaches the player
     * as the start position of the media items that initPlayer sets.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            // Reads the live controller, so saving state before the controller connection
            // completes throws.
            putLong(ARG_VIDEO_POSITION, controller.currentPosition)
            putInt(ARG_REPEAT_MODE, repeatMode)
            putInt(ARG_RESIZE_MODE, resizeMode)
            putBoolean(ARG_SHUFFLE_MODE, shuffleMode)
            putBoolean(ARG_MUTE_MODE, muteMode)
            putFloat(ARG_VOLUME_SAVED, currentVolume)
            putFloat(ARG_PLAYBACK_SPEED, playbackSpeed)
            putInt(ARG_TRACK_SELECTED_INDEX,currentAudioTrackIndex)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.apply {
            // Bundle getters return 0, false or 0f for missing keys, so a bundle without these
            // entries resets the modes to those defaults.
            currentVideoPosition = getLong(ARG_VIDEO_POSITION)
            repeatMode = getInt(ARG_REPEAT_MODE)
            resizeMode = getInt(ARG_RESIZE_MODE)
            shuffleMode = getBoolean(ARG_SHUFFLE_MODE)
            muteMode = getBoolean(ARG_MUTE_MODE)
            currentVolume = getFloat(ARG_VOLUME_SAVED)
            playbackSpeed = getFloat(ARG_PLAYBACK_SPEED)
            currentAudioTrackIndex = getInt(ARG_TRACK_SELECTED_INDEX,0)
        }
    }




    /**
     * The binding must be inflated before initMediaSession, because the controller callback later
     * touches binding.player and the other views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Requests the interstitial at start; the back-press callback shows it through
        // RsInterstitialAd.showInterstitialForBackActivity.
        RsInterstitialAd.loadInterstitialAd(this, false)
        // Starts the asynchronous controller connection; initController and play run later from
        // the future's listener, not inside onCreate.
        initMediaSession()
        mAudioManager = applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        brightnessController = BrightnessController(this, this)
        volumeController = VolumeController(mAudioManager!!, this)
        // Reads the persisted shuffle, repeat and resize modes into the fields on an IO coroutine,
        // independent of the controller connection.
        initPrefernceData()
        initListeners()
        hideSystemUI()
        // Listens for the same "player_control" action that createRemoteAction puts into the
        // picture-in-picture PendingIntents.
        registerReceiver(broadcastReceiver, IntentFilter("player_control"))

    }

    /**
     * Runs once the controller is connected. The listener goes on first, so every later state
     * change reaches onPlaybackStateChanged. PlayerController must exist before play runs, because
     * initPlayer hands it to the view model.
     */
    private fun initController() {
        controller.addListener(this)

            Log.d("test_timer","PlayerController init2")
            playerControl = PlayerController(
                controller = controller,
                streamType = viewModel.streamType,
                uriForPhoneVideo = globalUri,
                context = this, binding.player, playerListener = this
            )

            onBackPressedDispatcher.addCallback(this, callback)
            viewModel.playerController = playerControl
            // With playWhenReady set, playback starts by itself as soon as prepare finishes
            // loading the media set in play.
            controller.playWhenReady = true
            // These four lines push the restored or persisted modes into the controller, so a
            // recreated activity resumes with the same repeat, position, shuffle and speed.
            controller.repeatMode = repeatMode
            controller.seekTo(currentVideoPosition)
            controller.shuffleModeEnabled = shuffleMode
            controller.playbackSpeed = playbackSpeed
        Log.d("test_player","Current volume: "+controller.volume)
        initViewsForMediaSession()
    }

    /**
     * Wires the ad close buttons and the playback speed panel. The speed handlers round the slider
     * value to two decimals before using it.
     */
    private fun initViewsForMediaSession() {
        binding.player.setControllerVisibilityListener(this)

        binding.imgClose.setOnClickListener {
            binding.viewAdNativeBanner.visibility = View.GONE
            binding.layoutAdNativeBanner.visibility = View.GONE
        }

        binding.imgClosePortrait.setOnClickListener {
            binding.viewAdNativeBanner.visibility = View.GONE
            binding.layoutAdNativeBanner.visibility = View.GONE
        }

        binding.bannercross.setOnClickListener {
            binding.includeBanner.root.visibility = View.GONE
            binding.bannercross.visibility = View.GONE
        }

        binding.viewAdNativeBanner.setOnClickListener {
            binding.viewAdNativeBanner.visibility = View.GONE
            binding.layoutAdNativeBanner.visibility = View.GONE

        }
        binding.includePlaybackSelector.playbackSlider.addOnChangeListener(Slider.OnChangeListener { slider, value, fromUser ->
            val v = String.format(Locale.US, "%.2f", value).toFloat()
            Log.d("test_slide", "value set: $v")
            // Only speeds from 0.1 to 2 reach the controller; a value above 2 still updates the
            // label and PlayerController.
            if (v in 0.1f..2f) {
                Log.d("test_slide", "player speed: $v")
                controller.setPlaybackSpeed(v)
            }
            playerControl.updatePlaybackSpeed(v)
            binding.includePlaybackSelector.tvSelectedSpeed.text = v.toString()
        })
        binding.includePlaybackSelector.imgIncrement.setOnClickListener {
            val v = String.format(
                Locale.US,
                "%.2f",
                binding.includePlaybackSelector.playbackSlider.value
            ).toFloat()
            // Steps by 0.01 from the rounded value: 1.00 becomes 1.01, and 4.00 gives 4.01, which
            // is out of range and is set to 4. Setting the slider value fires the change listener,
            // which applies the speed.
            val myval = v + 0.01f
            if (myval in 0.1f..4f) {
                binding.includePlaybackSelector.playbackSlider.value = myval
            } else {
                binding.includePlaybackSelector.playbackSlider.value = 4f
            }
        }
        binding.includePlaybackSelector.imgDecrement.setOnClickListener {
            val v = String.format(
                Locale.US,
                "%.2f",
                binding.includePlaybackSelector.playbackSlider.value
            ).toFloat()
            val myval = v - 0.01f
            if (myval in 0.1f..4f) {
                binding.includePlaybackSelector.playbackSlider.value = myval
            } else {
                binding.includePlaybackSelector.playbackSlider.value = 4f
            }
        }
        binding.includePlaybackSelector.imgReset.setOnClickListener {
            // Setting the slider fires its change listener too; the explicit calls below apply 1x
            // directly as well.
            binding.includePlaybackSelector.playbackSlider.value = 1f
            controller.setPlaybackSpeed(1f)
            playerControl.updatePlaybackSpeed(1f)
            binding.includePlaybackSelector.tvSelectedSpeed.text = 1f.toString()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Attaches the connected controller to the PlayerView, loads media chosen from the intent,
     * then prepares and starts playback.
     */
    private fun play(url: String) {
        binding.player.player = controller
        initPlayer()
        controller.prepare()
        controller.play()
    }

    @Throws(Resources.NotFoundException::class)
    fun getUriToResource(context: Context, @AnyRes resId: Int): Uri {
        /** Return uri of drawable, raw or any resource  */
        val res = context.resources
        return getUriToResource(res, resId)
    }

    @Throws(Resources.NotFoundException::class)
    fun getUriToResource(res: Resources, @AnyRes resId: Int): Uri {
        /** Return uri of drawable, raw or any resource  */
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + res.getResourcePackageName(resId)
                    + '/' + res.getResourceTypeName(resId)
                    + '/' + res.getResourceEntryName(resId)
        )
    }

    /**
     * A "media_url" extra replaces the URL already held by the view model; without it the stored
     * URL is used. The item is titled "Network Streaming" with the streaming icon as artwork.
     */
    @OptIn(UnstableApi::class)
    private fun  initNetworkStreaming() {
        if (intent.hasExtra("media_url")){
            viewModel.streamingUrl =  intent.getStringExtra("media_url")!!

        }

        val dataSourceFactory = DefaultHttpDataSource.Factory()
        val iconUri = getUriToResource(resources, R.drawable.ic_play_streaming)
        val mediaItem = MediaItem.Builder()
            .setUri(viewModel.streamingUrl)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle("Network Streaming")
                    .setArtworkUri(iconUri)
                    .build()
            )
            .build()
        val mediaSource =
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        // A MediaController accepts MediaItems, not MediaSources, so only the item taken from the
        // HLS source is handed over, starting at the saved position.
        controller.setMediaItem(mediaSource.mediaItem, currentVideoPosition)

    }

    private fun initPrefernceData() {
        // The three reads run one after another inside the same coroutine, and the results only
        // land in the fields; the controller picks them up when initController applies them.
        scopeIO.launch {
            dataStore.getPreference(PreferenceDataStoreConstants.EXO_PLAYER_SHUFFLE_MODE, false).collect { shuffleMode = it }
            dataStore.getPreference(PreferenceDataStoreConstants.EXO_REPEAT_MODE, 0).collect { repeatMode = it }
            dataStore.getPreference(PreferenceDataStoreConstants.EXO_RESIZE_MODE, 0).collect { resizeMode = it }
        }
    }

    /**
     * The SessionToken points at PlaybackService, and buildAsync connects to its session. Inside
     * the listener, controllerFuture.get() throws if the connection failed. On success,
     * initController has to run before play, because play's initPlayer needs playerControl.
     */
    private fun initMediaSession() {
        val sessionToken =
            SessionToken(this, ComponentName(this, PlaybackService::class.java))
        controllerFuture =
            MediaController.Builder(this, sessionToken).buildAsync()

        controllerFuture.addListener({
            controller = controllerFuture.get()
            initController()
            play("https://commondatastorage.googleapis.com/gtv-videos-bucket/sample/ElephantsDream.mp4")

        }, MoreExecutors.directExecutor())
    }

    private fun initSensor() {
        val mDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {})
        val mDetectorVolume = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {})
    }

    /**
     * Builds one radio button per distinct label across the audio track groups. For example,
     * language "en" with label "Stereo" gives "English - Stereo()". The language name follows the
     * device locale.
     */
    override fun audioTrackView() {
        val audioList = mutableListOf<String>()
        val audioLanguages = mutableListOf<String?>()
        // Clears the buttons from an earlier opening so repeated openings don't stack up
        // duplicates.
        binding.includeTrackSelector.radioGroup.removeAllViews()
            for (group in controller.currentTracks.groups) {
                if (group.type != C.TRACK_TYPE_AUDIO) continue
                for (i in 0 until group.length) {
                    val isSupported: Boolean = group.isTrackSupported(i)
                    val isSelected: Boolean = group.isTrackSelected(i)
                    val format: Format = group.getTrackFormat(i)

                    // A null label leaves only the language name, for example plain "English".
                    val labelPart = if (format.label != null) " - " + format.label + "()" else ""
                    val supportPart = if (!isSupported) " (Unsupported)" else ""
                    val audioTrack =
                        Locale(format.language.toString()).displayLanguage + labelPart + supportPart

                    if (!audioTrack.contains("und") && !audioTrack.contains("null")) {
                        // A label seen before is skipped, so two groups both labelled "English"
                        // give one button, and the two lists stay the same length.
                        if (!audioList.contains(audioTrack)) {
                            audioList.add(audioTrack)
                            audioLanguages.add(format.language)
                            Log.d("test_audio", "isSelected: $isSelected")
                            Log.d("test_audio", "size of list audio: ${audioList.size}")
                        }
                    } else {
                        // language is undetermined or missing, so use a numbered name
                        val numberedTrack = "Audio track #" + (audioList.size + 1)
                        if (!audioList.contains(numberedTrack)) {
                            audioList.add(numberedTrack)
                            // The stored code may be null or "und"; passing null as the preferred
                            // audio language clears the preference.
                            audioLanguages.add(format.language)
                            Log.d(
                                "test_audio",
                                "isSelected: $isSelected index:$i ${format.selectionFlags}"
                            )
                            Log.d("test_audio", "size of list audio: ${audioList.size}")
                        }
                    }

                }
            }
        // audioList and audioLanguages share indexes, so each button's position picks its language
        // code.
        audioList.forEachIndexed { index, s ->
            val radioButton = RadioButton(this)
            radioButton.id = View.generateViewId()
            radioButton.text = s
            radioButton.setTextColor(Color.WHITE)
            radioButton.setOnClickListener {
                setAudioSpecificTrack(audioLanguages[index])
                hideTrackSelector()
                currentAudioTrackIndex = index
            }
            // Reapplies the saved choice each time the panel opens. If currentAudioTrackIndex is
            // past the end of the list, no button is checked.
            if (index == currentAudioTrackIndex) {
                radioButton.isChecked = true
                setAudioSpecificTrack(audioLanguages[index])
            }
            radioButton.buttonTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
            radioButton.highlightColor = (resources.getColor(R.color.white, null))
            binding.includeTrackSelector.radioGroup.addView(radioButton)
        }

        // The controller is hidden and disabled so taps don't raise the controls over the panel;
        // hideTrackSelector turns it back on.
        binding.player.hideController()
        binding.player.useController=false

        binding.trackSelectorLayout.visible()
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_left)
        binding.trackSelectorLayout.startAnimation(animation)
        binding.includeTrackSelector.imageView11.setOnClickListener {
            hideTrackSelector()
        }
    }

    /**
     * Starts the slide-out animation, then sets the layout invisible on the next animation frame
     * and reenables the player controls.
     */
    private fun hideTrackSelector() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_out_right)
        binding.trackSelectorLayout.startAnimation(animation)

        binding.trackSelectorLayout.postOnAnimation {
            binding.trackSelectorLayout.isVisible = false
        }
        binding.player.useController=true
    }

    /**
     * Sets the preferred audio language to the chosen track's language code.
     */
    private fun setAudioSpecificTrack(audio:String?) {
        // Rebuilds the current parameters with only the preferred audio language changed, so the
        // other track selection settings stay as they were.
        controller.trackSelectionParameters =
            controller.trackSelectionParameters
                .buildUpon()
                .setPreferredAudioLanguage(audio)
                .build()
    }


    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)

    }

    /**
     * A main-thread handler shared by the lock overlay hide and the progress overlay hide; each
     * uses its own runnable, so removeCallbacks cancels only that one.
     */
    val visibleLocked = Handler(Looper.getMainLooper())
    val visiblerunnable = Runnable {
        binding.lockedView.gone()
        hasActivie = false
    }

    /**
     * Player taps do something only while locked. Each tap shows the lock overlay and restarts its
     * two-second hide timer.
     */
    private fun initListeners() {
        binding.imgChildUnlock.setOnClickListener {
            lockMode()
        }
        binding.player.setOnClickListener {
            if (lockMode) {
                if (hasActivie){
                    // drop the pending hide and schedule it again
                    visibleLocked.removeCallbacks(visiblerunnable)
                    hideLocked()
                }else{
                    // show the locked view and hide it after a delay
                    binding.lockedView.visible()
                    hideLocked()


                }
            }

        }
    }


    /**
     * The intent decides the source, checked in this order: a "stream_source" extra means network,
     * intent data means a single outside file, otherwise the in-app list. An intent with both goes
     * to the network branch. The chosen streamType is later read by onPlaybackStateChanged and
     * shareVideo.
     */
    private fun initPlayer() {



        if (intent.hasExtra("stream_source")) {
            viewModel.streamType = StreamType.NETWORK
            initNetworkStreaming()
        } else if (intent.data != null) {
            viewModel.streamType = StreamType.PHONE
            prepareMediasForOutside()
            isFromOutOfTheApp = true
        } else {
            viewModel.streamType = StreamType.APP
            isFromOutOfTheApp = false
            globalUri = null
            prepareMedias()
        }

            Log.d("test_timer","PlayerController init1")

            onBackPressedDispatcher.addCallback(this, callback)
            // Requires playerControl, which initController creates; that is why initMediaSession
            // runs initController before play.
            viewModel.playerController = playerControl
            initViews()

    }

    /**
     * Sets the same ad close and playback speed handlers as initViewsForMediaSession, with the
     * same rounding and ranges.
     */
    private fun initViews() {
        binding.player.setControllerVisibilityListener(this)
        binding.imgClose.setOnClickListener {
            binding.viewAdNativeBanner.visibility = View.GONE
            binding.layoutAdNativeBanner.visibility = View.GONE
        }

        binding.imgClosePortrait.setOnClickListener {
            binding.viewAdNativeBanner.visibility = View.GONE
            binding.layoutAdNativeBanner.visibility = View.GONE
        }

        binding.bannercross.setOnClickListener {
            binding.includeBanner.root.visibility = View.GONE
            binding.bannercross.visibility = View.GONE
        }

        binding.viewAdNativeBanner.setOnClickListener {
            binding.viewAdNativeBanner.visibility = View.GONE
            binding.layoutAdNativeBanner.visibility = View.GONE

        }
        binding.includePlaybackSelector.playbackSlider.addOnChangeListener(Slider.OnChangeListener { slider, value, fromUser ->
            val v = String.format(Locale.US, "%.2f", value).toFloat()
            Log.d("test_slide", "value set: $v")
            if (v in 0.1f..2f) {
                Log.d("test_slide", "player speed: $v")
                controller.setPlaybackSpeed(v)
            }
            playerControl.updatePlaybackSpeed(v)
            binding.includePlaybackSelector.tvSelectedSpeed.text = v.toString()
        })
        binding.includePlaybackSelector.imgIncrement.setOnClickListener {
            val v = String.format(
                Locale.US,
                "%.2f",
                binding.includePlaybackSelector.playbackSlider.value
            ).toFloat()
            val myval = v + 0.01f
            if (myval in 0.1f..4f) {
                binding.includePlaybackSelector.playbackSlider.value = myval
            } else {
                binding.includePlaybackSelector.playbackSlider.value = 4f
            }
        }
        binding.includePlaybackSelector.imgDecrement.setOnClickListener {
            val v = String.format(
                Locale.US,
                "%.2f",
                binding.includePlaybackSelector.playbackSlider.value
            ).toFloat()
            val myval = v - 0.01f
            if (myval in 0.1f..4f) {
                binding.includePlaybackSelector.playbackSlider.value = myval
            } else {
                binding.includePlaybackSelector.playbackSlider.value = 4f
            }
        }
        binding.includePlaybackSelector.imgReset.setOnClickListener {
            binding.includePlaybackSelector.playbackSlider.value = 1f
            controller.setPlaybackSpeed(1f)
            playerControl.updatePlaybackSpeed(1f)
            binding.includePlaybackSelector.tvSelectedSpeed.text = 1f.toString()
        }
    }

    /**
     * Runs only when the intent carries a data URI. The title comes from the URI's name extension,
     * and the video URI itself serves as artwork.
     */
    private fun prepareMediasForOutside() {
        // outside the app so play only that video

        intent.data?.let { uri ->
            val mediaItem = MediaItem.Builder()
                .setUri(uri)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(uri.name(this))
                        .setArtworkUri(uri)
                        .build()
                )
                .build()
            // Stored so that onPlaybackStateChanged can show the name and shareVideo can send the
            // file.
            globalUri = uri
            controller.setMediaItem(mediaItem, currentVideoPosition)
        }

    }

    /**
     * Loads the whole shared list and starts at VideoSource.indexPlaying from the saved position,
     * so next and previous move within that list.
     */
    private fun prepareMedias() {
        //inside the app so play videos or from playlist
        controller.setMediaItems(VideoSource.newUriList, VideoSource.indexPlaying, currentVideoPosition)
    }

    /**
     * Called on every STATE_READY, which also recurs after buffering and seeks. Items played from
     * a playlist are not recorded.
     */
    private fun addingIntoRecentDB(mediaIndex: Int) {
        if (!VideoSource.isPlayingFromPlaylist ) recentViewModel.insertIndexVideoModel(mediaIndex)
    }

    /**
     * Portrait forces landscape, and landscape returns orientation control to the system by
     * setting it unspecified.
     */
    override fun rotateScreen(landscapeLayout: (isFlag: Boolean) -> Unit) {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                Log.d("test_ff", "calling portrait")
                requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                landscapeLayout(false)
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                Log.d("test_ff", "calling landscape")
                requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                landscapeLayout(false)

            }
        }
    }

    /**
     * Locking shows the overlay, hides and disables the player controls, and starts the two-second
     * overlay hide. Unlocking brings the controls back at once.
     */
    override fun lockMode() {
        if (lockMode) {
            lockMode = false
            binding.lockedView.gone()
            binding.player.showController()
            binding.player.useController=true
        } else {
            binding.lockedView.visible()
            binding.player.hideController()
            binding.player.useController=false
            lockMode = true
            hideLocked()

        }
    }

    /**
     * Marks a hide as pending and removes the lock overlay after 2000 ms.
     */
    private fun hideLocked() {
        hasActivie =true
        visibleLocked.postDelayed(visiblerunnable,2000)
    }

    /**
     * Routes the player's back button through the same callback as the system back gesture, so
     * lock mode and the exit ad apply there too.
     */
    override fun backPressAction() {
        callback.handleOnBackPressed()
    }



    /**
     * indexPlaying is read back from the player after the seek. Items opened from outside the app
     * have no list, so nothing happens.
     */
    override fun nextVideo() {
        if(!isFromOutOfTheApp) {
            controller.seekToNext()
           VideoSource.indexPlaying = controller.currentMediaItemIndex
        }
    }

    /**
     * Mirrors nextVideo: it is skipped for outside media, and indexPlaying follows the controller
     * after the seek.
     */
    override fun prevVideo() {
        if(!isFromOutOfTheApp) {
            controller.seekToPrevious()
            VideoSource.indexPlaying = controller.currentMediaItemIndex
        }
    }
    /**
     * Shows the native ad container matching the current orientation and loads the ad into it,
     * with showPortrait set to match. Any other orientation value does nothing.
     */
    fun adDecide(){
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                Log.d("test_ff", "calling portrait")
                binding.adStylePortrait.visibility = View.VISIBLE
                binding.adStyleLandscape.visibility = View.GONE
                RsNativeAd.loadNativeAdForPlayer(
                    context = this,
                    includePort = binding.includeNative,
                    includeLand = binding.includeNativeLandscape,
                    id = RemoteHandle.native_id,
                    showPortrait = true, flag = 1
                )
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                Log.d("test_ff", "calling landscape")
                binding.adStylePortrait.visibility = View.GONE
                binding.adStyleLandscape.visibility = View.VISIBLE
                RsNativeAd.loadNativeAdForPlayer(
                    context = this,
                    includePort = binding.includeNative,
                    includeLand = binding.includeNativeLandscape,
                    id = RemoteHandle.native_id,
                    showPortrait = false, flag = 1
                )
            }
        }
    }
    /**
     * Pausing can show an ad: flag value 1 shows the medium banner with its close button, 2 shows
     * the native overlay through adDecide, and other values show nothing. Resuming hides only the
     * banner views before playing.
     */
    override fun pausePlay() {
        if (controller.isPlaying) {
            controller.pause()
            if (RemoteHandle.flag_player_pause_medium_banner == 1){
                binding.includeBanner.root.visibility = View.VISIBLE
                binding.bannercross.visibility = View.VISIBLE
                RsBannerAd.showBanner(
                    activity = this,
                    binding = binding.includeBanner,
                    type = 5,
                    id = RemoteHandle.banner_medium_id
                )
            }else if (RemoteHandle.flag_player_pause_medium_banner == 2){
                binding.includeNativeLandscape.root.visibility = View.GONE
                binding.includeNative.root.visibility = View.GONE
                binding.viewAdNativeBanner.visibility = View.VISIBLE
                binding.layoutAdNativeBanner.visibility = View.VISIBLE
                adDecide()
            }
        } else {
            binding.includeBanner.root.visibility = View.GONE
            binding.bannercross.visibility = View.GONE
            controller.play()
        }
    }

    /**
     * Cycles OFF to ONE to ALL and back to OFF, keeping the field and the controller in step. The
     * new mode is saved on the IO scope even when the field held an unlisted value and nothing
     * changed.
     */
    override fun repeatMode() {
        when (repeatMode) {
            Player.REPEAT_MODE_OFF -> {
                controller.repeatMode = Player.REPEAT_MODE_ONE
                repeatMode = Player.REPEAT_MODE_ONE
            }

            Player.REPEAT_MODE_ONE -> {
                controller.repeatMode = Player.REPEAT_MODE_ALL
                repeatMode = Player.REPEAT_MODE_ALL
            }

            Player.REPEAT_MODE_ALL -> {
                controller.repeatMode = Player.REPEAT_MODE_OFF
                repeatMode = Player.REPEAT_MODE_OFF
            }
        }
        scopeIO.launch {
            dataStore.putPreference(PreferenceDataStoreConstants.EXO_REPEAT_MODE, repeatMode)
        }
    }

    /**
     * hidingMessage drops any pending hide before posting a new one, so the resize label stays
     * visible for one second after the last change.
     */
    val handlerForMessage = Handler(Looper.getMainLooper())
    private val hidingMessageRunnable = Runnable {
        binding.messageShow.gone()
    }
    fun hidingMessage(){
        handlerForMessage.removeCallbacks(hidingMessageRunnable)
        handlerForMessage.postDelayed(hidingMessageRunnable,1000)
    }

    /**
     * Cycles FIT to FIXED_HEIGHT ("STRETCH"), then ZOOM ("CROP"), then FILL ("100%"), then back to
     * FIT, showing the label briefly each time. A value outside these four changes nothing, but it
     * is still saved.
     */
    override fun resizeMode() {
        when (resizeMode) {
            AspectRatioFrameLayout.RESIZE_MODE_FIT -> {
                binding.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                binding.tvMessage.text = "STRETCH"
                binding.messageShow.visible()
                hidingMessage()
            }

            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT -> {
                binding.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                binding.tvMessage.text = "CROP"
                binding.messageShow.visible()
                hidingMessage()
            }

            AspectRatioFrameLayout.RESIZE_MODE_FILL -> {
                binding.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                binding.tvMessage.text = "FIT TO SCREEN"
                binding.messageShow.visible()
                hidingMessage()
            }

            AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> {
                binding.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                binding.tvMessage.text = "100%"
                binding.messageShow.visible()
                hidingMessage()
            }
        }
        scopeIO.launch {
            dataStore.putPreference(PreferenceDataStoreConstants.EXO_RESIZE_MODE, resizeMode)
        }
    }

    /**
     * When the permission is already there, background playback toggles now. Otherwise it toggles
     * later from onPermissionsGranted once the user grants it.
     */
    override fun backgroundPlay(icon: CharSequence) {
        if (checkNotificationPermission())
            playbackAction()
    }

    /**
     * Toggles background playback, updates PlayerController's icon, then closes the activity. The
     * finish triggers onPause, where the new flag decides whether the controller is paused.
     */
    private fun playbackAction() {
            backgroundPlayback = !backgroundPlayback
        Log.d("test_e","background service: $backgroundPlayback")
        if (backgroundPlayback) {
            Toast.makeText(this, "Background playback enabled", Toast.LENGTH_SHORT).show()
        }
        playerControl.updateBackgroundPlaybackDrawable(backgroundPlayback)
        finish()
    }


    /**
     * Below API 33 this always returns true. On 33 and up without POST_NOTIFICATIONS, it returns
     * false and shows a dialog; accepting it requests the permission with code 1000, and the
     * result arrives through onRequestPermissionsResult.
     */
    private fun checkNotificationPermission(): Boolean {
        var isAlready = true
        // On android 13 devices we need to check notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions =
                arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            if (!EasyPermissions.hasPermissions(this, *permissions)) {
                isAlready = false
                ConstantFeature.showBackgroundPlayBackDialog(this) { isAccepted ->
                    if (isAccepted) {
                        EasyPermissions.requestPermissions(
                            this,
                            "Permission Needs for showing your videos", 1000, *permissions
                        )
                    }
                }
            }
        }
        return isAlready
    }

    /**
     * Needs API 26. When neither app-op check reports the mode as allowed, the app's
     * picture-in-picture settings screen opens instead. The params carry the current play state,
     * so the middle action shows pause or play.
     */
    override fun pictureInPictureMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (hasPipPermission(this))
                enterPictureInPictureMode(updatePictureInPictureParams(controller.isPlaying))
            else {
                if (hasPermission()) {
                    enterPictureInPictureMode(updatePictureInPictureParams(controller.isPlaying))
                } else {

                    openAppSetting()
                }
            }
        }
    }

    /**
     * Opens the system picture-in-picture settings screen for this package.
     */
    private fun openAppSetting() {
        startActivity(
            Intent(
                "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                Uri.parse("package:$packageName")
            )
        )
    }

    /**
     * Creates the notification channel on API 26 and up, then posts notification 1234 whose tap
     * reopens PlayerActivity.
     */
    fun createBackground() {
        val intent = Intent(this, PlayerActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var name = "Test notification"
            val importance = NotificationManager.IMPORTANCE_HIGH
            notificationChannel = NotificationChannel("i.apps.notifications", name, importance)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.GREEN
            notificationChannel.enableVibration(false)
            notificationManager.createNotificationChannel(notificationChannel)
            builder = Notification.Builder(this, "i.apps.notifications")
                .setSmallIcon(R.drawable.ic_launcher_background)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_background))
                .setContentIntent(pendingIntent)
        } else {
            builder = Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher_background)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_background))
                .setContentIntent(pendingIntent)
        }
        notificationManager.notify(1234, builder.build())
    }

    /**
     * true raises brightness, false lowers it; BrightnessController reports back through
     * showBrightnessProgress.
     */
    override fun brightnessControl(type: Boolean) {
        if (type) {
            brightnessController.increaseBrightness(this)
        } else {
            brightnessController.decreaseBrightness(this)
        }
    }

    /**
     * true raises volume, false lowers it; VolumeController reports back through
     * showVolumeProgress.
     */
    override fun volumeControl(type: Boolean) {
        if (type) {
            volumeController.increaseVolume()
        } else {
            volumeController.decreaseVolume()
        }
    }

    /**
     * Hides both progress overlays together; posted on visibleLocked by hideProgress.
     */
    val progressView = Runnable {
        binding.constraintBrightnessView.visibility =View.GONE
        binding.constraintVolumeView.visibility =View.GONE
    }
    private fun hideProgress() {
        visibleLocked.postDelayed(progressView,2000)
    }

    /**
     * Only one overlay shows at a time. Any pending hide is cancelled first, so the overlay stays
     * for two seconds after the last change.
     */
    override fun showBrightnessProgress(percentage: Int) {
        visibleLocked.removeCallbacks(progressView)
        binding.constraintBrightnessView.visibility =View.VISIBLE
        binding.constraintVolumeView.visibility =View.GONE
        binding.tvProgress.setText(percentage.toString())
        hideProgress()
    }

    override fun showVolumeProgress(percentage: Int) {
        visibleLocked.removeCallbacks(progressView)
        binding.constraintVolumeView.visibility =View.VISIBLE
        binding.constraintBrightnessView.visibility =View.GONE
        binding.tvVolumeProgress.setText(percentage.toString())
        hideProgress()

    }


    /**
     * Handles the picture-in-picture buttons. control_type 1 goes to the previous item, 2 toggles
     * pause and refreshes the button icons, and 3 goes to the next item; a missing extra reads as
     * 0 and is only logged. These numbers match the controlType values in
     * updatePictureInPictureParams.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                if (it.action != "player_control") return
                when (it.getIntExtra("control_type",0)){
                    1 -> controller.seekToPrevious()
                    2 -> {
                        // Remote actions exist only on API 26 and up, and
                        // updatePictureInPictureParams requires it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            pausePlay()
                            try {
                                updatePictureInPictureParams(controller.isPlaying)
                            }catch (e:java.lang.Exception){

                            }
                        }
                    }
                    3 -> controller.seekToNext()
                    else -> Log.d("test","unknown action")
                }
            }
        }
    }


    /**
     * Below API 26 the mode stays null, so the result is false. From API 29 it calls startOp; on
     * API 26 to 28 it reads the mode with checkOpNoThrow.
     */
    private fun hasPipPermission(context: Context): Boolean {
        val appOps = context.getSystemService(APP_OPS_SERVICE) as? AppOpsManager
        var mode: Int? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    mode =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            appOps?.startOp("android:picture_in_picture", Process.myUid(), context.packageName, null, null)
                        } else {
                            appOps?.startOp("android:picture_in_picture", Process.myUid(), context.packageName)
                        }
                } catch (se: SecurityException) {
                    Toast.makeText(this,"Kindly enable Picture-in-Picture mode",Toast.LENGTH_SHORT).show()
                    try {
                        startActivity(
                            Intent(
                                "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                                Uri.parse("package:$packageName")
                            )
                        )
                    }catch (e:Exception){

                    }
                    mode = AppOpsManager.MODE_ALLOWED
                }
            } else {
                @Suppress("DEPRECATION")
                mode = appOps?.checkOpNoThrow("android:picture_in_picture", Process.myUid(), context.packageName)
            }
        }
        return (mode == AppOpsManager.MODE_ALLOWED)
    }

    /**
     * A second check used when hasPipPermission returns false: unsafeCheckOpNoThrow on API 29 and
     * up, checkOpNoThrow on 26 to 28, false below 26.
     */
    private fun hasPermission(): Boolean {
        var appOpsManager: AppOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOpsManager.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(), packageName
            ) == AppOpsManager.MODE_ALLOWED
        } else {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Process.myUid(), packageName
                ) == AppOpsManager.MODE_ALLOWED
        }

    }

    /**
     * APP shares DataRepository.videosList at the player's current item. PHONE shares globalUri
     * only when opened from outside. NETWORK shares the URL as text. Failures such as an
     * out-of-range index or no matching app are swallowed.
     */
    override fun shareVideo() {

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
        }

        // Any other stream type shares nothing.
        when (viewModel.streamType) {
            StreamType.APP -> {
                shareIntent.type = "video/*"
                try {
                    shareIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        DataRepository.videosList[controller.currentMediaItemIndex].videoUri
                    )
                    startActivity(Intent.createChooser(shareIntent, "Share Video"))
                } catch (e: Exception) {

                }


            }

            StreamType.PHONE -> {
                try {
                    // For media from the in-app list played as PHONE, no stream extra is added and
                    // the chooser opens without content.
                    if (isFromOutOfTheApp) shareIntent.putExtra(Intent.EXTRA_STREAM, globalUri)
                    startActivity(Intent.createChooser(shareIntent, "Share Video"))
                } catch (e: Exception) {

                }
            }

            StreamType.NETWORK -> {
                try {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, viewModel.streamingUrl)
                    startActivity(Intent.createChooser(shareIntent, "Share Streaming Url"))
                } catch (e: Exception) {

                }
            }

            else -> {}
        }


    }

    /**
     * The controller's current value is the source of truth; the field copies it and the data
     * store saves it.
     */
    override fun shuffleMode() {
        controller.shuffleModeEnabled = !controller.shuffleModeEnabled
        shuffleMode = controller.shuffleModeEnabled
        scopeIO.launch {
            dataStore.putPreference(PreferenceDataStoreConstants.EXO_PLAYER_SHUFFLE_MODE, shuffleMode)
        }
    }

    /**
     * Unmuting restores currentVolume. For example, 0.6 restores 0.6, anything 1 or above restores
     * 0.9, and 0 or below stays silent. Muting first stores the live volume, so the next unmute
     * can bring it back.
     */
    override fun muteMode() {
        if (controller.volume == 0f) {
            if (currentVolume >= 1f) {
                controller.volume = 0.9f
                currentVolume = 0.9f
            } else if(currentVolume <= 0f) {
                controller.volume = 0f
                currentVolume = 0f
            }else{
                try {
                    controller.volume = currentVolume
                }catch (e: java.lang.Exception){
                    controller.volume = 0.5f
                }
            }

        } else {
            currentVolume = controller.volume
            controller.volume = 0f
        }
    }







    /**
     * Shows the speed panel and hides the controls; onVisibilityChanged closes the panel once the
     * controls appear again.
     */
    override fun playbackSpeed() {
        binding.playbackSpeedSelectorLayout.visible()
        binding.player.hideController()
    }

    /**
     * Does nothing on devices without the picture-in-picture feature. Otherwise it records the
     * position and sets isPipMode before entering, so the lifecycle methods take the
     * picture-in-picture branches.
     */
    fun enterPIPMode() {
        val supportsPIP = packageManager
            .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        if (supportsPIP) {
            currentVideoPosition = controller.currentPosition
            binding.player.useController=false
            isPipMode = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    enterPictureInPictureMode(
                        PictureInPictureParams.Builder()
                            .build()
                    )
            } else {
                    enterPictureInPictureMode()
            }
        }

    }
    /**
     * Stopping while in picture-in-picture means the small window was closed, so playback stops,
     * the view lets go of the controller, the controller is released and the activity finishes.
     */
    override fun onStop() {
        Log.e("test_life","player onStop called")
        if (isInPictureInPictureMode || isPipMode)
        {
            Log.e("test_life","is pip mode: $isInPictureInPictureMode")
            controller.stop()
            binding.player.player = null
            MediaController.releaseFuture(controllerFuture)
            controller.release()
            lockMode = false
            finish()
        }else{
            Log.e("test_life","else not in pip mode")

        }
        super.onStop()

    }

    /**
     * releaseFuture runs first, so a connection still pending at destroy time is cancelled.
     * Outside picture-in-picture, a connected controller is stopped, detached and released.
     */
    override fun onDestroy() {
        MediaController.releaseFuture(controllerFuture)
        super.onDestroy()
        Log.e("test_life","player ondestroy called after")
        if (isInPictureInPictureMode || isPipMode)
        {
            binding.player.hideController()
        }else if (::controller.isInitialized) {
            controller.stop()
            binding.player.player = null
            controller.release()
            lockMode = false
        }
    }

    /**
     * Picture-in-picture keeps playing in its window. Otherwise the activity pauses unless
     * background playback was switched on.
     */
    override fun onPause() {
        super.onPause()
        Log.e("test_life","player onPause called")
        if(::controller.isInitialized){
            if (isInPictureInPictureMode || isPipMode)
            {
                Log.d("test_play","pip enabled")
            }else{
                if (!backgroundPlayback){
                    controller.pause()
                }
            }
        }
    }
    /**
     * Any running BackgroundPlayService is stopped when the player comes back to the front.
     */
    override fun onResume() {
        if(BackgroundPlayService.serviceAlreadyStarted) {

            Log.d("test_e","service stoping")
            BackgroundPlayService.stopService(applicationContext)
        }
        super.onResume()
    }

    private fun hideSystemUI() {
        // Sticky immersive mode with the status and navigation bars hidden.
        window.decorView.apply {
            // The new flags are OR'ed into the current value, so flags already set on the decor
            // view stay.
            systemUiVisibility = (systemUiVisibility
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * In picture-in-picture the remote actions replace the on-screen controls, so the controls are
     * disabled; leaving the mode enables them and shows them.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        Log.d("test_mode", "Mode changed called")
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            binding.player.useController=false
            binding.player.hideController()
            Log.d("test_mode", "isinPicture mode")
        } else {
            Log.d("test_mode", "not isinPicture mode")
            binding.player.useController=true
            binding.player.showController()
        }
    }


    /**
     * Each action has its own request code (100, 200, 400). Intents that differ only in extras
     * count as the same PendingIntent, so shared codes would leave every button with one
     * control_type. setPictureInPictureParams updates a window that is already open; the returned
     * params serve enterPictureInPictureMode.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun updatePictureInPictureParams(started: Boolean): PictureInPictureParams {
        // Three PIP actions: previous, pause/play and next.

        val params = PictureInPictureParams.Builder()
            .setActions(listOf(
                createRemoteAction(
                    androidx.media3.ui.R.drawable.exo_icon_previous,
                    R.string.clear,
                    100,
                    1
                ),
               if (started){
                   createRemoteAction(
                       R.drawable.baseline_pause_circle_24,
                       R.string.pause,
                       200,
                       2
                   )
               }else{
                   createRemoteAction(
                       R.drawable.ic_play_round,
                       R.string.start,
                       200,
                       2
                   )
               },
               createRemoteAction(
                   androidx.media3.ui.R.drawable.exo_icon_next,
                   R.string.start,
                   400,
                   3
               )
            ))
            .setAspectRatio(Rational(16,9))
            .build()

        setPictureInPictureParams(params)

        return params
        }

    /**
     * Wraps a "player_control" broadcast carrying control_type in an immutable PendingIntent. The
     * title string serves as both the label and the content description.
     */
    @RequiresApi(26)
    private fun createRemoteAction(
        @DrawableRes iconResId: Int,
        @StringRes titleResId: Int,
        requestCode: Int,
        controlType: Int
    ): RemoteAction {
        return RemoteAction(
            Icon.createWithResource(this, iconResId),
            getString(titleResId),
            getString(titleResId),
            PendingIntent.getBroadcast(
                this,
                requestCode,
                Intent("player_control").putExtra(
                    "control_type",
                    controlType
                ),
                PendingIntent.FLAG_IMMUTABLE
            )
        )
    }




        /**
         * The background play widget's actions go through the same methods as the on-screen
         * buttons.
         */
        override fun pausePlayClicked() {
            pausePlay()
        }

        override fun prevClicked() {
            prevVideo()
        }

        override fun nextClicked() {
            nextVideo()
        }


        override fun onServiceConnected(componentName: ComponentName?, service: IBinder?) {
            // The cast assumes the binder comes from BackgroundPlayService; any other binder
            // throws ClassCastException.
            val myBinder = service as BackgroundPlayService.MyBinder
            backgroundPlayService = myBinder.service
            Toast.makeText(this, "Connected", Toast.LENGTH_SHORT).show()
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            backgroundPlayService = null
        }

    /**
     * At STATE_READY the item is recorded in recents, the title is set for the current source, and
     * the picture-in-picture buttons are refreshed. At IDLE and ENDED the window shows the play
     * button.
     */
    override fun onPlaybackStateChanged(state: Int) {
        Log.d("test_play", "onPlaybackStateChanged called $state")
        when (state) {
            Player.STATE_IDLE -> {

                Log.d("test_play_state", "onPlaybackStateChanged Player.STATE_IDLE")
                if (isInPictureInPictureMode) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    updatePictureInPictureParams(false)
                    }
                }
            }

            Player.STATE_BUFFERING -> {
                Log.d("test_play_state", "onPlaybackStateChanged Player.STATE_BUFFERING")

            }

            Player.STATE_READY -> {
                Log.d("test_play_state", "onPlaybackStateChanged Player.STATE_READY")
                Log.d("test_player", "Playing index: ${controller.currentMediaItemIndex}")
                addingIntoRecentDB(controller.currentMediaItemIndex)

                when (viewModel.streamType) {
                    StreamType.APP -> {
                        try {
                            if (!VideoSource.isPlayingFromPlaylist) {
                                // The controller index picks the name from the list that matches
                                // the source; an index past the end is caught below and shows
                                // "untitled".
                                VideoSource.recentVideoList[controller.currentMediaItemIndex].let {
                                    playerControl.setTitle(it.videoName)
                                }
                            } else {
                                VideoSource.currentlyPlayingPlayList[controller.currentMediaItemIndex].let {
                                    playerControl.setTitle(it.videoName)
                                }
                            }
                        } catch (ex: Exception) {
                            playerControl.setTitle("untitled")
                        }

                    }
                    StreamType.PHONE -> {
                        // With no outside URI there is no name to show, so the title view is
                        // hidden.
                        if (globalUri != null) playerControl.setTitle(globalUri?.name(this) ?: " ")
                        else playerControl.setVisibilityTitleView(View.GONE)
                    }

                    StreamType.NETWORK -> {
                        playerControl.setTitle("Network Streaming")
                    }

                    else -> {

                    }
                }
                if (isInPictureInPictureMode) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        updatePictureInPictureParams(controller.isPlaying)
                    }
                }

                Log.d("test_player", "controller is playing: ${controller.isPlaying}")
            }

            Player.STATE_ENDED -> {
                Log.d("test_play_state", "onPlaybackStateChanged Player.STATE_ENDED")
                if (isInPictureInPictureMode) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    updatePictureInPictureParams(false)
                    }
                }
            }
        }

        super.onPlaybackStateChanged(state)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this)

    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Runs for any granted request code; the only request made in this activity is the
        // notification permission, code 1000.
        playbackAction()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Toast.makeText(this, "You can't use background playback feature...", Toast.LENGTH_SHORT).show()
    }

    /**
     * Keeps the picture-in-picture play and pause icon in step when playback is paused or resumed
     * from outside the window.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        Log.d("test_play_pause", "onPlayWhenReadyChanged called : $playWhenReady")
        if (isInPictureInPictureMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            updatePictureInPictureParams(playWhenReady)
            }
        }

    }

    override fun onVisibilityChanged(visibility: Int) {
       Log.d("test_player","visiblity value: $visibility")
        // When the controls appear, the playback speed panel closes.
        if (visibility == View.VISIBLE) binding.playbackSpeedSelectorLayout.visibility = View.GONE

    }

    override fun initTrackSelector(list: MutableList<String>) {

    }


    /**
     * Bundle keys for onSaveInstanceState and onRestoreInstanceState.
     */
    companion object {
        const val ARG_SHUFFLE_MODE = "PlayerActivity.SHUFFLE"
        val ARG_MUTE_MODE = "PlayerActivity.MUTE_MODE"
        val ARG_PLAYBACK_SPEED = "PlayerActivity.PLAYBACK_SPEED"
        val ARG_VIDEO_POSITION = "PlayerActivity.POSITION"
        val ARG_REPEAT_MODE = "PlayerActivity.REPEAT"
        val ARG_RESIZE_MODE = "PlayerActivity.RESIZE"
        val ARG_VOLUME_SAVED = "PlayerActivity.VOLUME_SAVED"
        val ARG_TRACK_SELECTED_INDEX = "PlayerActivity.TRACK_SELECTED_INDEX"
    }






    /**
     * Enabled from the start, so it always takes system back presses. While locked it consumes the
     * press and does nothing. Otherwise it pauses, then finishes, either straight away or after
     * the interstitial when flag_player_exit_interstitial is 1.
     */
    val callback: OnBackPressedCallback = object : OnBackPressedCallback(true ) {
        override fun handleOnBackPressed() {
            Log.d("test_back","back pressed called")
            if (!lockMode) {
                controller.pause()
                if (RemoteHandle.flag_player_exit_interstitial == 1) {
                    RsInterstitialAd.showInterstitialForBackActivity(
                        this@PlayerActivity, false
                    ) { finish() }
                } else {
                    finish()
                }
            }
            }
    }

}
