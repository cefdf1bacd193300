/*
 * Gesture listener that only logs, under the tag test_brightness. It claims double taps by
 * returning true and leaves the down and scroll results to the default listener.
 */
package com.galrito.mediaplayer.ui.player

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent

class BrightnessGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        Log.d("test_brightness", "double tap brightness")
        return true // trả true để báo là đã xử lý event
    }

    override fun onDown(e: MotionEvent): Boolean {
        Log.d("test_brightness", "onDown brightness")
        // The result of the default listener decides whether the down event counts as handled.
        return super.onDown(e)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        Log.d("test_brightness", "onScroll brightness")
        // The default listener's result is returned, so this scroll is reported as not consumed.
        return super.onScroll(e1, e2, distanceX, distanceY)
    }
}
