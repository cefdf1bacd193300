/*
 * Waits 200 ms, then switches the pager to page 1 when the fragment was opened with destination
 * argument 1.
 */
package app.downloads

import android.util.Log
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TabSelectionDelay(private val fragment: DownloadsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.run {
            delay(200)
            val destination = requireArguments().getInt("destination", -1)

            if (destination == 1) {
                // Clearing the arguments first stops a later run from switching tabs again;
                // requireArguments throws if none were set.
                requireArguments().clear()
                Log.d(logTag, "in fragment currId: $destination")
                fragmentDownloadsBinding.viewPager.setCurrentItem(1)
            }
        }
    }
}
