/*
 * Plays audio through a Media3 MediaController connected to PlaybackService, and mirrors that
 * controller's state in the player screen. onCreate reuses the controller kept in
 * SharedAudioViewModel when that controller's current item has the same URI as the item to show
 * (the intent data, or else the current PlaybackQueue entry). Otherwise it builds a new controller
 * asynchronously and continues in initMediaSession, which runs the same URI check. On a match the
 * shared controller is adopted and its play, repeat, shuffle and position state is copied to the
 * views. On a mismatch, initPlayer loads and starts the new media, and the new controller is
 * stored in the view model. A main-thread runnable moves the seek bar once a second from onResume
 * until onStop.
 */
package com.galrito.mediaplayer.ui.player.audioPlayer

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player.REPEAT_MODE_ALL
import androidx.media3.common.Player.REPEAT_MODE_OFF
import androidx.media3.common.Player.REPEAT_MODE_ONE
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.player.services.PlaybackService
import app.databinding.MainScreenBinding
import app.navigation.BackPressHandler
import app.player.artwork.AudioSeekBarListener
import app.player.artwork.BottomSheetSlideCallback
import app.player.artwork.PlayerEventListener
import app.player.artwork.ArtworkLoadCoroutine
import app.player.artwork.ShapeArtworkLoadCoroutine
import app.player.artwork.PlayerControlsClickListener
import oblalia.RecentViewModel
import sharedaudio.SharedAudioViewModel
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.name
import app.player.artwork.PlaybackQueue
import app.player.artwork.AudioPlayerProvider
import androidx.lifecycle.ViewModelStore
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("UnsafeOptInUsageError", "LogNotTimber")
class AudioPlayerActivity : AppCompatActivity() {

    lateinit var bind: MainScreenBinding
    lateinit var controller: MediaController
    /**
     * Built from the ViewModelStore that AudioPlayerProvider(this, 0)() returns, with a
     * NewInstanceFactory. Its controller property is read in onCreate and initMediaSession and is
     * written only after initPlayer runs.
     */
    private val sharedViewModelForAudios by lazy { ViewModelProvider(AudioPlayerProvider(this, 0)() as ViewModelStore, ViewModelProvider.NewInstanceFactory())[SharedAudioViewModel::class.java] }
    val sharedViewModel get() = sharedViewModelForAudios
    /**
     * Set by initPlayer: true when the media came from the intent's data URI, false when it came
     * from PlaybackQueue.
     */
    var hasIntentData = false
    val viewModel by viewModels<RecentViewModel>(factoryProducer = AudioPlayerProvider(this, 1) as () -> ViewModelProvider.Factory)
    var shuffleEnabled = false
    /**
     * Starts at DEFAULT_INT and is overwritten with the controller's repeat mode whenever a shared
     * controller is adopted.
     */
    var repeatMode = DEFAULT_INT

    lateinit var controllerFuture: ListenableFuture<MediaController>
    /**
     * The handler uses the main looper, so the progress runnable runs on the UI thread, where the
     * SeekBar can be touched.
     */
    val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val handler by handlerLazy
    /**
     * Holds the one active progress loop, so that startProgressUpdates and onStop can remove it by
     * reference.
     */
    var progressRunnable: Runnable? = null

    private val playerListener = PlayerEventListener(this)
    private val onBackPressedCallback = BackPressHandler(this, 6)
    val backCallback get() = onBackPressedCallback


    /**
     * Needs controller to be assigned first, because a lateinit read throws otherwise. Intent data
     * takes priority over the queue, so an activity opened with a URI always plays just that
     * single item.
     */
    private fun initPlayer() {
        Log.d("maniAudioTest", "audioplayer. initPlayer called. data: ${intent.data}")
        if (intent.data != null) {
            val audioUri = intent.data
            Log.d("maniAudioTest", "audioplayer. prepareMediasForOutside called. uri: ${audioUri}" )
            audioUri?.let { uri ->
                val title  = uri.name(this@AudioPlayerActivity)

                // The same URI serves as both the playable URI and the artwork URI of the item.
                val metadata = MediaMetadata.Builder()
                    .setTitle(title)
                    .setArtworkUri(uri)
                    .build()

                val mediaItem = MediaItem.Builder()
                    .setUri(uri)
                    .setMediaMetadata(metadata)
                    .build()

                // Replaces the controller's whole playlist with this one item.
                controller.setMediaItem(mediaItem)
            }
            hasIntentData = true
        } else {
            hasIntentData = false


            Log.d("maniAudioTest", "audioplayer. prepareMedias called. PlaybackQueue.mediaItems: ${PlaybackQueue.mediaItems}, PlaybackQueue.currentIndex: ${PlaybackQueue.currentIndex}, . ")

            // Loads the full queue, starting at PlaybackQueue.currentIndex from position 0 ms.
            controller.setMediaItems(PlaybackQueue.mediaItems, PlaybackQueue.currentIndex, 0L)
        }
        // The session's player is prepared and started on the items just set.
        controller.prepare()
        controller.play()
    }

