/*
 * Click handler for a dialog button. It closes the given dialog, then opens the app's settings
 * screen through AppUtils, using the fragment's context. type is kept and switched on, but all six
 * branches (0 to 4 and any other value) run the same two steps, so the result does not depend on
 * it.
 */
package downloader.tasks

import android.app.Dialog
import android.view.View
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.DownloaderFragment
import download.AppUtils

class DialogDismissListener(private val dialog: Dialog, private val fragment: DownloaderFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                dialog.dismiss()
                // requireContext throws IllegalStateException when the fragment is not attached. A
                // click after detach therefore ends in an exception, after the dialog has already
                // closed.
                AppUtils.openAppSettings(fragment.requireContext()!!)
            }
            1 -> {
                dialog.dismiss()
                AppUtils.openAppSettings(fragment.requireContext()!!)
            }
            2 -> {
                dialog.dismiss()
                AppUtils.openAppSettings(fragment.requireContext()!!)
            }
            3 -> {
                dialog.dismiss()
                AppUtils.openAppSettings(fragment.requireContext()!!)
            }
            4 -> {
                dialog.dismiss()
                AppUtils.openAppSettings(fragment.requireContext()!!)
            }
            else -> {
                dialog.dismiss()
                AppUtils.openAppSettings(fragment.requireContext()!!)
            }
        }
    }
}
