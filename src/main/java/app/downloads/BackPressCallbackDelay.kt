/*
 * After a 500 ms delay, registers an enabled back-press callback tied to the fragment's view
 * lifecycle that routes to handleBack through PermissionAndBackHandler in mode 1.
 */
package app.downloads

import androidx.activity.addCallback
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BackPressCallbackDelay(private val fragment: DownloadsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        // Errors, such as requireActivity throwing on a detached fragment, are swallowed and leave
        // no callback registered.
        try {
            fragment.run {
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    true,
                    PermissionAndBackHandler(this, 1)
                )
            }
        } catch (e: Exception) {
        }
    }
}
