package app.intro

import android.os.Build
import com.galrito.mediaplayer.ui.intro.IntroFragment
import kotlinx.coroutines.delay

suspend fun hideIntroProgress(introFragment: IntroFragment){
    // Both paths wait one millisecond before setting up the pager, but only API P and above touch
    // the progress bar.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
        delay(1L)
        IntroFragment.setupPager(introFragment)
        return
    }
    delay(1L)
    introFragment.binding?.progressBar?.let { com.bumptech.glide.c_2.k(it) }
    IntroFragment.setupPager(introFragment)
}
