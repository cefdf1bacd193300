/*
 * Posts a media-style notification with four fixed buttons and keeps the service in the
 * foreground, reacting to the actions those buttons send back. Each button is a service
 * PendingIntent carrying one ACTION_ constant, so a tap re-enters onStartCommand, which hands the
 * intent to handleIntent. Every action except ACTION_STOP rebuilds and reposts the notification
 * under id 1, while ACTION_STOP cancels it and stops the service. No player is driven here.
 */
package com.galrito.mediaplayer.ui.player.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.galrito.mediaplayer.R

class TestPlayerService : Service() {

    companion object {
        /**
         * These values are matched case-insensitively in handleIntent, and the notification
         * buttons send them back as the intent action.
         */
        const val ACTION_PLAY = "action_play"
        const val ACTION_PAUSE = "action_pause"
        const val ACTION_NEXT = "action_next"
        const val ACTION_PREVIOUS = "action_previous"
        const val ACTION_STOP = "action_stop"
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("test_e", "oncreate")
    }

    /**
     * Every call uses request code 1. PendingIntents that differ only in action stay distinct
     * because Intent.filterEquals compares the action, so the buttons do not overwrite each other.
     */
    private fun generateAction(icon: Int, title: String, intentAction: String): Notification.Action {
        val intent = Intent(applicationContext, TestPlayerService::class.java)
        intent.action = intentAction
        val pendingIntent = PendingIntent.getService(this.applicationContext, 1, intent, PendingIntent.FLAG_IMMUTABLE)
        return Notification.Action.Builder(icon, title, pendingIntent).build()
    }

    private fun buildNotification(action: Notification.Action?) {
        val style = Notification.MediaStyle()

        // This intent has no action. Dismissing the notification therefore delivers an action that
        // matches no constant, and handleIntent takes its final branch.
        val intent = Intent(applicationContext, TestPlayerService::class.java)
        val pendingIntent = PendingIntent.getService(applicationContext, 1, intent, PendingIntent.FLAG_IMMUTABLE)

        val notificationBuilder = Notification.Builder(this, "channeldId")
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle("Media Title")
            .setContentText("Media Artist")
            .setDeleteIntent(pendingIntent)
            .setStyle(style)

        notificationBuilder.addAction(generateAction(androidx.media3.ui.R.drawable.exo_icon_previous, "Previous", ACTION_PREVIOUS))
        notificationBuilder.addAction(generateAction(R.drawable.ic_fast_rewind_64dp, "Play", ACTION_PLAY))
        notificationBuilder.addAction(generateAction(R.drawable.ic_fast_forward_64dp, "Pause", ACTION_PAUSE))
        notificationBuilder.addAction(generateAction(androidx.media3.ui.R.drawable.exo_icon_next, "Next", ACTION_NEXT))
        style.setShowActionsInCompactView(0, 1, 2, 3, 4)

        style.setShowActionsInCompactView(0, 1, 2, 3, 4)

        // notify and startForeground share id 1, so they update one notification entry instead of
        // posting two.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(1, notificationBuilder.build())
        startForeground(1, notificationBuilder.build())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleIntent(intent)
        Log.d("test_e", "on start")
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed.
        return START_NOT_STICKY
    }

    private fun handleIntent(intent: Intent?) {
        Log.d("test_e", "handle intente")
        if (ACTION_PLAY.equals(intent?.action, ignoreCase = true)) {
            buildNotification(generateAction(R.drawable.ic_pause, "Pause", ACTION_PAUSE))
        } else if (ACTION_PAUSE.equals(intent?.action, ignoreCase = true)) {
            buildNotification(generateAction(R.drawable.ic_play_arrow_64dp, "Play", ACTION_PLAY))
        } else if ("action_fast_foward".equals(intent?.action, ignoreCase = true)) {
            buildNotification(generateAction(R.drawable.ic_fast_forward_64dp, "Forward", ACTION_PLAY))
        } else if ("action_rewind".equals(intent?.action, ignoreCase = true)) {
            buildNotification(generateAction(R.drawable.ic_fast_rewind_64dp, "Rewind", ACTION_PLAY))
        } else if (ACTION_PREVIOUS.equals(intent?.action, ignoreCase = true)) {
            buildNotification(generateAction(R.drawable.ic_pause, "Pause", ACTION_PAUSE))
        } else if (ACTION_NEXT.equals(intent?.action, ignoreCase = true)) {
            buildNotification(generateAction(R.drawable.ic_pause, "Pause", ACTION_PAUSE))
        } else if (ACTION_STOP.equals(intent?.action, ignoreCase = true)) {
            (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(1)
            // Runs after notification 1 is cancelled and ends this service through an explicit
            // intent to its own class.
            stopService(Intent(applicationContext,TestPlayerService::class.java))
        } else buildNotification(generateAction(R.drawable.ic_play_arrow_64dp, "Play", ACTION_PLAY));
        Log.d("test_e", "notification build")
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
