/*
 * Plays a queue taken from PlaybackQueue in a foreground service that is controlled through
 * intents from its own notification. onCreate copies the queue items, the recents and the start
 * index, then builds an ExoPlayer at that index. On API 26 and later, each onStartCommand sends
 * the intent action through handleIntent to buildNotification. That method plays or pauses, seeks
 * to the next or previous item, and then redraws the custom small and large views. Their buttons
 * hold PendingIntents that re-enter the service with new actions. Bound clients reach the service
 * instance through MyBinder, and the listener starts playback whenever the player reaches
 * STATE_READY.
 */
package com.galrito.mediaplayer.ui.player.widget

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.galrito.mediaplayer.R
import app.player.controls.PlaybackQueue
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity

class BackgroundPlayService : Service(),Player.Listener,ActionPlaying {
   /**
    * Created in initPlayer during onCreate and released in onDestroy. Every other member reads it,
    * so none may run before onCreate.
    */
   lateinit var player:Player
    val  mBinder=MyBinder()
    /**
     * Queue copied from PlaybackQueue. Its item titles are the fallback when recentVideoList has
     * no entry at the current index.
     */
    var newUriList:List<MediaItem> = mutableListOf()
    /**
     * Start index for initPlayer. Each notification build overwrites it with the player's current
     * item index.
     */
    var playingIndex = 0
    /**
     * Indexed in step with newUriList: entry i, when present, supplies the title for queue item i.
     */
    var recentVideoList: MutableList<RecentVideoModel> = ArrayList()

    companion object{
        const val ACTION_PLAY = "action_play"
        const val ACTION_FAST_FORWARD = "action_fast_foward"
        const val ACTION_REWIND = "action_rewind"
        const val ACTION_PAUSE = "action_pause"
        const val ACTION_PREVIOUS = "action_previous"
        const val ACTION_NEXT = "action_next"
        const val ACTION_STOP = "action_stop"
        var serviceAlreadyStarted = false

        // Starts the service with ACTION_PLAY through startForegroundService. On API 26 and later
        // the service must then call startForeground, which buildNotification does.
        fun startService(context:Context,message:String){
            val startIntent = Intent(context,BackgroundPlayService::class.java)
            startIntent.putExtra("inputExtra",message)
            startIntent.action = ACTION_PLAY
            ContextCompat.startForegroundService(context,startIntent)
            serviceAlreadyStarted = true
        }

        fun stopService(context: Context){
            context.stopService(Intent(context, BackgroundPlayService::class.java))
            serviceAlreadyStarted = false

        }

    }

    /**
     * Gives bound clients in the same process the service instance itself, so they can call play,
     * pause or the ActionPlaying methods directly.
     */
    inner class MyBinder : Binder(){
        val service: BackgroundPlayService get() = this@BackgroundPlayService

    }

     override fun onCreate() {
         super.onCreate()
         // All three fields must be set before initPlayer, because it reads newUriList and
         // playingIndex.
         newUriList = PlaybackQueue.mediaItems
         recentVideoList = PlaybackQueue.recentVideos
         playingIndex = PlaybackQueue.queueIndex

         initPlayer()
    }

