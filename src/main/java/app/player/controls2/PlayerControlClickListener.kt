/*
 * Dispatches clicks from the player's control buttons to one handler, chosen by the integer action
 * fixed at construction. Each branch reaches the hosting PlayerActivity by casting
 * host.playerListener, then acts through the activity's media controller, its view binding, or the
 * shared PlaybackQueue object, whose queueIndex several branches read and write. The shuffle,
 * repeat and resize toggles first change the controller or the player view. They then launch a
 * coroutine on the activity's scope to save the new value, and finally read the state back through
 * host to pick the button's image. Any action outside 0 to 21 falls through to sharing the current
 * source.
 */
package app.player.controls2

import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Process
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.R
import app.ads.AppConfig
import app.dialog.DialogDismissClickListener
import app.fetch.VideoRepository
import com.galrito.mediaplayer.model.VideoModel
import app.player.controls.PipHelper
import app.player.controls.PlaybackQueue
import app.player.controls.PlayerClickListener
import app.player.controls.saveRepeatMode
import app.player.controls.saveResizeMode
import app.player.controls.saveShuffleMode
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import java.util.Arrays
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import java.util.Locale
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.utils.visible
import androidx.viewbinding.ViewBindings
import android.graphics.drawable.ColorDrawable

// Handles every player control button; the action number selects which one was clicked.
class PlayerControlClickListener(
    val host: PlayerControls,
    val action: Int
) : View.OnClickListener {

    /**
     * The view argument is never read; the behaviour depends only on action, so each button needs
     * its own listener instance built with its own number.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The cast is not checked at compile time: if playerListener is any other type,
                // the click throws ClassCastException. The same holds for every branch that casts
                // it.
                val activity = host.playerListener as PlayerActivity
                // Action 18 makes the same call but passes 1 to the callback instead of 0.
                activity.toggleOrientation(ControlsVisibilityCallback(host, 0))
            }
            1 -> {
                // At index 0 nothing happens, so the first item has no previous one. Actions 2 and
                // 4 run exactly this same check and call.
                if (PlaybackQueue.queueIndex > 0) {
                    (host.playerListener as PlayerActivity).playPreviousItem()
                }
            }
            2 -> {
                if (PlaybackQueue.queueIndex > 0) {
                    (host.playerListener as PlayerActivity).playPreviousItem()
                }
            }
            3 -> {
                // The bound is the list size, not size minus one, so the check passes for every
                // valid index, including the last one.
                if (PlaybackQueue.queueIndex < PlaybackQueue.mediaItems.size) {
                    val activity = host.playerListener as PlayerActivity
                    // Playback opened from a URI skips the seek and leaves queueIndex unchanged.
                    if (!activity.isFromUri) {
                        val controller = activity.controller
                        controller.seekToNext()
                        // queueIndex is read back from the player's current item after seekToNext,
                        // which keeps it in step with PlaybackQueue.
                        PlaybackQueue.queueIndex = controller.currentMediaItemIndex
                    }
                }
            }
            4 -> {
                if (PlaybackQueue.queueIndex > 0) {
                    (host.playerListener as PlayerActivity).playPreviousItem()
                }
            }
            5 -> {
                val activity = host.playerListener as PlayerActivity
                val controller = activity.controller
                // The new flag is the negation of the controller's current flag. The activity's
                // shuffleEnabled copy is then read back from the controller, not taken from the
                // local negation.
                controller.shuffleModeEnabled = !controller.shuffleModeEnabled
                val updatedController = activity.controller
                activity.shuffleEnabled = updatedController.shuffleModeEnabled
                // Saving runs in a coroutine on activity.scope, so the click does not wait for the
                // write.
                activity.scope.launch { activity.saveShuffleMode() }
                val shuffleModeEnabled = host.controller.shuffleModeEnabled
                // The state is read through host.controller, not activity.controller. When shuffle
                // is on, a background resource is set on host.fullscreenButton; when it is off, 0
                // clears it.
                host.fullscreenButton.setBackgroundResource(if (shuffleModeEnabled) 2131231978 else 0)
            }
            6 -> {
                val activity = host.playerListener as PlayerActivity
                val controller = activity.controller
                // An exact comparison with 0.0f picks the direction. A muted player is restored
                // from savedVolume; any other volume is stored first and then muted.
                if (controller.volume == 0.0f) {
                    val savedVol = activity.savedVolume
                    // A saved value of 1.0 or more is restored as 0.9, and savedVolume also
                    // becomes 0.9. For example, savedVolume 1.0 gives volume 0.9. A saved value of
                    // 0 or less keeps the player at 0.0, so the click changes nothing audible.
                    if (savedVol >= 1.0f) {
                        val current = activity.controller
                        current.volume = 0.9f
                        activity.savedVolume = 0.9f
                    } else if (savedVol <= 0.0f) {
                        val current = activity.controller
                        current.volume = 0.0f
                        activity.savedVolume = 0.0f
                    } else {
                        // A saved value strictly between 0 and 1, such as 0.4, is applied as it
                        // is. If setting it throws, 0.5 is used instead.
                        try {
                            val current = activity.controller
                            current.volume = savedVol
                        } catch (unused: Exception) {
                            val current = activity.controller
                            current.volume = 0.5f
                        }
                    }
                } else {
                    val current = activity.controller
                    // The volume is saved before muting, so the next click on this button can
                    // restore it.
                    activity.savedVolume = current.volume
                    val muted = activity.controller
                    muted.setVolume(0.0f)
                }
                // The icon follows the volume that results from the click. Zero gets a background
                // and one image; any other value clears the background and shows a different
                // image. The icon is set on host.lockButton.
                val volume = host.controller.volume
                val button = host.lockButton
                if (volume == 0.0f) {
                    button.setBackgroundResource(2131231978)
                    button.setImageResource(2131231525)
                } else {
                    button.setBackgroundResource(0)
                    button.setImageResource(2131231250)
                }
            }
            7 -> {
                val activity = host.playerListener as PlayerActivity
                // Below Android O the click does nothing at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    var appOps: AppOpsManager? = null
                    // The service is looked up by the "appops" name. If the result is not an
                    // AppOpsManager, appOps stays null and no mode is read from it on the first
                    // pass.
                    val systemService = activity.getSystemService("appops")
                    if (systemService is AppOpsManager) {
                        appOps = systemService
                    }
                    // Picture-in-picture app-op mode; null when it cannot be read
                    var pipMode: Int? = null
                    // On R and later the mode comes from unsafeCheckOpNoThrow and on Q from
                    // startOp; O through P use checkOpNoThrow at the else branch below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (appOps != null) {
                                    pipMode = appOps.unsafeCheckOpNoThrow(
                                        "android:picture_in_picture",
                                        Process.myUid(),
                                        activity.packageName
                                    )
                                }
                            } else if (appOps != null) {
                                pipMode = appOps.startOp(
                                    "android:picture_in_picture",
                                    Process.myUid(),
                                    activity.packageName
                                )
                            }
                        } catch (unused: SecurityException) {
                            // A SecurityException shows a short toast and tries to open this
                            // package's picture-in-picture settings, ignoring any failure to start
                            // them. It then sets pipMode to 0, which the check below treats as
                            // allowed.
                            Toast.makeText(activity, "Kindly enable Picture-in-Picture mode", 0).show()
                            try {
                                activity.startActivity(
                                    Intent(
                                        "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                                        Uri.parse("package:" + activity.packageName)
                                    )
                                )
                            } catch (ignored: Exception) {
                            }
                            pipMode = 0
                        }
                    } else if (appOps != null) {
                        pipMode = appOps.checkOpNoThrow(
                            "android:picture_in_picture",
                            Process.myUid(),
                            activity.packageName
                        )
                    }
                    // A null mode, or any mode other than 0 (AppOpsManager.MODE_ALLOWED), leads to
                    // a second check through a fresh AppOpsManager before a path is chosen. This
                    // cast throws if the service is not an AppOpsManager.
                    if (pipMode == null || pipMode != 0) {
                        val manager = activity.getSystemService("appops") as AppOpsManager
                        // openSettings is true when the second check finds the op not allowed.
                        // From Q it uses unsafeCheckOpNoThrow, and before Q it uses
                        // checkOpNoThrow.
                        val openSettings: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            manager.unsafeCheckOpNoThrow(
                                "android:picture_in_picture",
                                Process.myUid(),
                                activity.packageName
                            ) != 0
                        } else Build.VERSION.SDK_INT < Build.VERSION_CODES.O || manager.checkOpNoThrow(
                            "android:picture_in_picture",
                            Process.myUid(),
                            activity.packageName
                        ) != 0
                        if (openSettings) {
                            // AppConfig.muted is set to true just before the settings screen is
                            // started.
                            AppConfig.muted = true
                            activity.startActivity(
                                Intent(
                                    "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                                    Uri.parse("package:" + activity.packageName)
                                )
                            )
                        } else {
                            // If the second check finds the op allowed, picture-in-picture starts
                            // anyway, with params built from whether the controller is playing.
                            PipHelper.enterPictureInPicture(
                                activity,
                                activity.buildPictureInPictureParams(activity.controller.isPlaying)
                            )
                        }
                    } else {
                        PipHelper.enterPictureInPicture(
                            activity,
                            activity.buildPictureInPictureParams(activity.controller.isPlaying)
                        )
                    }
                }
            }
            8 -> {
                val activity = host.playerListener as PlayerActivity
                // Repeat cycles off → one → all → off. Any other stored value is left alone but is
                // still saved.
                val mode = activity.repeatMode
                // The activity's stored repeatMode drives the choice, not the controller's mode.
                // Each path sets the controller and the activity field to the same new value.
                if (mode == Player.REPEAT_MODE_OFF) {
                    val controller = activity.controller
                    controller.repeatMode = Player.REPEAT_MODE_ONE
                    activity.repeatMode = Player.REPEAT_MODE_ONE
                } else if (mode != Player.REPEAT_MODE_ONE) {
                    if (mode == Player.REPEAT_MODE_ALL) {
                        val controller = activity.controller
                        controller.setRepeatMode(Player.REPEAT_MODE_OFF)
                        activity.repeatMode = Player.REPEAT_MODE_OFF
                    }
                } else {
                    val controller = activity.controller
                    controller.repeatMode = Player.REPEAT_MODE_ALL
                    activity.repeatMode = Player.REPEAT_MODE_ALL
                }
                activity.scope.launch { activity.saveRepeatMode() }
                // The icon is picked from host.controller's mode after the change and shown on
                // host.aspectButton. A mode outside the three listed leaves the image as it was.
                val repeatMode = host.controller.repeatMode
                val button = host.aspectButton
                when (repeatMode) {
                    Player.REPEAT_MODE_OFF -> button.setImageResource(2131231266)
                    Player.REPEAT_MODE_ONE -> button.setImageResource(2131231268)
                    Player.REPEAT_MODE_ALL -> button.setImageResource(2131231267)
                }
            }
            9 -> {
                // This branch does the same as action 3: it advances unless the source is a URI,
                // then reads queueIndex back from the controller.
                if (PlaybackQueue.queueIndex < PlaybackQueue.mediaItems.size) {
                    val activity = host.playerListener as PlayerActivity
                    if (!activity.isFromUri) {
                        val controller = activity.controller
                        controller.seekToNext()
                        PlaybackQueue.queueIndex = controller.currentMediaItemIndex
                    }
                }
            }
            10 -> {
                val activity = host.playerListener as PlayerActivity
                val mode = activity.resizeMode
                // Resize cycles fit → fixed height → zoom → fill → fit. Any other mode, such as fixed
                // width, changes nothing and shows no message.
                val resized = when (mode) {
                    // Each case sets both the player view and the activity field, so the two stay
                    // equal, and writes the label shown in tvMessage. For example, fit becomes
                    // fixed height with the label "STRETCH".
                    AspectRatioFrameLayout.RESIZE_MODE_FIT -> {
                        val binding = activity.binding
                        binding.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                        activity.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                        binding.tvMessage.text = "STRETCH"
                        true
                    }
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT -> {
                        val binding = activity.binding
                        binding.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        activity.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        binding.tvMessage.text = "CROP"
                        true
                    }
                    AspectRatioFrameLayout.RESIZE_MODE_FILL -> {
                        val binding = activity.binding
                        binding.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        activity.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        binding.tvMessage.text = "FIT TO SCREEN"
                        true
                    }
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> {
                        val binding = activity.binding
                        binding.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                        activity.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                        binding.tvMessage.text = "100%"
                        true
                    }
                    else -> false
                }
                // The message view is shown and the hide timer restarted only when a case above
                // matched.
                if (resized) {
                    val messageShow = activity.binding.messageShow
                    messageShow.visible()
                    activity.restartHideTimer()
                }
                // The mode is saved even when no case matched and nothing changed.
                activity.scope.launch { activity.saveResizeMode() }
                // The icon uses host.playerView's mode and is shown on host.zoomButton. In
                // AspectRatioFrameLayout, 0 is FIT, 2 is FIXED_HEIGHT, 3 is FILL and 4 is ZOOM.
                // Mode 1, FIXED_WIDTH, leaves the image unchanged.
                val newMode = host.playerView.resizeMode
                val button = host.zoomButton
                when (newMode) {
                    0 -> button.setImageResource(2131231263)
                    2 -> button.setImageResource(2131231265)
                    3 -> button.setImageResource(2131231264)
                    4 -> button.setImageResource(2131231262)
                }
            }
            11 -> {
                val text = host.videoNameView.text.toString()
                val activity = host.playerListener as PlayerActivity
                // On Android 13 and later, a missing notification permission shows a custom dialog
                // and returns without toggling background playback. With the permission, or on
                // older versions, the toggle runs directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val permissions = arrayOf("android.permission.POST_NOTIFICATIONS")
                    if (!EasyPermissions.hasPermissions(activity, *permissions)) {
                        // 14 is the request code for the permission result.
                        // Allowing asks for the permission; a grant reaches onPermissionsGranted.
                        val dispatcher: (Boolean) -> Unit = { exists ->
                            if (exists) {
                                // The request is built with code 1000. Arrays.copyOf with length 1
                                // passes the single notification permission as the vararg.
                                EasyPermissions.requestPermissions(
                                    PermissionRequest.Builder(activity, 1000, *Arrays.copyOf(permissions, 1))
                                        .setRationale("Permission Needs for showing your videos")
                                        .setPositiveButtonText(android.R.string.ok)
                                        .setNegativeButtonText(android.R.string.cancel)
                                        .setTheme(-1)
                                        .build()
                                )
                            }
                        }
                        // The layout is inflated without a parent. Four children are checked in
                        // order, and id tracks the one being checked, so the exception below can
                        // name the first missing view.
                        val dialogView = LayoutInflater.from(activity).inflate(2131558546, null, false)
                        var id = 2131362315
                        if ((ViewBindings.findChildViewById(dialogView, 2131362315) as ImageFilterView?) != null) {
                            id = 2131362361
                            val allowButton = ViewBindings.findChildViewById(dialogView, 2131362361) as ImageFilterView?
                            if (allowButton != null) {
                                id = 2131363133
                                if ((ViewBindings.findChildViewById(dialogView, 2131363133) as TextView?) != null) {
                                    id = 2131363134
                                    if ((ViewBindings.findChildViewById(dialogView, 2131363134) as TextView?) != null) {
                                        // The root must be a CardView, or the cast throws. The
                                        // dialog window is sized with -1 (MATCH_PARENT) in both
                                        // directions over a ColorDrawable of 0, which is
                                        // transparent.
                                        val cardView = dialogView as CardView
                                        val dialog = AlertDialog.Builder(activity).create()
                                        dialog.setView(cardView)
                                        dialog.window?.setLayout(-1, -1)
                                        // Only the second child gets a click listener; it is given
                                        // the dialog, the dispatcher and the number 3.
                                        allowButton.setOnClickListener(DialogDismissClickListener(dialog, dispatcher, 3))
                                        dialog.window?.let { it.setBackgroundDrawable(ColorDrawable(0)) }
                                        dialog.show()
                                        // Returning here means this click does not call
                                        // toggleBackgroundPlayback.
                                        return
                                    }
                                }
                            }
                        }
                        // This line is reached only when one of the four children is missing. The
                        // exception message carries the resource name of the first one not found.
                        val resourceName = dialogView.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
                }
                activity.toggleBackgroundPlayback()
            }
            12 -> {
                val controller = host.controller
                // The seek goes 10000 ms forward from the current position. For example, at 95000
                // ms it asks for 105000 ms.
                controller.seekTo(controller.currentPosition + 10000)
            }
            13 -> {
                val controller = host.controller
                // The seek goes 10000 ms back. For example, at 30000 ms it asks for 20000 ms.
                controller.seekTo(controller.currentPosition - 10000)
            }
            14 -> {
                val activity = host.playerListener as PlayerActivity
                val binding = activity.binding
                val speedLayout = binding.playbackSpeedSelectorLayout
                // The speed selector is shown and the player's controller is hidden.
                speedLayout.visible()
                binding.player.hideController()
            }
            15 -> {
                // The icon is chosen from the state before togglePlayback runs. A playing player
                // gets the play icon and a paused one gets the pause icon, matching the state the
                // toggle moves to. Action 16 repeats this exactly.
                val playing = host.controller.isPlaying
                val listener = host.playerListener
                val playerView = host.playerView
                val playButton = host.playButton
                if (playing) {
                    playButton.setImageDrawable(ContextCompat.getDrawable(playerView.context, R.drawable.exo_icon_play))
                } else {
                    playButton.setImageDrawable(ContextCompat.getDrawable(playerView.context, R.drawable.exo_icon_pause))
                }
                (listener as PlayerActivity).togglePlayback()
            }
            16 -> {
                val playing = host.controller.isPlaying
                val listener = host.playerListener
                val playerView = host.playerView
                val playButton = host.playButton
                if (playing) {
                    playButton.setImageDrawable(ContextCompat.getDrawable(playerView.context, R.drawable.exo_icon_play))
                } else {
                    playButton.setImageDrawable(ContextCompat.getDrawable(playerView.context, R.drawable.exo_icon_pause))
                }
                (listener as PlayerActivity).togglePlayback()
            }
            17 -> {
                val activity = host.playerListener as PlayerActivity
                val trackNames = ArrayList<String>()
                val trackLanguages = ArrayList<String?>()
                val binding = activity.binding
                (binding.includeTrackSelector.radioGroup).removeAllViews()
                val controller = activity.controller
                val currentTracks = controller.currentTracks
                for (group in currentTracks.groups) {
                    // Only audio groups are listed, and tracks from all of them go into one flat
                    // list.
                    if (group.type != C.TRACK_TYPE_AUDIO) continue
                    val length = group.length
                    for (trackIndex in 0 until length) {
                        val isTrackSupported = group.isTrackSupported(trackIndex)
                        val isTrackSelected = group.isTrackSelected(trackIndex)
                        val trackFormat = group.getTrackFormat(trackIndex)
                        val label = trackFormat.label
                        // A name is the display language plus the label and any unsupported
                        // marker. For example, language "en", label "Stereo" and a supported track
                        // give "English - Stereo()" on an English-language device.
                        val labelText = if (label != null) " - $label()" else ""
                        val unsupportedText = if (!isTrackSupported) " (Unsupported)" else ""
                        val suffix = "${labelText}${unsupportedText}"
                        val language = trackFormat.language
                        // A null language becomes the string "null" through the template, and that
                        // name then takes the fallback branch below.
                        val displayLanguage = Locale("$language").displayLanguage
                        val trackName = "${displayLanguage}${suffix}"
                        // Names containing "und" or "null" are replaced by "Audio track #n", where
                        // n is the track's 1-based place in the list.
                        if (!trackName.contains("und", false) && !trackName.contains("null", false)) {
                            // Names already listed are skipped. Both lists grow together, so
                            // trackNames and trackLanguages stay the same length and line up by
                            // index.
                            if (!trackNames.contains(trackName)) {
                                trackNames.add(trackName)
                                trackLanguages.add(language)
                                Log.d("test_audio", "isSelected: $isTrackSelected")
                                Log.d("test_audio", "size of list audio: ${trackNames.size}")
                            }
                        } else {
                            // For example, with two names already listed the fallback is "Audio
                            // track #3". It is skipped if that exact name already exists.
                            val fallbackName = "Audio track #" + (trackNames.size + 1)
                            if (!trackNames.contains(fallbackName)) {
                                trackNames.add(fallbackName)
                                trackLanguages.add(language)
                                val selectionFlags: Int = trackFormat.selectionFlags
                                Log.d("test_audio", "isSelected: $isTrackSelected index:$trackIndex $selectionFlags")
                                Log.d("test_audio", "size of list audio: ${trackNames.size}")
                            }
                        }
                    }
                }
                // The index kept on a click and compared with selectedTrackIndex is the position
                // in the deduplicated list.
                trackNames.forEachIndexed { index, name ->
                    val radioButton = RadioButton(activity)
                    // Generated ids keep the buttons distinct inside the RadioGroup, so checking
                    // one unchecks the others.
                    radioButton.id = View.generateViewId()
                    radioButton.text = name
                    radioButton.setTextColor(-1)
                    radioButton.setOnClickListener {
                        // The language is looked up by the same index as the name, which the
                        // aligned lists guarantee is the right entry.
                        activity.setAudioLanguage(trackLanguages[index])
                        activity.showControlsAnimated()
                        activity.selectedTrackIndex = index
                    }
                    // The remembered entry is checked and its language applied again each time the
                    // list is built. If selectedTrackIndex is outside the list, no button is
                    // checked.
                    if (index == activity.selectedTrackIndex) {
                        radioButton.isChecked = true
                        activity.setAudioLanguage(trackLanguages[index])
                    }
                    radioButton.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131100606)))
                    val highlightColor: Int = activity.resources.getColor(2131100606, null)
                    radioButton.setHighlightColor(highlightColor)
                    (activity.binding.includeTrackSelector.radioGroup).addView(radioButton)
                }
                // The controller is hidden and disabled while the selector slides in from the
                // left. The close icon gets a PlayerClickListener with action 16.
                activity.binding.player.hideController()
                activity.binding.player.useController = false
                val trackSelectorLayout = activity.binding.trackSelectorLayout
                trackSelectorLayout.visible()
                val loadAnimation = AnimationUtils.loadAnimation(activity, com.galrito.mediaplayer.R.anim.anim_slide_in_left)
                activity.binding.trackSelectorLayout.startAnimation(loadAnimation)
                (activity.binding.includeTrackSelector.imageView11).setOnClickListener(PlayerClickListener(activity, 16))
            }
            18 -> {
                // This makes the same call as action 0 but with 1 passed to the callback.
                val callback = ControlsVisibilityCallback(host, 1)
                val activity = host.playerListener as PlayerActivity
                activity.toggleOrientation(callback)
            }
            // Actions 19 and 20 both toggle the lock.
            19 -> {
                (host.playerListener as PlayerActivity).toggleLock()
            }
            20 -> {
                (host.playerListener as PlayerActivity).toggleLock()
            }
            // Back is routed through the activity's back callback, so it behaves like the system
            // back action.
            21 -> {
                (host.playerListener as PlayerActivity).backCallback.handleOnBackPressed()
            }
            else -> {
                val activity = host.playerListener as PlayerActivity
                val intent = Intent("android.intent.action.SEND")
                // The branch is chosen by the source type's ordinal: 0 shares the URL as text, 1
                // shares the repository video at queueIndex, and 2 shares mediaUri. Any other
                // ordinal throws NoWhenBranchMatchedException.
                val ordinal = activity.getSourceState().source.ordinal
                // Any exception while sharing is swallowed. This branch returns from the catch,
                // and the other two let the catch end the branch, with the same effect.
                if (ordinal == 0) {
                    try {
                        intent.putExtra("android.intent.extra.TEXT", activity.getSourceState().videoUrl)
                        val chooser = Intent.createChooser(intent, "Share Streaming Url")
                        activity.startActivity(chooser)
                    } catch (e: Exception) {
                        return
                    }
                } else if (ordinal == 1) {
                    intent.setType("video/*")
                    try {
                        intent.putExtra(
                            "android.intent.extra.STREAM",
                            VideoRepository.videos[PlaybackQueue.queueIndex].videoUri
                        )
                        val chooser = Intent.createChooser(intent, "Share Video")
                        activity.startActivity(chooser)
                    } catch (e: Exception) {
                    }
                } else {
                    if (ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    try {
                        // When isFromUri is false, the chooser still opens but carries no stream
                        // extra.
                        if (activity.isFromUri) {
                            intent.putExtra("android.intent.extra.STREAM", activity.mediaUri)
                        }
                        val chooser = Intent.createChooser(intent, "Share Video")
                        activity.startActivity(chooser)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
