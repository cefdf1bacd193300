/*
 * After a one-millisecond suspend, sets up the intro pager through IntroFragment.setupPager; only
 * on Android P and newer is the fragment's progress bar also hidden first.
 */
package app.intro

import android.os.Build
import com.galrito.mediaplayer.ui.intro.IntroFragment
import kotlinx.coroutines.delay
import com.galrito.mediaplayer.utils.gone

suspend fun hideIntroProgress(introFragment: IntroFragment){
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
        delay(1L)
        IntroFragment.setupPager(introFragment)
        return
    }
    delay(1L)
    introFragment.binding?.progressBar?.let { it.gone() }
    IntroFragment.setupPager(introFragment)
}
