/*
 * Runs the clipboard link reader each time the fragment reaches STARTED. repeatOnLifecycle cancels
 * a read still in progress when the fragment drops below STARTED, and suspends until the fragment
 * is destroyed.
 */
package downloader.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.DownloaderFragment

suspend fun DownloaderFragment.clipboardWatcher(){
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        clipboardUrlReader()
    }
}
