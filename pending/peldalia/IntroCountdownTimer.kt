/*
 * Drives the intro progress bar: about once a second for five seconds, each tick shows the shared
 * counter on the fragment's progress indicator and then raises it by 20, so a counter starting at
 * 0 steps 0, 20, 40 and so on.
 */
package peldalia

import android.os.CountDownTimer
import com.galrito.mediaplayer.ui.peldalia.PeldaLiaFragment
import kotlin.jvm.internal.Ref

class IntroCountdownTimer(
    private val fragment: PeldaLiaFragment,
    private val counter: Ref.IntRef
) : CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        fragment.binding.progressIndicator.setProgress(counter.element, true)
        counter.element += 20
    }

    override fun onFinish() {

    }
}
