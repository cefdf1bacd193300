/*
 * Click listener for the media fragment. Kind 0 asks for storage permission; any other kind starts
 * DialogConfirmCoroutine on the IO dispatcher and then dismisses the permission dialog.
 */
package app.media.ui

import android.view.View
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaClickListener(
    val fragment: MediaFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val folder = fragment
                folder.requestStoragePermission()
            }

            else -> {
                val folder = fragment
                // launch does not wait, so the dismiss below runs at once; any exception from
                // dismiss is ignored.
                CoroutineScope(Dispatchers.IO).launch { DialogConfirmCoroutine(folder).run() }
                try {
                    folder.permissionDialog?.dismiss()
                } catch (e: Exception) {
                }
            }
        }
    }
}
