/*
 * Runs as an unbound started service that only logs lifecycle events and asks to be restarted if
 * the system kills it.
 */
package com.galrito.mediaplayer

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

class AppService: Service() {
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("test_service", "Sticky service onStartCommand called")
        // Sticky means a recreated service gets onStartCommand again, possibly with a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        Log.d("test_service","Sticky service onDestroy before called")
        super.onDestroy()
        Log.d("test_service","Sticky service onDestroy called")
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
    }
}
