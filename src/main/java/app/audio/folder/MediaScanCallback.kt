/*
 * Reacts to a finished media scan by choosing, through mode, what to refresh on target.
 */
package app.audio.folder

import android.media.MediaScannerConnection
import android.net.Uri
import app.fetch.VideoRepository
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment

/**
 * Called once the media scanner has seen a renamed file; [mode] 1 is the audio folder screen, which
 * reloads the audios so its list shows the new name.
 */
class MediaScanCallback(private val target: Any, private val mode: Int) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        when (mode) {
            // Other modes do nothing; for mode 1 a detached fragment has no context, so no reload
            // happens, and a target that is not AudioMediaFolderFragment throws
            // ClassCastException.
            1 -> (target as AudioMediaFolderFragment).context?.let { VideoRepository.loadAudios(it) }
        }
    }
}
