/*
 * Builds an AlertDialog in onCreateDialog. As a DialogFragment, it gets the dialog recreated
 * through this method after a configuration change.
 */
package com.galrito.mediaplayer.ui.settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galrito.mediaplayer.R
import download.AppUtils

/**
 * Settings' permissions option (the graph's permissionDeniedDialogue): media access is needed; one
 * button opens the app's page in the system settings, one closes the dialog.
 */
class PermissionDeniedDialogFragment : DialogFragment() {

    /**
     * The close button's null listener still dismisses, as AlertDialog buttons do by default. The
     * positive button dismisses after opening the settings page.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.permission_denied_title)
            .setMessage(R.string.permission_denied_message)
            .setPositiveButton(R.string.permission_denied_open_settings) { _, _ -> AppUtils.openAppSettings(requireContext()) }
            .setNegativeButton(R.string.dialog_close, null)
            .create()
}
