/*
 * On click, dismisses the dialog, then either opens the app's settings screen or launches the
 * notification permission request, as openSettings chooses.
 */
package app.media.ui

import android.Manifest
import android.app.Dialog
import android.view.View
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import download.AppUtils

class DialogClickListener(
    val dialog: Dialog,
    val openSettings: Boolean,
    val fragment: MediaFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        if (openSettings) {
            AppUtils.openAppSettings(fragment.requireContext())
        } else {
            fragment.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
