/*
 * Checks that a MediaController connected through a SessionToken to PlaybackService plays,
 * advances and pauses a small local WAV file written by TestMedia.
 */
package com.galrito.mediaplayer.ui.player

import android.content.ComponentName
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.galrito.mediaplayer.ui.player.services.PlaybackService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaybackServiceTest {

    @Test
    fun controllerPlaysAndPausesLocalFileThroughTheSession() {
        val app = RuntimeEnvironment.getApplication()
        val file = TestMedia.tinyWav(app.cacheDir)
        // The service is bound before the controller is built so a session is there to connect to.
        // get() is called only after isDone, so it does not block.
        val service = TestMedia.bindSessionService(app, PlaybackService::class.java)
        val future = MediaController.Builder(app, SessionToken(app, ComponentName(app, PlaybackService::class.java))).buildAsync()
        assertTrue(TestMedia.await { future.isDone })
        val controller = future.get()

        controller.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
        controller.prepare()
        controller.play()
        assertTrue(TestMedia.await { controller.playbackState == Player.STATE_READY && controller.isPlaying })
        val start = controller.currentPosition
        // The position must move more than 200 ms past its first reading, which shows the clock
        // runs and not only that the state is READY.
        assertTrue(TestMedia.await { controller.currentPosition > start + 200 })

        controller.pause()
        assertTrue(TestMedia.await { !controller.isPlaying })
        // The controller is released before the bound service is destroyed.
        controller.release()
        service.destroy()
    }
}
