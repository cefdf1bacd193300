/*
 * Stopwatch state for the player screen. startOrPause flips started and either launches or cancels
 * a coroutine that writes elapsed uptime into timeMillis once per frame. time turns that value
 * into an mm:ss:cc string. Pausing keeps the last value, so the next start resumes from it.
 * playerPauseOrPlay forwards to the controller, which must first be set with setPlayerController,
 * or the lateinit read throws.
 */
package com.galrito.mediaplayer.ui.player

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galrito.mediaplayer.ui.player.controller.PlayerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PlayerViewModel : ViewModel() {
    private var startUptimeMillis = SystemClock.uptimeMillis()
    private val _started = MutableLiveData(false)
    val started: LiveData<Boolean> = _started
    private val timeMillis = MutableLiveData(0L)
    /**
     * Example: 61234 ms maps to "01:01:23". Minutes are not capped at 59, so after 100 minutes the
     * minute field grows to three digits.
     */
    val time: LiveData<String> = timeMillis.map {
        val minute = (it / 1000L / 60L).toString().padStart(2, '0')
        val second = (it / 1000L % 60).toString().padStart(2, '0')
        val millisecond = (it % 1000L / 10).toString().padStart(2, '0')
        "$minute:$second:$millisecond"
    }

    var streamType: StreamType = StreamType.APP

    var streamingUrl: String =
        "https://demo.unified-streaming.com/k8s/features/stable/video/tears-of-steel/tears-of-steel.ism/.m3u8"

    private var job: Job? = null

    lateinit var playerControl: PlayerController

    fun startOrPause() {
        if (_started.value == true) {
            _started.value = false
            job?.cancel()
        } else {
            _started.value = true
            job = viewModelScope.launch {
                start()
            }
        }
    }

    // Resumes from the elapsed time already shown and updates it once per frame.
    private suspend fun CoroutineScope.start() {
        // With 5000 ms shown and an uptime of 20000, the start becomes 15000, so the first update
        // reads about 5000.
        startUptimeMillis = SystemClock.uptimeMillis() - (timeMillis.value ?: 0L)
        while (isActive) {
            timeMillis.value = SystemClock.uptimeMillis() - startUptimeMillis
            // The coroutine suspends until the next frame, and this is where cancellation from
            // startOrPause takes effect.
            awaitFrame()
        }
    }

    /**
     * Leaves started and the job untouched, so a running loop keeps going and counts up from zero.
     */
    fun clear() {
        startUptimeMillis = SystemClock.uptimeMillis()
        timeMillis.value = 0L
    }

    fun setPlayerController(playerControl: PlayerController) {
        this.playerControl = playerControl
    }

    fun playerPauseOrPlay() {
        playerControl.iPlayerListener.pausePlay()
    }
}
