/*
 * Popup menu listener for one downloaded video's row. It casts its target to DownloadedFragment
 * and its item to Video, then plays, shares or deletes according to the tapped item's id. Deletion
 * can need the user's consent: the video is stored on the fragment, and the consent request goes
 * through the fragment's resultLauncher.
 */
package app.splash

import android.app.RecoverableSecurityException
import android.content.Intent
import android.view.MenuItem
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.widget.PopupMenu
import app.downloads.DownloadedVideoClickHandler
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadedFragment
import com.galrito.mediaplayer.ui.mndownloader.models.Video

/**
 * Menu handler picked by [kind]; kind 26 is a downloaded video's row menu (popup_menu2) on the
 * Downloaded page: play, share or delete the [item].
 */
class SplashTaskDispatcher(private val target: Any, private val item: Any, private val kind: Int) :
    PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val fragment = target as DownloadedFragment
        val video = item as Video
        when (menuItem.itemId) {
            // realpos fills both position arguments of the click handler.
            R.id.downloadPlay -> DownloadedVideoClickHandler(fragment)(video.realpos, video.realpos, video.uri)
            R.id.downloadShare -> fragment.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, video.uri),
                    "Share Video"
                )
            )
            R.id.downloadDelete -> {
                // Kept for the delete request's result, which deletes it once the user allows.
                fragment.selectedVideoModel = video
                try {
                    // The list reloads only when at least one row was removed. A delete that
                    // returns 0 leaves the list as it is.
                    if (fragment.requireContext().contentResolver.delete(video.uri, null, null) > 0) fragment.loadVideos()
                } catch (e: RecoverableSecurityException) {
                    // On Android 10 and later, deleting media the app does not own throws
                    // RecoverableSecurityException. Its action intent asks the user for
                    // permission, and the result arrives through the fragment's resultLauncher.
                    fragment.resultLauncher.launch(IntentSenderRequest.Builder(e.userAction.actionIntent.intentSender).build())
                }
            }
        }
        // Always returns true, so every item counts as handled, including ids that match no
        // branch.
        return true
    }
}
