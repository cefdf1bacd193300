package app.player.controls2

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Modes 0 and 1 expect a GestureDetector as target, a mismatched target throws
 * ClassCastException; any other mode leaves the touch unhandled.
 */
class PlayerTouchListener(val target: Any, val mode: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                val detector = target as GestureDetector
                // Exceptions thrown while handling the touch are ignored.
                try {
                    detector.onTouchEvent(event)
                    Log.d("test_sensor", "touch called")
                } catch (e: Exception) {
                }
                true
            }

            // Same as mode 0 except that exceptions from the detector propagate.
            1 -> {
                val detector = target as GestureDetector
                detector.onTouchEvent(event)
                Log.d("test_sensor", "touch called")
                true
            }

            else -> false
        }
    }
}
