/*
 * Checks the video player screen under Robolectric against a PlaybackService session that is bound
 * before each test and destroyed after it. Each test builds PlayerActivity from a file Uri, a
 * videoPath extra or a queue placed in PlaybackQueue. The start helper then waits until the
 * activity's media controller is connected, ready and playing. Short WAV files written by
 * TestMedia supply the media. Controls are driven by clicks, raw MotionEvents and broadcasts.
 * Results are read from the controller, the window, DataStore, the recents repository, started
 * services and posted notifications.
 */
package com.galrito.mediaplayer.ui.player

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Rect
import android.media.AudioManager
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import app.player.controls.PlaybackQueue
import app.preferences.PrefKeys
import app.preferences.dataStore
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.StartHost
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.ui.player.services.PlaybackService
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import com.galrito.mediaplayer.ui.player.widget.BackgroundPlayService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlertDialog

/** The player screen plays through PlaybackService and its controls act on the playback. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var service: ServiceController<PlaybackService>

    @Before
    fun session() {
        // Bound before any activity starts, so the session is already up when start waits for the
        // controller; endSession destroys it after every test.
        service = TestMedia.bindSessionService(app, PlaybackService::class.java)
    }

    @After
    fun endSession() {
        service.destroy()
    }

    /** Starts the player and waits until it plays. */
    private fun start(intent: Intent): ActivityController<PlayerActivity> {
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        // controllerFuture must be done before controller is read, and the next wait depends on
        // this one.
        assertTrue(TestMedia.await { activity.controllerFuture.isDone })
        // A test fails here, not later, if playback never reaches STATE_READY with isPlaying true.
        assertTrue(TestMedia.await { activity.controller.playbackState == Player.STATE_READY && activity.controller.isPlaying })
        return controller
    }

    private fun player() = Intent(app, PlayerActivity::class.java)

    /** Whether [view] is on screen with a size. */
    private fun shown(view: View) = Rect().let { view.getGlobalVisibleRect(it) && it.width() > 0 && it.height() > 0 }

    /** Shows the controls, as a tap on the video does, and waits until they are all in. */
    private fun showControls(activity: PlayerActivity) {
        activity.binding.player.showController()
        assertTrue(TestMedia.await { activity.binding.player.isControllerFullyVisible })
    }

    /** Queues one.wav and two.wav, each [seconds] long, as the recent videos list does, starting at the first. */
    private fun playQueueOfTwo(seconds: Int): List<RecentVideoModel> {
        val videos = listOf("one.wav", "two.wav").map {
            val file = TestMedia.tinyWav(app.filesDir, it, seconds)
            // videoLength is in milliseconds, so seconds = 60 gives 60_000.
            RecentVideoModel(videoName = it, videoPath = file.path, videoLength = seconds * 1_000L, videoSize = file.length(),
                videoModifiedTime = file.lastModified(), lastTimePlayed = 0)
        }
        // The first video is the one to play and both videos form the queue, so playback starts at
        // index 0.
        PlaybackQueue.playRecentVideos(videos[0], videos)
        return videos
    }

    @Test
    fun videoFromAPathOpensPlaysAndPauses() {
        val file = TestMedia.tinyWav(app.filesDir, "clip.wav")
        val activity = start(player().setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(file))).get()
        val position = activity.controller.currentPosition
        // The position must move more than 200 ms past its first reading, which shows playback
        // really advances and is not just flagged as playing.
        assertTrue(TestMedia.await { activity.controller.currentPosition > position + 200 })

        // The play button toggles, so a click while the clip plays pauses it.
        activity.playerControl.playButton.performClick()
        assertTrue(TestMedia.await { !activity.controller.isPlaying })
    }

    @Test
    fun playedVideoGoesToRecentsAndNextGoesToTheSecondOfAQueueOfTwo() {
        val videos = playQueueOfTwo(seconds = 60)
        val activity = start(player()).get()
        assertEquals(0, activity.controller.currentMediaItemIndex)
        val recents = (app as MyApplication).recentRepository
        // runBlocking reads the repository synchronously inside each polled check, until the first
        // video's path appears.
        assertTrue(TestMedia.await { runBlocking { recents.getAllData() }.any { it.videoPath == videos[0].videoPath } })

        activity.playerControl.nextButton.performClick()
        assertTrue(TestMedia.await { activity.controller.currentMediaItemIndex == 1 })
        // Next on the last item stays there, and so does the queue's index.
        activity.playerControl.nextButton.performClick()
        assertEquals(1, activity.controller.currentMediaItemIndex)
        assertEquals(1, PlaybackQueue.queueIndex)
    }

    @Test
    fun afterTheFirstEndsOnItsOwnPreviousGoesBackToIt() {
        // With one-second items the first one ends almost at once, so the player reaches index 1
        // without any click.
        playQueueOfTwo(seconds = 1)
        val activity = start(player()).get()
        assertTrue(TestMedia.await { activity.controller.currentMediaItemIndex == 1 })
        activity.playerControl.prevButton.performClick()
        assertTrue(TestMedia.await { activity.controller.currentMediaItemIndex == 0 })
    }

    @Test
    fun aRecreatedScreenGoesOnFromItsPosition() {
        val first = start(player().setData(Uri.fromFile(TestMedia.tinyWav(app.filesDir))))
        // Seeks to 20_000 ms before recreating, so the new activity must go on from at least there
        // and not from zero.
        first.get().controller.seekTo(20_000)
        val activity = first.recreate().get()
        assertTrue(TestMedia.await { activity.controller.playbackState == Player.STATE_READY && activity.controller.isPlaying })
        assertTrue(activity.controller.currentPosition >= 20_000)
    }

    @Test
    fun brightnessStepsApplyTheLevelTheyShow() {
        val activity = start(player().setData(Uri.fromFile(TestMedia.tinyWav(app.filesDir)))).get()
        val brightness = activity.brightnessController
        // Two steps up, then one down; after each step the window's screenBrightness must equal
        // the value the controller maps its current level to.
        for (up in listOf(true, true, false)) {
            activity.brightnessControl(up)
            assertEquals(brightness.levelToBrightness(brightness.currentBrightness), activity.window.attributes.screenBrightness)
        }
    }

    @Test
    fun swipeUpOnTheRightChangesTheVolume() {
        val activity = start(player().setData(Uri.fromFile(TestMedia.tinyWav(app.filesDir)))).get()
        val audio = app.getSystemService(AudioManager::class.java)
        val before = audio.getStreamVolume(AudioManager.STREAM_MUSIC)

        val area = activity.playerControl.volumeArea
        // Every event shares the one downTime t, and each later event is 20 ms further on.
        val t = SystemClock.uptimeMillis()
        // Four points at x = 50 in the area's own coordinates, from y = 400 up to 250: a 150-pixel
        // upward drag.
        for ((i, y) in listOf(400f, 350f, 300f, 250f).withIndex()) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            area.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, 50f, y, 0))
        }
        // The up event ends the gesture at the last point, 100 ms after the down.
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 100L, MotionEvent.ACTION_UP, 50f, 250f, 0))

        // Only a change is asserted, not its direction or size.
        assertNotEquals(before, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun chosenResizeModeIsThereOnTheNextStart() {
        val intent = player().setData(Uri.fromFile(TestMedia.tinyWav(app.filesDir)))
        val first = start(intent)
        // One click of the zoom control from the starting mode gives FIXED_HEIGHT.
        first.get().playerControl.zoomButton.performClick()
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, first.get().binding.player.resizeMode)
        // The stored 2 is the value of media3's RESIZE_MODE_FIXED_HEIGHT; the read is polled
        // because DataStore writes asynchronously.
        assertTrue(TestMedia.await { runBlocking { app.dataStore.data.first()[PrefKeys.exoResizeMode] } == 2 })
        // Tears the first screen fully down, so the second start has to get the mode from storage
        // and not from a live activity.
        first.pause().stop().destroy()

        val second = start(intent).get()
        // Polled, because the saved mode may be applied after start has returned.
        assertTrue(TestMedia.await { second.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT })
    }

    @Test
    fun backgroundPlayHandsTheQueueToTheNotificationService() {
        val file = TestMedia.tinyWav(app.filesDir)
        val video = RecentVideoModel(videoName = "clip", videoPath = file.path, videoLength = 60_000,
            videoSize = file.length(), videoModifiedTime = file.lastModified(), lastTimePlayed = 0)
        // A queue of one item, the clip itself.
        PlaybackQueue.playRecentVideos(video, listOf(video))
        // With notification permission granted, the repeat button hands off to background play
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = start(player()).get()

        activity.playerControl.repeatButton.performClick()
        // The player screen finishes itself as it hands playback off.
        assertTrue(activity.isFinishing)
        // Takes started-service intents one at a time until it finds the BackgroundPlayService
        // one; the sequence ends when none are left, and first then throws.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == BackgroundPlayService::class.java.name }

        // The service is built from the exact intent the activity sent, so it receives whatever
        // the hand-off put into it.
        val service = Robolectric.buildService(BackgroundPlayService::class.java, started).create()
        // Flags 0 and start id 1, as for a first plain start.
        service.startCommand(0, 1)
        assertTrue(TestMedia.await { service.get().player.isPlaying })
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty())
        service.destroy()
    }

    @Test
    fun backgroundPlayWithoutNotificationAccessAsksForItWithItsWords() {
        // No permission is granted here, so background play has to ask first.
        val activity = start(player().putExtra("videoPath", TestMedia.tinyWav(app.filesDir).path)).get()
        activity.playerControl.repeatButton.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(StartHost.texts(dialog.window!!.decorView).containsAll(listOf("Allow notifications", "Allow")))
        assertTrue(TestMedia.await { shown(dialog.findViewById(R.id.img_confirm)) })
        dialog.findViewById<View>(R.id.img_confirm).performClick()
        // Confirming requests exactly one permission, POST_NOTIFICATIONS.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun backgroundPlayOfAnOpenedFilePlaysThatFile() {
        // An earlier route's queue is left behind.
        val earlier = TestMedia.tinyWav(app.filesDir, "earlier.wav")
        // playRecentVideo leaves this earlier queue in PlaybackQueue, yet the file opened below
        // must be the one played.
        PlaybackQueue.playRecentVideo(RecentVideoModel(videoName = "earlier", videoPath = earlier.path, videoLength = 60_000,
            videoSize = earlier.length(), videoModifiedTime = earlier.lastModified(), lastTimePlayed = 0))
        val opened = Uri.fromFile(TestMedia.tinyWav(app.filesDir, "opened.wav"))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = start(player().setAction(Intent.ACTION_VIEW).setData(opened)).get()

        activity.playerControl.repeatButton.performClick()
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == BackgroundPlayService::class.java.name }
        val service = Robolectric.buildService(BackgroundPlayService::class.java, started).create()
        service.startCommand(0, 1)
        assertTrue(TestMedia.await { service.get().player.isPlaying })
        // The service plays the Uri from the ACTION_VIEW intent, not earlier.wav.
        assertEquals(opened, service.get().player.currentMediaItem!!.localConfiguration!!.uri)
        // Its notification (id 1) names the opened file.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(null, 1)
        // contentView is a RemoteViews, and apply inflates it into a real view so its title text
        // can be read.
        assertEquals("opened.wav", notification.contentView.apply(app, null)
            .findViewById<android.widget.TextView>(com.galrito.mediaplayer.R.id.content_title).text.toString())
        service.destroy()
    }

    @Test
    fun theControlsAreOnScreenWithTheirWordsAndMuteShowsItsState() {
        val activity = start(player().putExtra("videoPath", TestMedia.tinyWav(app.filesDir, "clip.wav").path)).get()
        showControls(activity)
        val controls = listOf(R.id.img_back_button, R.id.img_share, R.id.img_audio, R.id.img_pip_mode, R.id.img_seek_prev,
            R.id.img_seek_next, androidx.media3.ui.R.id.exo_prev, androidx.media3.ui.R.id.exo_play_pause, androidx.media3.ui.R.id.exo_next,
            androidx.media3.ui.R.id.exo_progress, R.id.portrait_img_child_lock, R.id.portrait_img_rotate, R.id.img_playback_speed,
            R.id.img_ratio_mode, R.id.img_loop_mode, R.id.img_shuffle, R.id.img_mute, R.id.img_background_mode)
        // The resource entry name is the failure message, so a failed check names the control that
        // is hidden.
        for (id in controls) assertTrue(activity.resources.getResourceEntryName(id), shown(activity.findViewById(id)))
        // "−10s" starts with a minus sign, not a hyphen, so the exact character matters.
        assertTrue(StartHost.texts(activity.binding.player).containsAll(listOf("clip.wav", "Back", "Share", "Audio", "PiP", "−10s",
            "+10s", "Lock", "Rotate", "Speed", "Resize", "Repeat", "Shuffle", "Mute", "Background")))

        // Mute silences the player and turns its own icon to the muted one.
        activity.playerControl.lockButton.performClick()
        // Clicking playerControl.lockButton must bring the controller's volume to 0.
        assertEquals(0f, activity.controller.volume)
        assertEquals(R.drawable.ic_volume_off, shadowOf(activity.playerControl.lockButton.drawable).createdFromResId)

        // Lock hides the controls; the unlock button brings them straight back.
        activity.findViewById<View>(R.id.portrait_img_child_lock).performClick()
        assertTrue(TestMedia.await { !activity.binding.player.isControllerFullyVisible })
        activity.binding.imgChildUnlock.performClick()
        assertTrue(TestMedia.await { activity.binding.player.isControllerFullyVisible })
    }

    @Test
    fun plusOnTheSpeedPanelSpeedsPlaybackUp() {
        val activity = start(player().putExtra("videoPath", TestMedia.tinyWav(app.filesDir).path)).get()
        showControls(activity)
        activity.playerControl.speedButton.performClick()
        // The speed control hides the controls and opens the panel, which stays, with its words.
        val panel = activity.binding.includePlaybackSelector
        // isControllerFullyVisible turning false is not enough: media3's exo_controller view
        // itself must also be GONE.
        assertTrue(TestMedia.await { !activity.binding.player.isControllerFullyVisible && activity.binding.player.findViewById<View>(androidx.media3.ui.R.id.exo_controller).visibility == View.GONE })
        for (view in listOf(panel.imgDecrement, panel.playbackSlider, panel.imgIncrement, panel.imgReset)) assertTrue(shown(view))
        // The exact list in order: the current speed, then decrement, increment and reset.
        assertEquals(listOf("1.0", "−", "+", "Reset"), StartHost.texts(panel.root))
        panel.imgIncrement.performClick()
        // One increment from 1.0 gives 1.01, a step of 0.01, and the label shows the same value.
        assertTrue(TestMedia.await { activity.controller.playbackParameters.speed == 1.01f })
        assertEquals("1.01", panel.tvSelectedSpeed.text.toString())
        // A tap at the slider's far end plays at its top speed, 4x, as the panel says.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // x = width - 1 is the slider's last pixel, taken at half its height; a down followed
            // by an up makes a tap.
            panel.playbackSlider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, panel.playbackSlider.width - 1f, panel.playbackSlider.height / 2f, 0))
        assertTrue(TestMedia.await { activity.controller.playbackParameters.speed == 4f })
        assertEquals("4.0", panel.tvSelectedSpeed.text.toString())
        // The controls coming back close it.
        showControls(activity)
        // Showing the controls again sets the whole speed selector layout to GONE.
        assertEquals(View.GONE, activity.binding.playbackSpeedSelectorLayout.visibility)
    }

    @Test
    fun pictureInPicturePlayPauseActionTogglesPlay() {
        val activity = start(player().putExtra("videoPath", TestMedia.tinyWav(app.filesDir).path)).get()

        // setPackage limits the broadcast to this app; this control_type, sent twice, first pauses
        // and then resumes.
        app.sendBroadcast(Intent("player_control").setPackage(app.packageName).putExtra("control_type", 2))
        assertTrue(TestMedia.await { !activity.controller.isPlaying })

        // The same broadcast a second time resumes playback.
        app.sendBroadcast(Intent("player_control").setPackage(app.packageName).putExtra("control_type", 2))
        assertTrue(TestMedia.await { activity.controller.isPlaying })
    }
}
