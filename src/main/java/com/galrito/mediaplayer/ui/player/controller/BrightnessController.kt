/*
 * Steps the window brightness through integer levels from 0 to 30. After each step it reports the
 * new level to the listener. levelToBrightness turns a level into a squared curve that is very dim
 * at the low end and reaches 1.0 at level 30.
 */
package com.galrito.mediaplayer.ui.player.controller

import android.app.Activity
import android.util.Log

class BrightnessController(
    val activity: Activity,
    val iPlayerListener: IPlayerListener
) {

    /**
     * Starts at level 1, which maps to about 0.0091.
     */
    @JvmField
    var currentBrightness = 1
    fun increaseBrightness(context: Activity) {
        val params = activity.window?.attributes
        Log.d("test_bright", "currentBrightness bright:$currentBrightness ${levelToBrightness(currentBrightness)}")
        // At the cap the level stays at 30, but the listener is still told the current level so
        // the UI can show it.
        if (currentBrightness < 30) {
            currentBrightness++
            params?.screenBrightness = levelToBrightness(currentBrightness)
            context.window.attributes = params
            iPlayerListener.showBrightnessProgress(currentBrightness)
        } else {
            iPlayerListener.showBrightnessProgress(currentBrightness)
        }
    }

    fun decreaseBrightness(context: Activity) {
        val params = activity.window?.attributes
        Log.d("test_bright", "currentBrightness bright:$currentBrightness ${levelToBrightness(currentBrightness)}")

        // Level 0 is the floor, where brightness is 0.064² ≈ 0.0041 rather than zero.
        if (currentBrightness > 0) {
            currentBrightness--
            params?.screenBrightness = levelToBrightness(currentBrightness)
            Log.d("test_bright", "level to bright: ${levelToBrightness(currentBrightness)}")
            context.window.attributes = params
            iPlayerListener.showBrightnessProgress(currentBrightness)
        } else {
            iPlayerListener.showBrightnessProgress(currentBrightness)
        }
    }

    fun levelToBrightness(level: Int): Float {
        // Maps 0..30 linearly onto 0.064..1.0, then squares the result. For example, level 15
        // gives 0.532 and then about 0.283.
        var v = (0.064 + level * (1.0 - 0.064) / 30)

        v*=v

        return v.toFloat()
    }

}
