package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View

/**
 * AnimatorListener that chains animations.
 *
 * @param targetView View to check visibility of before starting next animation.
 * @param animatorSet Next animation set to run.
 */
class VisibleViewAnimatorListener(
    private val targetView: View,
    private val animatorSet: AnimatorSet
) : AnimatorListenerAdapter() {

    /**
     * Starts the next set only if the target view is still visible when this animation ends;
     * otherwise the chain stops here.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (targetView.visibility == View.VISIBLE) {
            animatorSet.start()
        }
    }
}
