/*
 * Plays a two-phase tap animation on a view before opening a screen. First the view fades, slides
 * to the vertical centre and shrinks; then it grows until it covers the window and reports
 * completion through a callback. The growth target depends on the window diagonal. On API 30 and
 * later, getWindowHypotenuse reads it from WindowMetrics. Below that, it uses a value cached in
 * the object's shared state by the insets listener that attachListeners installs, so that listener
 * must have run before either reveal method is called.
 */
package com.galrito.mediaplayer.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.galrito.mediaplayer.R
import kotlin.math.hypot

object AnimationHelper {
    // Window diagonal taken from the insets, used where WindowMetrics is unavailable
    private var legacyDisplayHypotenuse = 0f

    /**
     * Replaces any existing insets listener on the view, and recomputes the cached diagonal on
     * every insets dispatch, so the cache holds the latest insets.
     */
    fun attachListeners(context: Context, view: ViewGroup) {
        view.setOnApplyWindowInsetsListener { v, insets ->

            val resources = context.resources

            // Adds the system-window insets back onto the display metrics size. For example, 1080
            // wide with no side insets and 2160 high with 63 top and 126 bottom gives 1080 x 2349,
            // whose hypotenuse is about 2585.4.
            val displayWidth =
                resources.displayMetrics.widthPixels + insets.systemWindowInsetLeft + insets.systemWindowInsetRight
            val displayHeight =
                resources.displayMetrics.heightPixels + insets.systemWindowInsetTop + insets.systemWindowInsetBottom

            legacyDisplayHypotenuse = hypot(displayWidth.toDouble(), displayHeight.toDouble()).toFloat()

            // Returns the insets as received; the view's own onApplyWindowInsets is not called
            // from this listener.
            insets
        }
    }

    /**
     * Returns the window diagonal in pixels. Below API 30 this is the cached value, which is 0f if
     * the listener has not yet run, and that makes the reveal scale factor 0.
     */
    fun getWindowHypotenuse(activity: Activity): Float {
        return if (Build.VERSION.SDK_INT >= 30) {
            val bounds = activity.windowManager.currentWindowMetrics.bounds
            hypot(bounds.width().toDouble(), bounds.height().toDouble()).toFloat()
        } else {
            legacyDisplayHypotenuse
        }
    }

