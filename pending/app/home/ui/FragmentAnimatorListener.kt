/*
 * Animator listener whose behaviour is picked by an integer type supplied together with a target
 * object. On end, types 0, 1, 2 and any unlisted value make a button in the target fragment's
 * binding clickable again. Type 3 calls end on the target and detaches this listener. Type 4
 * forwards the end event to each entry of a copy of the target's list. On start, only type 4 does
 * work, forwarding the start event the same way; other types fall back to the adapter's empty
 * default.
 */
package app.home.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.transition.B_2
import androidx.vectordrawable.graphics.drawable.c_2
import androidx.vectordrawable.graphics.drawable.g_2
import com.galrito.mediaplayer.ui.home.HomeFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import com.galrito.mediaplayer.ui.permission.PermissionFragment
import recent.dao.OblaLiaDaoImpl

class FragmentAnimatorListener : AnimatorListenerAdapter {
    /**
     * Selects the branch in both callbacks, so it must match the class of positionListener.
     */
    val anim: Int
    /**
     * Target of the callbacks; a class that does not match anim throws ClassCastException only
     * when the animation starts or ends.
     */
    val positionListener: Any?

    constructor(any: Any?, type: Int) {
        anim = type
        positionListener = any

    }

    override fun onAnimationEnd(animation: Animator) {
        when (anim) {
            3 -> {
                (positionListener as B_2).end()
                // Detaches this listener, so later runs of the same animator no longer call end on
                // the target.
                animation.removeListener(this)
                return
            }
            2 -> {
                var AudioQueueFragment = positionListener as MediaFragment
                var binding = AudioQueueFragment.binding
                var imgThisFrame = (binding.loader as OblaLiaDaoImpl).button as ImageFilterView
                imgThisFrame.setClickable(true)
                return
            }
            1 -> {
                var i = positionListener
                var allAudiosFragment =
                    i as AllAudiosFragment
                var binding = allAudiosFragment.binding

                var imgThisFrame = (binding.loader as OblaLiaDaoImpl).button as ImageFilterView
                imgThisFrame.setClickable(true)
                return
            }
            0 -> {
                var companion = positionListener as HomeFragment
                var binding = companion.binding
                var imgThisFrame = (binding.loader as OblaLiaDaoImpl).button as ImageFilterView

                imgThisFrame.setClickable(true)
                return
            }
            4 -> {
                // notify a copy of the drawable's callbacks
                var asymptots = positionListener as g_2
                // Iterating over a copy means entries added to or removed from the target's list
                // during a callback cannot disturb this loop.
                var arrayList = ArrayList<Any?>(asymptots.e)
                var i2: Int = arrayList.size
                var i3 = 0
                while (i3 < i2) {
                    (arrayList.get(i3) as c_2).onAnimationEnd(asymptots)
                    i3++
                }
                return
            }
            else -> {
                // Any type other than 0 to 4 lands here and expects a PermissionFragment, whose
                // binding holds the button directly rather than through loader.
                var div0Case = positionListener as PermissionFragment
                var gIF = div0Case.binding.button as ImageFilterView
                gIF.setClickable(true)
                return
            }
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        if (this.anim != 4) {
            super.onAnimationStart(animation)
            return
        }
        var vectorDrawableAnimatorRT = this.positionListener as g_2
        var arrayList = ArrayList<Any?>(vectorDrawableAnimatorRT.e)
        var size = arrayList.size

        // With an empty list the range is 0..-1, which is empty, so no callback is called.
        for (i in 0..size - 1) {
            (arrayList.get(i) as c_2).onAnimationStart(vectorDrawableAnimatorRT)
        }
    }
}
