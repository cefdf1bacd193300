package app.dialog

import android.app.AlertDialog
import android.view.View

/**
 * OnClickListener that dismisses the dialog and invokes confirm callback.
 *
 * @param dialog Dialog to dismiss on click.
 * @param confirmCallback Callback to invoke with result true.
 * @param mode Which dialog the listener belongs to; every mode behaves the same.
 */
class DialogDismissClickListener(
    private val dialog: AlertDialog,
    private val confirmCallback: (Boolean) -> Any,
    val mode: Int
) : View.OnClickListener {

    /**
     * Dismisses before calling back, so the callback runs with the dialog already closed. Mode is
     * never read, and false is never passed.
     */
    override fun onClick(v: View?) {
        dialog.dismiss()
        confirmCallback(true)
    }
}
