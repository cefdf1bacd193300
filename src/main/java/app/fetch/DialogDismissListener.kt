/*
 * Click handler that dismisses the given dialog and then calls AppUtils.openAppSettings with the
 * context stored at construction.
 */
package app.fetch

import android.app.Dialog
import android.content.Context
import android.view.View
import download.AppUtils

class DialogDismissListener : View.OnClickListener {

    val dialog: Dialog
    val context: Context

    val kind : Int

    constructor(dialog: Dialog, context: Context, kind : Int) {
        this.dialog = dialog
        this.context = context
        this.kind = kind

    }


    /**
     * The dialog is dismissed before the settings call is made.
     */
    override fun onClick(view: View) {
        this.dialog.dismiss()
        AppUtils.openAppSettings(this.context)
    }
}
