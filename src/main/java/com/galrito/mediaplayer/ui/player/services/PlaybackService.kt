/*
 * Exposes an ExoPlayer through a Media3 MediaSessionService, created in onCreate and released in
 * onDestroy. The session is nullable: after onDestroy, onGetSession returns null, which makes the
 * service refuse controller connections. If the app's task is swiped away, playback is paused and
 * the service stops itself.
 */
package com.galrito.mediaplayer.ui.player.services

import android.content.Intent
import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

class PlaybackService : MediaSessionService() {
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        val player = ExoPlayer.Builder(this).build()
        mediaSession = MediaSession.Builder(this, player).build()
    }

    private fun setupMediaSession() {
    }

    override fun onDestroy() {
        if (mediaSession != null) {
            mediaSession?.run {
                release()
                player.release()
                release()
            }
            // Clearing the field makes onGetSession return null from here on.
            mediaSession = null
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        mediaSession?.player?.run {
            // Pausing only when playWhenReady is set leaves an already paused player untouched
            // before the service stops.
            if (playWhenReady) {
                pause()
            }
        }
        stopSelf()
    }

    override fun onUpdateNotification(session: MediaSession, startInForegroundRequired: Boolean) {
        Log.d("test_log", "onUpdateNotification calling: $startInForegroundRequired")
        // Logs whether a foreground start is required, then keeps the default Media3 notification
        // handling.
        super.onUpdateNotification(session, startInForegroundRequired)
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

}
