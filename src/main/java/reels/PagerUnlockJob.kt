/*
 * Suspending step on a ReelsFragment's binding. spinnerView must be a ViewPager2 and headerList a
 * LottieAnimationView, or the casts throw.
 */
package reels

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.galrito.mediaplayer.ui.mnreels.ReelsFragment
import kotlinx.coroutines.delay

class PagerUnlockJob(
    val fragment: ReelsFragment,
) {

    // Blocks paging for three seconds, then hides the animation view.
    suspend fun run() {
        (fragment.bind.spinnerView as ViewPager2).isUserInputEnabled = false
        // If the coroutine is cancelled during this wait, the lines below never run, so paging
        // stays disabled and the animation stays visible.
        delay(3000L)
        (fragment.bind.spinnerView as ViewPager2).isUserInputEnabled = true
        (fragment.bind.headerList as LottieAnimationView).cancelAnimation()
        (fragment.bind.headerList as LottieAnimationView).visibility = View.GONE
    }
}
