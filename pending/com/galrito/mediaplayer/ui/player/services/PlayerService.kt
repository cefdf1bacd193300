/*
 * Runs a foreground service that shows a media notification with a play/pause toggle.
 * ContextCompat.startForegroundService is called with action_play from startService, and each
 * start command goes to handleIntent. handleIntent flips action_play and action_pause, then
 * rebuilds the notification with the opposite action button and calls startForeground. The
 * notification's own taps come back to this service as further start commands, so the play and
 * pause states alternate with each tap. The companion object holds process-wide state: a started
 * flag and the last seek position passed in.
 */
package com.galrito.mediaplayer.ui.player.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity

class PlayerService : Service() {
    /**
     * The channel is registered under this ID and the notification is built under it, so both uses
     * must share it.
     */
    private val CHANNEL_ID = "ForegroundService Kotlin"
    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleIntent(intent)
        // START_NOT_STICKY: if the system kills the service, it is not recreated unless start
        // intents are still pending.
        return START_NOT_STICKY
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID, "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(
                NotificationManager::class.java
            )!!
            // This runs on every rebuild, and creating a channel that already exists with the same
            // values does nothing.
            manager.createNotificationChannel(serviceChannel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // STOP_FOREGROUND_REMOVE also removes the notification shown by startForeground.
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    /**
     * Builds a notification action whose PendingIntent sends the given action back to this
     * service, flagged with fromService. Request code 1 keeps it apart from the request-code-0
     * PendingIntents in buildNotification when both carry the same action.
     */
    private fun generateAction(
        resId: Int, title: String,
        intentAction: String
    ): NotificationCompat.Action {
        val pauseIntent = Intent(applicationContext, PlayerService::class.java)
        pauseIntent.action = intentAction
        pauseIntent.putExtra("fromService", true)
        return NotificationCompat.Action.Builder(
            resId, title,
            PendingIntent.getService(
                applicationContext, 1, pauseIntent,
                PendingIntent.FLAG_MUTABLE
            )
        ).build()
    }

    private fun handleIntent(intent: Intent?) {
        // A redelivered or empty start with no action builds nothing.
        if (intent == null || intent.action == null) return
        val action = intent.action
        if (action.equals("action_play", ignoreCase = true)) {
            // The intent's action is rewritten before buildNotification reads it. So action_play
            // yields a Pause button, and the custom views' tap target becomes action_pause;
            // action_pause mirrors this with action_play.
            intent.action = "action_pause"
            buildNotification(
                generateAction(
                    R.drawable.ic_pause,
                    "Pause", "action_pause"
                ), intent
            )
        } else if (action.equals("action_pause", ignoreCase = true)) {
            intent.action = "action_play"
            buildNotification(
                generateAction(
                    R.drawable.ic_play_arrow_64dp,
                    "Play", "action_play"
                ),
                intent
            )
        } else if (action.equals("action_previous", ignoreCase = true)) {
            // Previous is not handled.
        } else if (action.equals("action_next", ignoreCase = true)) {
            // Next is not handled.
        } else if (action.equals("action_stop", ignoreCase = true)) {
            val manager = applicationContext.getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager
            // ID 1 is the one passed to startForeground, so this removes the service's
            // notification.
            manager.cancel(1)
            // This is the Context stopService that takes an Intent, not the companion helper, so
            // serviceAlreadyStarted keeps its value.
            stopService(
                Intent(
                    applicationContext,
                    PlayerService::class.java
                )
            )
        } else {
            // Any other action is only logged.
            Log.d("test_e", "error action")
        }
    }

    /**
     * The custom small and large views get a play_pause button whose tap resends the rewritten
     * action to this service. Tapping the body opens PlayerActivity, and startForeground then
     * shows the result.
     */
    fun buildNotification(action: NotificationCompat.Action, intent: Intent?) {
        // inputExtra is present only on intents from startService; a tap's intent lacks it, so the
        // content text is null then.
        val input = intent?.getStringExtra("inputExtra")
        createNotificationChannel()
        val smallNoti = RemoteViews(packageName, R.layout.notification_small)
        val largeNoti = RemoteViews(packageName, R.layout.notification_large)
        val pauseIntent = Intent(applicationContext, PlayerService::class.java)
        pauseIntent.action = intent?.action
        pauseIntent.putExtra("fromService", true)
        // The icon follows the rewritten action: action_pause shows the play arrow, and anything
        // else shows the pause icon.
        if (intent?.action.equals("action_pause", ignoreCase = true)) {
            largeNoti.setImageViewResource(R.id.play_pause, R.drawable.ic_play_arrow_64dp)
            smallNoti.setImageViewResource(R.id.play_pause, R.drawable.ic_play_arrow_64dp)
        } else {
            largeNoti.setImageViewResource(R.id.play_pause, R.drawable.ic_pause)
            smallNoti.setImageViewResource(R.id.play_pause, R.drawable.ic_pause)
        }
        largeNoti.setOnClickPendingIntent(
            R.id.play_pause,
            PendingIntent.getService(
                this, 0, pauseIntent,
                PendingIntent.FLAG_MUTABLE
            )
        )
        smallNoti.setOnClickPendingIntent(
            R.id.play_pause,
            PendingIntent.getService(
                this, 0, pauseIntent,
                PendingIntent.FLAG_MUTABLE
            )
        )
        val playerIntent = Intent(applicationContext, PlayerActivity::class.java)
        playerIntent.putExtra("fromService", true)
        val pendingIntent =
            PendingIntent.getActivity(
                this, 0, playerIntent,
                PendingIntent.FLAG_MUTABLE
            )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentText(input)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle("gg")
            .setContentIntent(pendingIntent)
            .setCustomContentView(smallNoti)
            .setCustomBigContentView(largeNoti)
            .addAction(action)
            .build()
        // Each call posts under ID 1, so the notification is replaced, not added.
        startForeground(1, notification)
    }

    companion object {
        /**
         * Set as soon as the start is requested, not when the service actually starts.
         */
        var serviceAlreadyStarted = false
        var positionSeek: Long = 0

        fun startService(context: Context, message: String, positionSeek: Long) {
            val startIntent = Intent(context, PlayerService::class.java)
            startIntent.putExtra("inputExtra", message)
            startIntent.putExtra("positionSeek", positionSeek)
            startIntent.action = "action_play"
            // The companion property is updated as well as the extra, so the position can be read
            // without the intent.
            this.positionSeek = positionSeek
            ContextCompat.startForegroundService(context, startIntent)
            serviceAlreadyStarted = true
        }

        fun stopService(context: Context) {
            val stopIntent = Intent(context, PlayerService::class.java)
            context.stopService(stopIntent)
            serviceAlreadyStarted = false
        }
    }
}
