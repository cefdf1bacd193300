/*
 * Callback type that serves two roles by mode: mode 0 handles a permission result Boolean, and any
 * other mode ignores the value and calls handleBack.
 */
package app.downloads

import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadsFragment
import download.AppUtils

class PermissionAndBackHandler(
    private val fragment: DownloadsFragment,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        fragment.run {
            when (mode) {
                0 -> { // PermissionResultCallback
                    val granted = value as Boolean
                    // Granted opens the app settings screen; otherwise the permission preference
                    // is stored as false and the screen is popped off the navigation stack.
                    if (granted) {
                        AppUtils.openAppSettings(requireContext())
                    } else {
                        // With no editor the preference write is skipped, but navigation still
                        // pops.
                        editor?.putBoolean("permission", false)
                        editor?.apply()
                        findNavController().popBackStack()
                    }
                }

                else -> { // BackPressHandler
                    handleBack()
                }
            }
        }
    }
}
