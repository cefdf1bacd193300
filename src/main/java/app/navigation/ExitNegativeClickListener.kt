/*
 * Dialog button listener whose only effect is to dismiss its dialog. The which argument is
 * ignored.
 */
package app.navigation

import android.content.DialogInterface

/**
 * The exit dialog's "No": closes the dialog and leaves the app running.
 */
class ExitNegativeClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
