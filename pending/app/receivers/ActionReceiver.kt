package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log

import app.dispatch2.Callback

import com.google.firebase.messaging.FirebaseMessaging
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity

import app.screen.ScreenStateController

import app.messaging.MessagingSession

import app.intent.IntentHandler

// One receiver for several uses: [kind] selects the behaviour, [target] holds the object it acts on.
class ActionReceiver(
    private var target: Any?,
    private val kind: Int
) : BroadcastReceiver() {

    /**
     * With no target, kind 3 ignores every broadcast.
     */
    constructor() : this(kind = 3, target = null)

    /**
     * Target must be a MessagingSession, or the cast throws ClassCastException.
     */
    fun registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        val messagingSession = target as MessagingSession
        messagingSession.firebaseMessaging.b.registerReceiver(this, intentFilter)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> {
                // Needs a non-null intent and action. Actions other than screen on/off return
                // before anything changes.
                val screenOff = intent!!.action!! == "android.intent.action.SCREEN_OFF"
                val screenStateHolder = target as ScreenStateHolder
                if (screenOff) {
                    screenStateHolder.updateState(true, screenStateHolder.enabled)
                } else if (intent.action == "android.intent.action.SCREEN_ON") {
                    screenStateHolder.updateState(false, screenStateHolder.enabled)
                } else {
                    return
                }
                // Written only after updateState has run for screen on or off.
                screenStateHolder.screenOff = screenOff
            }
            1 -> {
                (target as Callback).onBroadcastReceived()
            }
            2 -> {
                // Follows the same rules as kind 0, applied to a ScreenStateController.
                val screenOff = intent!!.action!! == "android.intent.action.SCREEN_OFF"
                val screenStateController = target as ScreenStateController
                if (screenOff) {
                    screenStateController.updateState(true, screenStateController.enabled)
                } else if (intent.action == "android.intent.action.SCREEN_ON") {
                    screenStateController.updateState(false, screenStateController.enabled)
                } else {
                    return
                }
                screenStateController.screenOff = screenOff
            }
            3 -> {
                val session = target as MessagingSession?
                if (session != null && session.isConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d(
                            "FirebaseMessaging",
                            "Connectivity changed. Starting background sync."
                        )
                    }
                    // This runs only once: the receiver unregisters itself and clears target, so
                    // later broadcasts see null and do nothing.
                    val sessionHolder = target as MessagingSession
                    FirebaseMessaging.b(sessionHolder, 0L)
                    (target as MessagingSession).firebaseMessaging.b.unregisterReceiver(this)
                    target = null
                }
            }
            4 -> {
                // A null intent is ignored.
                intent?.let { (target as IntentHandler).handleIntent(it) }
            }
            else -> {
                // Only "player_control" intents are handled. A missing extra gives 0, which falls
                // into the unknown-action branch.
                val action = try {
                    if (intent == null || intent.action != "player_control") return
                    intent.getIntExtra("control_type", 0)
                } catch (e: Exception) {
                    return
                }

                val playerActivity = target as PlayerActivity
                try {
                    when (action) {
                        1 -> playerActivity.controller.seekToPrevious()
                        2 -> {
                            // Below API 26 (O), action 2 does nothing. The picture-in-picture
                            // params are built from the playing state after the toggle.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                playerActivity.togglePlayback()
                                playerActivity.buildPictureInPictureParams(
                                    playerActivity.controller.isPlaying
                                )
                            }
                        }

                        3 -> playerActivity.controller.seekToNext()
                        else -> Log.d("test", "unknown action")
                    }
                } catch (e: Exception) {
                    return
                }
            }
        }
    }
}
