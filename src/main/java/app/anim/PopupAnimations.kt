/*
 * Sets alpha 0 and scale 0.8 first, so every call restarts from that state, then animates over 300
 * ms.
 */
package app.anim

import android.view.View

/** Brings the reels' premium popup in: it fades and grows to full size. */
object PopupAnimations {
    fun start(view: View) {
        view.alpha = 0f
        view.scaleX = 0.8f
        view.scaleY = 0.8f
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300L).start()
    }
}