    /**
     * Starts all four animators together and orders them with start delays. The fade and shrink
     * begin at once, the slide waits for the fade duration, and the grow waits for the shrink
     * duration. Only the grow animator's end calls back, always with true.
     */
    fun revealActivity(view: ViewGroup, goneView: View, activity: Activity, callback: (Boolean) -> Unit) {
        // Stops the view taking clicks, so a second tap cannot start another run over this one.
        view.isClickable = false

        val translateDuration = activity.resources.getInteger(R.integer.fab_ripple_translate_duration).toLong()
        val iconFadeDuration = activity.resources.getInteger(R.integer.fab_ripple_icon_fade_duration).toLong()
        val scaleDownDuration = activity.resources.getInteger(R.integer.fab_ripple_scale_down_duration).toLong()
        val explodeDuration = activity.resources.getInteger(R.integer.fab_ripple_explode_duration).toLong()
        val scaleDownFactor = activity.resources.getInteger(R.integer.fab_ripple_scale_down_factor).toFloat()
        val windowHypotenuse = getWindowHypotenuse(activity)

        // Target scale at which the view's height is twice the window diagonal; for example, a
        // diagonal of 2585.4 and a height of 168 give about 30.8.
        val scaleFactor = 2 * windowHypotenuse / view.height

        val revealAlphaAnimator = ObjectAnimator.ofArgb(view, "alpha", 0x00000000)
        revealAlphaAnimator.duration = iconFadeDuration
        revealAlphaAnimator.interpolator = AccelerateInterpolator()
        revealAlphaAnimator.start()

        // translate fab to the correct height
        val containerHeight = activity.resources.displayMetrics.heightPixels
        // Uses integer division to place the top edge so the view sits centred in the display
        // height, e.g. 2160/2 - 168/2 = 996.
        val translate = containerHeight / 2 - view.height / 2
        val translateAnimator = ObjectAnimator.ofFloat<View>(view, View.Y, translate.toFloat())
        translateAnimator.duration = translateDuration
        translateAnimator.interpolator = DecelerateInterpolator()
        translateAnimator.startDelay = iconFadeDuration
        translateAnimator.start()

        // Shrinks to the reciprocal of the resource factor; a factor of 2 gives scale 0.5.
        val scaleDownX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f / scaleDownFactor)
        val scaleDownY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f / scaleDownFactor)
        val scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleDownX, scaleDownY)
        scaleDownAnimator.duration = scaleDownDuration
        scaleDownAnimator.interpolator = DecelerateInterpolator()
        // Calls gone on goneView when the shrink finishes, which is when the delayed grow is due
        // to start.
        scaleDownAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                gone(goneView)
            }
        })
        scaleDownAnimator.start()

        val valuesHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, scaleFactor)
        val valuesHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleFactor)
        val revealAnimator = ObjectAnimator.ofPropertyValuesHolder(view, valuesHolderX, valuesHolderY)
        revealAnimator.duration = explodeDuration
        revealAnimator.interpolator = AccelerateInterpolator()
        revealAnimator.startDelay = scaleDownDuration
        // overridePendingTransition(0, 0) sets no enter or exit animation for the pending activity
        // transition before the caller is told the reveal is done.
        revealAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                activity.overridePendingTransition(0, 0)
                callback.invoke(true)
            }
        })
        revealAnimator.start()
    }
    /**
     * Runs the same sequence and timing as revealActivity, but accepts any View and does nothing
     * with goneView when the shrink ends.
     */
    fun revealActivityForVideo(view: View, goneView: View, activity: Activity, callback: (Boolean) -> Unit) {
        view.isClickable = false
        val translateDuration = activity.resources.getInteger(R.integer.fab_ripple_translate_duration).toLong()
        val iconFadeDuration = activity.resources.getInteger(R.integer.fab_ripple_icon_fade_duration).toLong()
        val scaleDownDuration = activity.resources.getInteger(R.integer.fab_ripple_scale_down_duration).toLong()
        val explodeDuration = activity.resources.getInteger(R.integer.fab_ripple_explode_duration).toLong()
        val scaleDownFactor = activity.resources.getInteger(R.integer.fab_ripple_scale_down_factor).toFloat()
        val windowHypotenuse = getWindowHypotenuse(activity)

        val scaleFactor = 2 * windowHypotenuse / view.height

        val revealAlphaAnimator = ObjectAnimator.ofArgb(view, "alpha", 0x00000000)
        revealAlphaAnimator.duration = iconFadeDuration
        revealAlphaAnimator.interpolator = AccelerateInterpolator()
        revealAlphaAnimator.start()

        // translate fab to the correct height
        val containerHeight = activity.resources.displayMetrics.heightPixels
        val translate = containerHeight / 2 - view.height / 2
        val translateAnimator = ObjectAnimator.ofFloat(view, View.Y, translate.toFloat())
        translateAnimator.duration = translateDuration
        translateAnimator.interpolator = DecelerateInterpolator()
        translateAnimator.startDelay = iconFadeDuration
        translateAnimator.start()

        val scaleDownX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f / scaleDownFactor)
        val scaleDownY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f / scaleDownFactor)
        val scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleDownX, scaleDownY)
        scaleDownAnimator.duration = scaleDownDuration
        scaleDownAnimator.interpolator = DecelerateInterpolator()
        scaleDownAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
            }
        })
        scaleDownAnimator.start()

        val valuesHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, scaleFactor)
        val valuesHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleFactor)
        val revealAnimator = ObjectAnimator.ofPropertyValuesHolder(view, valuesHolderX, valuesHolderY)
        revealAnimator.duration = explodeDuration
        revealAnimator.interpolator = AccelerateInterpolator()
        revealAnimator.startDelay = scaleDownDuration
        // As in revealActivity, only the grow animator signals completion, with true.
        revealAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                activity.overridePendingTransition(0, 0)
                callback.invoke(true)
            }
        })
        revealAnimator.start()
    }
}
