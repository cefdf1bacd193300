/*
 * Wraps a click action so that taps arriving within debounceDuration milliseconds of the last
 * accepted tap are dropped.
 */
package com.galrito.mediaplayer.utils

import android.os.SystemClock
import android.view.View

private class DebouncedOnClickListener(
    private val debounceDuration: Long,
    private val clickAction: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // lastClickTime starts at 0, so the first tap passes. With a duration of 500 and a tap
        // accepted at 1000, a tap at 1300 is dropped and one at 1500 runs.
        if (currentTime - lastClickTime >= debounceDuration) {
            lastClickTime = currentTime
            clickAction.invoke(v)
        }
    }
}