    override fun onBind(intent: Intent): IBinder {
        Log.e("test_er","on bind called...")
        return mBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Below API 26 the intent is ignored: no notification is posted and no action is applied.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            handleIntent(intent)
        }
        return START_NOT_STICKY
    }


    /**
     * Routes by action, ignoring case. An action that matches none of the constants takes the
     * final branch, which builds the notification in the playing state, as PLAY does.
     */
    private fun handleIntent(intent: Intent?){
        if (intent?.action.equals(ACTION_PLAY,true)){
            buildNotification(intent,generateAction(R.drawable.ic_pause,"Pause", ACTION_PAUSE))
        }else if (intent?.action.equals(ACTION_PAUSE,true)){
            buildNotification(intent,generateAction(R.drawable.ic_play_arrow_64dp,"Play", ACTION_PLAY))
        }else if(intent?.action.equals(ACTION_FAST_FORWARD,true))
        {
            buildNotification(intent,generateAction(R.drawable.ic_fast_forward_64dp,"Forward", ACTION_PLAY))
        }
        else if(intent?.action.equals(ACTION_REWIND,true))
        {
            buildNotification(intent,generateAction(R.drawable.ic_fast_rewind_64dp,"Rewind", ACTION_PLAY))
        }
        else if (intent?.action.equals(ACTION_PREVIOUS,true)){
            buildNotification(intent,generateAction(R.drawable.ic_pause,"Pause", ACTION_PAUSE))
        }
        else if (intent?.action.equals(ACTION_NEXT,true)){
            buildNotification(intent,generateAction(R.drawable.ic_pause,"Pause", ACTION_PAUSE))
        }
        else if (intent?.action.equals(ACTION_STOP,true)){
            Log.d("test_service","Stopping")
            (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(1)
            stopSelf()
        }
        else{
            buildNotification(intent,
                generateAction(R.drawable.ic_play_arrow_64dp, "Play", ACTION_PLAY))
        }
        Log.d("test_e", "notification build")
    }


    /**
     * Request code 1 is shared, but each action gives its own PendingIntent because
     * Intent.filterEquals compares actions.
     */
    private fun generateAction(icon:Int, title:String, intentAction: String):Notification.Action{
        val intent = Intent(applicationContext,BackgroundPlayService::class.java)
        intent.action = intentAction
        val pendingIntent = PendingIntent.getService(applicationContext,1,intent,PendingIntent.FLAG_IMMUTABLE)
        return Notification.Action.Builder(icon,title,pendingIntent).build()
    }

    /**
     * Applies the action to the player first. It then fills both custom views with the resulting
     * title and play/pause icon, and reposts the notification.
     */
    private fun buildNotification(intent: Intent?,action: Notification.Action?){
        Log.d("test_service", "notification build")
        val playIntent = Intent(applicationContext, BackgroundPlayService::class.java)
        val notificationSmall = RemoteViews(applicationContext.packageName, R.layout.notification_small)
        val notificationLarge = RemoteViews(packageName,R.layout.notification_large)

        // ACTION_PAUSE pauses and shows the play icon with a button that sends ACTION_PLAY. Every
        // other action plays and shows the pause icon with a button that sends ACTION_PAUSE.
        if (intent?.action.equals(ACTION_PAUSE,true)){
            notificationLarge.setImageViewResource(R.id.play_pause,R.drawable.ic_notify_play)
            notificationSmall.setImageViewResource(R.id.play_pause,R.drawable.ic_notify_play)
            playIntent.action = ACTION_PLAY
            pause()
        }
        else{
            notificationLarge.setImageViewResource(R.id.play_pause,R.drawable.ic_notify_pause)
            notificationSmall.setImageViewResource(R.id.play_pause,R.drawable.ic_notify_pause)
            playIntent.action = ACTION_PAUSE
            play()
        }

        // Seeking follows the play/pause step, so NEXT and PREVIOUS also leave the player playing.
        if (intent?.action.equals(ACTION_NEXT,true)){
            nextClicked()
        }else if (intent?.action.equals(ACTION_PREVIOUS,true)){
            prevClicked()
        }
        // Read after the seek so that the title below belongs to the item now selected.
        playingIndex = player.currentMediaItemIndex

        Log.d("test_service", "total recents list size: ${recentVideoList.size}")
        var videoTitle = "UnknownTitle"
        // The index is the player's current item. A file opened from another app has no recents
        // entry: its queue item carries its name as the title.
        if (playingIndex < recentVideoList.size && playingIndex >= 0) {
            videoTitle = recentVideoList[playingIndex].videoName
        } else {
            newUriList.getOrNull(playingIndex)?.mediaMetadata?.title?.let { videoTitle = it.toString() }
        }

        notificationSmall.setTextViewText(R.id.content_title, videoTitle)
        // playIntent is one mutable Intent, and each getService call captures its action at that
        // moment. The order therefore matters: the play/pause action, then NEXT, then PREVIOUS,
        // then STOP for the delete intent. All share request code 0 and stay distinct by action.
        notificationSmall.setOnClickPendingIntent(R.id.play_pause,PendingIntent.getService(this,0,playIntent,
            PendingIntent.FLAG_MUTABLE))

        notificationLarge.setTextViewText(R.id.content_title, videoTitle)
        notificationLarge.setOnClickPendingIntent(R.id.play_pause,PendingIntent.getService(this,0,playIntent,
            PendingIntent.FLAG_MUTABLE))

        playIntent.action = ACTION_NEXT
        notificationSmall.setOnClickPendingIntent(R.id.img_next,PendingIntent.getService(this,0,playIntent,
            PendingIntent.FLAG_MUTABLE))
        notificationLarge.setOnClickPendingIntent(R.id.img_next,PendingIntent.getService(this,0,playIntent,
            PendingIntent.FLAG_MUTABLE))

        playIntent.action = ACTION_PREVIOUS
        notificationSmall.setOnClickPendingIntent(R.id.img_prev,PendingIntent.getService(this,0,playIntent,
            PendingIntent.FLAG_MUTABLE))
        notificationLarge.setOnClickPendingIntent(R.id.img_prev,PendingIntent.getService(this,0,playIntent,
            PendingIntent.FLAG_MUTABLE))

        val mediaStyle = Notification.MediaStyle()

        // The !! makes a non-null intent a precondition of this method.
        val intentStop = PendingIntent.getService(applicationContext, 1, intent!!, PendingIntent.FLAG_IMMUTABLE)

        val intentActivity = Intent(this,MainActivity::class.java)
        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity forward instead of
        // stacking a new one.
        intentActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val activityPendingIntent = PendingIntent.getActivity(this,0,intentActivity,PendingIntent.FLAG_MUTABLE)

        // This becomes the delete intent, so swiping the notification away sends ACTION_STOP and
        // ends the service.
        playIntent.action = ACTION_STOP
        val notificationBuilder = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            // The custom small and large views replace the standard layout, and tapping the
            // notification body opens PlayerActivity.
            NotificationCompat.Builder(this, "channel1")
                .setSmallIcon(R.drawable.notify_app_icon)
                .setColor(ContextCompat.getColor(this,R.color.app_icon_color))
                .setLargeIcon(BitmapFactory.decodeResource(this.resources,R.drawable.notify_app_icon))
                .setContentIntent(
                    PendingIntent.getActivity(
                        this,
                        0,
                        Intent(this, PlayerActivity::class.java),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
                    .setCustomContentView(notificationSmall)
                    .setCustomBigContentView(notificationLarge)
                    .setDeleteIntent(
                        PendingIntent.getService(
                            this,
                            0,
                            playIntent,
                            PendingIntent.FLAG_MUTABLE
                        )
                    )

        }else{
            NotificationCompat.Builder(this, "channel1")
                .setContentTitle("Title")
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentText("content")
                .setDefaults(-1)
                .setAutoCancel(true)
                .setContentIntent(activityPendingIntent)
                .setTicker("message")
                .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
        }

        val nm = (getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager

        // On API 26 and later a notification posted to a channel that does not exist is not shown,
        // so the channel is created first, and only once.
        if (nm.getNotificationChannel("channel1") == null) {
            nm.createNotificationChannel(NotificationChannel("channel1", "title", NotificationManager.IMPORTANCE_HIGH))
        }

        nm.notify(1,notificationBuilder.build())
        // Uses the same id 1 as notify, so the foreground notification and the posted one are the
        // same entry.
        startForeground(1,notificationBuilder.build())
    }


    /**
     * The isPlaying check lets onPlaybackStateChanged and buildNotification call this repeatedly.
     */
    fun play(){
        if (!player.isPlaying){
            player.play()
        }
    }
    fun pause(){
        player.pause()
    }


    fun initPlayer(){
        player = ExoPlayer.Builder(this).build()
        // Starts at the queue position taken from PlaybackQueue, from the beginning of that item.
        player.setMediaItems(newUriList, playingIndex, 0L)
        // The listener is added after prepare. READY is reached only once media has loaded, and
        // onPlaybackStateChanged then starts playback.
        player.prepare()
        player.addListener(this)

    }

    /**
     * Playback resumes whenever the player becomes ready, including after a seek or an item change.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        Log.d("test_play","player state in service: $playbackState")
        when(playbackState){
             Player.STATE_READY ->{
                 play()
             }
        }
    }

       /**
        * Toggles based on the player's live state, not on the icon shown in the notification.
        */
       override fun pausePlayClicked() {
           if (player.isPlaying){
               player.pause()
           }else{
               player.play()
           }
    }

       override fun prevClicked() {
          // seekToPrevious can restart the current item instead of moving back, depending on the
          // playback position.
          player.seekToPrevious()
    }

     override  fun nextClicked() {
           player.seekToNext()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.stop()
        // After release this player cannot be reused; a new service instance builds its own in
        // onCreate.
        player.release()
    }
}