    /**
     * The old runnable is removed before a new one is posted. Without this, each call (for example
     * from every onResume) would stack another loop that also reposts every second.
     */
    fun startProgressUpdates() {
        // Clear any existing runnable
        try {
            progressRunnable?.let { handler.removeCallbacks(it) }
        } catch (_: Exception){}

        progressRunnable = object : Runnable {
            override fun run() {
                // The runnable reposts itself even while controller is unassigned, and it only
                // stops through removeCallbacks.
                if (::controller.isInitialized){
                    Log.d("maniAudioTest", "run. current position:${controller.currentPosition.toInt()}, duration: ${controller.duration.toInt()}")
                    (bind.footerView as SeekBar).progress = controller.currentPosition.toInt()
                }
                handler.postDelayed(this, 1000L)
            }
        }
        handler.post(progressRunnable!!)
    }

    /**
     * Both artwork loaders run on Dispatchers.IO inside lifecycleScope, so they are cancelled when
     * the activity is destroyed. The rest of the method runs on the caller's thread.
     */
    fun updateUI(mediaUri: Uri) {
        // Update thumbnail or album art
        lifecycleScope.launch(Dispatchers.IO) { ShapeArtworkLoadCoroutine(this@AudioPlayerActivity, mediaUri)}

        lifecycleScope.launch(Dispatchers.IO){ ArtworkLoadCoroutine(this@AudioPlayerActivity, mediaUri)}

        // Update duration text and seek bar
        val duration = controller.duration

        // The duration is C.TIME_UNSET while it is still unknown. In that case the seek bar max
        // becomes 0 and the "live" string is shown. Otherwise the max is the duration in ms, and a
        // 245,000 ms item shows "04:05".
        val actualDuration = if (duration == C.TIME_UNSET) {
            (bind.footerView as SeekBar).max = 0
            getString(R.string.live)
        } else {
            (bind.footerView as SeekBar).max = duration.toInt()
            formatDuration(duration)
        }

        bind.ratingText.text = actualDuration

        // The URI's name goes into durationText, which onCreate sets as selected.
        val duraText = mediaUri.name(context = this)
        bind.durationText.text = duraText

        Log.d("maniAudioTest", "updateUI. duration: ${duration}")
    }

