/*
 * Asks ReelsFragment.canPreload whether preloading should happen and, if so, runs ReelsPreloadJob.
 * Any exception, such as requireContext on a detached fragment, is logged instead of thrown.
 */
package reels

import android.util.Log
import com.galrito.mediaplayer.ui.mnreels.ReelsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReelsStartCheckJob(
    val fragment: ReelsFragment,
) {

    suspend fun run() {
        try {
            Log.d("maniTesting", "onDestroy: playedVideos: ${fragment.playedVideos}")
            if (ReelsFragment.canPreload(fragment, fragment.requireContext())) {
                // Switching to the main dispatcher makes the preload players get built, and their
                // listeners registered, on the main thread.
                withContext(Dispatchers.Main) {
                    val preload = ReelsPreloadJob(fragment)
                    preload.preload()
                }
            }
        } catch (e: Exception) {
            Log.d("maniTesting", "exception in reels fragment: " + e.message)
        }
    }
}