    /*
     * *****************************
     * Lifecycle Methods
     * *****************************
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout using View Binding

        bind = MainScreenBinding.inflate(layoutInflater)

        setContentView(bind.root)

        // The seek bar stays disabled until a shared controller's state has been mirrored. Only
        // the adopt branches enable it again.
        bind.footerView.isEnabled = false

        if (sharedViewModelForAudios.controller != null) {
            // Any exception from the queue lookup, such as an empty queue or a bad index, gives
            // null, and null can never match.
            val audioUri = if (intent.data != null) intent.data else
                try { PlaybackQueue.mediaItems[PlaybackQueue.currentIndex].localConfiguration?.uri } catch (e: Exception) {null}

            Log.d("maniAudioTest", "audioplayer. initMediaSession. sharedViewModelForAudios.controller != null: ${sharedViewModelForAudios.controller}. uriToPlayNow: $audioUri")

            val sharedViewModelControllerUri = (sharedViewModelForAudios.controller?.currentMediaItem?.localConfiguration?.uri)

            // Reuse happens only when the URIs are equal and non-null. A null URI always leads to
            // a new connection.
            if ((sharedViewModelControllerUri == audioUri) && (audioUri!=null)){
                if (::controller.isInitialized) {
                    controller.stop()
                    controller.release()
                    controller.removeListener(playerListener) // Remove previous listener
                }
                // Removing before adding keeps the listener registered once on the shared
                // controller, even if an earlier instance attached it.
                sharedViewModelForAudios.controller?.removeListener(playerListener)

                controller = sharedViewModelForAudios.controller!!

                controller.addListener(playerListener) // Listen to the shared controller

                val currentUri = sharedViewModelForAudios.controller?.currentMediaItem?.localConfiguration?.uri
                if (currentUri != null) {
                    updateUI(currentUri)
                }
                // Reflect the current playback state
                if (sharedViewModelForAudios.controller?.isPlaying == true) {
                    (bind.contentLayout as AppCompatImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.media_pause))
                    if (bind.shadowView.isVisible) { (bind.shadowView as LottieAnimationView).playAnimation() }
                } else {
                    (bind.contentLayout as AppCompatImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.media_play))
                    if (bind.shadowView.isVisible) { (bind.shadowView as LottieAnimationView).cancelAnimation() }
                }

                // Initialize playback modes
                repeatMode = sharedViewModelForAudios.controller?.repeatMode ?: DEFAULT_INT
                when (repeatMode) {
                    REPEAT_MODE_OFF -> (bind.overlayView as AppCompatImageView).setImageResource(R.drawable.repeat)
                    REPEAT_MODE_ONE -> (bind.overlayView as AppCompatImageView).setImageResource(R.drawable.reapet_one_)
                    REPEAT_MODE_ALL -> (bind.overlayView as AppCompatImageView).setImageResource(R.drawable.repeat_add)
                }
                shuffleEnabled = sharedViewModelForAudios.controller?.shuffleModeEnabled ?: false
                (bind.dividerView as AppCompatImageView).setImageResource(if (shuffleEnabled) R.drawable.shuffle_on else R.drawable.shuffle)

                // Initialize SeekBar and Duration Text
                bind.footerView.isEnabled = true
                // Reading the position and formatting it are wrapped, so a failure is only logged
                // and the rest of the setup goes on.
                try {
                    val position = controller.currentPosition
                    (bind.footerView as SeekBar).progress = position.toInt()
                    bind.positionText.text = formatDuration(position)
                } catch (e: Exception) { Log.d("maniAudioTest", "initMediaSession. sharedViewModelForAudios.controller != null. error: ${e.message}") }

                // No asynchronous connection is needed on this path, so the loading indicator is
                // hidden right away.
                bind.progressBarAllAudios.gone()
            } else {
                val sessionToken =
                    SessionToken(
                        this,
                        ComponentName(this, PlaybackService::class.java)
                    )
                controllerFuture =
                    MediaController.Builder(this, sessionToken).buildAsync()

                // directExecutor runs initMediaSession on whichever thread completes the future.
                controllerFuture.addListener({initMediaSession()}, MoreExecutors.directExecutor())
            }
        } else {
            // No controller is stored yet, so a fresh connection is always built.
            val sessionToken =
                SessionToken(
                    this,
                    ComponentName(this, PlaybackService::class.java)
                )
            controllerFuture = MediaController.Builder(this, sessionToken).buildAsync()

            controllerFuture.addListener({initMediaSession()}, MoreExecutors.directExecutor())
        }

        // Close Button
        bind.closeIcon.setOnClickListener(PlayerControlsClickListener(this, 0))
        bind.contentLayout.setOnClickListener(PlayerControlsClickListener(this, 1))
        bind.thumbnailImage.setOnClickListener(PlayerControlsClickListener(this, 2))
        bind.overlayView.setOnClickListener(PlayerControlsClickListener(this, 3))
        // Registered with this activity as the lifecycle owner, so the dispatcher drops the
        // callback when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        bind.subtitleText.setOnClickListener(PlayerControlsClickListener(this, 4))
        bind.dividerView.setOnClickListener(PlayerControlsClickListener(this, 5))
        bind.durationText.isSelected = true
        (bind.footerView as SeekBar).setOnSeekBarChangeListener(AudioSeekBarListener(this))

        // Initialize BottomSheetBehavior
        val bottomSheetBehavior = BottomSheetBehavior.from(bind.rootLayout).apply {
            // The sheet opens fully expanded and can be dismissed. skipCollapsed means a downward
            // drag hides it rather than stopping at the collapsed height.
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = true // Allow sheet to be dismissed
            skipCollapsed = true // Prevent sheet from collapsing to a smaller state
            addBottomSheetCallback(BottomSheetSlideCallback(this@AudioPlayerActivity))
        }

        // Set background
        bind.headerLayout.background = AppCompatResources.getDrawable(
            this,
            if (MainActivity.isActivityVisible)  android.R.color.transparent else R.drawable.main_screen_bg
        )

    }
    private fun initMediaSession() {
        Log.d("maniAudioTest", "audioplayer. initMediaSession. controllerFuture: $controllerFuture")
        // The future has already completed when this listener runs, so get() returns at once. If
        // the connection failed, get() throws an ExecutionException.
        controller = controllerFuture.get()
        controller.addListener(playerListener)


        Log.d("maniAudioTest", "audioplayer. initMediaSession. controller listener added. ")

        // This reads the view model's controller before it might be replaced in the else branch,
        // so the check compares against the previous session's item.
        val sharedViewModelControllerUri = (sharedViewModelForAudios.controller?.currentMediaItem?.localConfiguration?.uri)
        val audioUri = if (intent.data != null) intent.data else
            try { PlaybackQueue.mediaItems[PlaybackQueue.currentIndex].localConfiguration?.uri } catch (e: Exception) {null}

        Log.d("maniAudioTest", "audioplayer. initMediaSession. uri: $sharedViewModelControllerUri")

        bind.progressBarAllAudios.gone()

        // On a match the controller just built is stopped and released, and the shared one takes
        // its place and its listener.
        if ((sharedViewModelControllerUri == audioUri) && (audioUri!=null)){
            controller.stop()
            controller.release()
            controller.removeListener(playerListener) // Remove previous listener
            sharedViewModelForAudios.controller?.removeListener(playerListener)

            controller = sharedViewModelForAudios.controller!!

            controller.addListener(playerListener) // Listen to the shared controller

            val currentUri = controller.currentMediaItem?.localConfiguration?.uri
            if (currentUri != null) {
                updateUI(currentUri)
            }

            // Reflect the current playback state
            if (controller.isPlaying) {
                (bind.contentLayout as AppCompatImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.media_pause))

                if (bind.shadowView.isVisible) { (bind.shadowView as LottieAnimationView).playAnimation() }
            } else {
                (bind.contentLayout as AppCompatImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.media_play))

                if (bind.shadowView.isVisible) { (bind.shadowView as LottieAnimationView).cancelAnimation() }
            }

            // Initialize playback modes
            repeatMode = controller.repeatMode
            Log.d("maniAudioTest", "repeatMode. $repeatMode")
            when (repeatMode) {
                REPEAT_MODE_OFF -> (bind.overlayView as AppCompatImageView).setImageResource(R.drawable.repeat)
                REPEAT_MODE_ONE -> (bind.overlayView as AppCompatImageView).setImageResource(R.drawable.reapet_one_)
                REPEAT_MODE_ALL -> (bind.overlayView as AppCompatImageView).setImageResource(R.drawable.repeat_add)
            }
            shuffleEnabled = controller.shuffleModeEnabled
            (bind.dividerView as AppCompatImageView).setImageResource(if (shuffleEnabled) R.drawable.shuffle_on else R.drawable.shuffle)

            // Initialize SeekBar and Duration Text
            bind.footerView.isEnabled = true
            try {
                val position = controller.currentPosition
                (bind.footerView as SeekBar).progress = position.toInt()
                bind.positionText.text = formatDuration(position)
            } catch (e: Exception) { Log.d("maniAudioTest", "initMediaSession. error: ${e.message}") }
        } else {
            // On a mismatch this new controller plays the intent URI or the queue and becomes the
            // stored shared controller.
            initPlayer()
            // Kept in the view model, so the mini player and a reopened player reach this session.
            sharedViewModelForAudios.controller = controller
        }
        // Refresh the UI for the current item
        updateUI(controller.currentMediaItem?.localConfiguration?.uri ?: "".toUri())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before initPlayer, because initPlayer reads intent.data.
        Log.d("test_p", "audioplayer. onnewintent called. fromService: ${intent.hasExtra("fromService")}. data: ${intent.data}")
        // Re-prepare the media unless the intent came from the playback service
        setIntent(intent)

        // If the controller has not connected yet, initPlayer throws on the lateinit read and the
        // error is only logged.
        try {
            // Intents carrying "fromService" leave playback unchanged. The extra is removed from
            // the stored intent once it has been seen.
            if (intent.hasExtra("fromService")) { intent.removeExtra("fromService") }
            else {
                initPlayer()
            }
        } catch (e: Exception) {Log.d("maniAudioTest",  "onNewIntent. ${e.message}")}
    }

    override fun onStop() {
        super.onStop()
        // Stops the progress loop while the screen is not visible. onResume restarts it only if
        // the controller is playing.
        progressRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onDestroy() {
        // The shared controller outlives this screen, so this screen's listener is detached from it.
        if (::controller.isInitialized) { controller.removeListener(playerListener) }
        super.onDestroy()
    }

    companion object {
        @JvmField
        val DEFAULT_INT = 0

        /**
         * Whole units are truncated, with minutes and seconds taken modulo 60. For example,
         * 3,725,000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 3725 % 60 = 5, which formats
         * as "01:02:05". 65,000 ms gives hours 0, so it formats as "01:05".
         */
        fun formatDuration(durationMs: Long): String {
            val hours = TimeUnit.MILLISECONDS.toHours(durationMs)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs) % 60

            return if (hours > 0) {
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // The loop restarts only when a controller exists and is playing at resume. Any
            // exception raised here is ignored.
            if (::controller.isInitialized) { if (controller.isPlaying) startProgressUpdates() }

        } catch (_: Exception){}
    }
}
